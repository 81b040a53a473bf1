package app.browser.home.ui;

import android.view.View;

/**
 * Forwards only the clicked view's id, so the presenter's openSocialLink decides what the click
 * does.
 */
public final class InstagramButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public InstagramButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
