/*
 * Sends the text typed in the home search field to the presenter's openUrlOrSearch when the user
 * confirms it from the keyboard.
 */
package app.browser.home.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeFragment fragment;

    public SearchEditorActionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Enter key or the IME "done" action
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
            this.fragment.getPresenter().openUrlOrSearch(textView.getText().toString());
        }
        // Returning false leaves the event unconsumed, so the TextView's default handling still
        // runs after the search starts.
        return false;
    }
}
