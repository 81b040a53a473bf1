package app.browser.home.ui;

import android.view.View;

/**
 * Only the view id is forwarded; the presenter's openSocialLink picks the behaviour.
 */
public final class YouTubeButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public YouTubeButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
