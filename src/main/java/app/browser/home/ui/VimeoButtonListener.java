/*
 * Forwards a click's view id to the home presenter's openSocialLink, which decides what happens.
 */
package app.browser.home.ui;

import android.view.View;

public final class VimeoButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public VimeoButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().openSocialLink(view.getId());
    }
}
