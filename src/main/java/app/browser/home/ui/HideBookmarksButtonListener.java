package app.browser.home.ui;

import android.view.View;

/**
 * Passes just the view id on; the presenter's onButtonClick chooses the action.
 */
public final class HideBookmarksButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HideBookmarksButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
