/*
 * Keeps a progress screen's ProgressBar and status text as final fields; getRoot returns the
 * ConstraintLayout given first.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {


    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;
    public final TextView statusText;

    /**
     * titleText and statusText are both TextViews, so statusText must be the last argument for the
     * right view to land in its field.
     */
    public ProgressBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView titleText,
            TextView statusText) {
        this.progressBar = progressBar;
        this.statusText = statusText;

        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
