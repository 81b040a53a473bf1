package app.browser.home.ui;

import android.view.View;

/**
 * Passes just the view id on; the presenter's openSocialLink chooses the action.
 */
public final class TwitterButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TwitterButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
