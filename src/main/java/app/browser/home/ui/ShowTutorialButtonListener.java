package app.browser.home.ui;

import android.view.View;

/**
 * Only the view id is forwarded; the presenter's onButtonClick picks the behaviour.
 */
public final class ShowTutorialButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ShowTutorialButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
