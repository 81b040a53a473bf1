/*
 * Opens the tutorial when the tutorial button is clicked, but only if the presenter's
 * isClickAllowed check passes.
 */
package app.browser.home.ui;

import android.view.View;

import com.example.savefromNew.browser.home.HomePresenter;

public final class TutorialButtonListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public TutorialButtonListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomePresenter presenter = this.fragment.getPresenter();
        if (presenter.isClickAllowed()) {
            // showTutorial is a one-shot command, so the tutorial opens once and is not replayed.
            presenter.getViewState().showTutorial();
        }
    }
}
