/*
 * Turns a click into a goBack call on the tutorial fragment presenter's view state, looked up
 * again on every click.
 */
package app.tutorial.fragment;

import android.view.View;

public final class ExitClickListener implements View.OnClickListener {

    public final TutorialFragment fragment;

    public ExitClickListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getPresenter().getViewState().goBack();
    }
}
