/*
 * Keeps one action button and the root ConstraintLayout, which getRoot returns; the button must be
 * the second constructor argument, right after the root.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final Button actionButton;

    public SingleButtonBinding(ConstraintLayout rootView,Button actionButton, TextView statusText, TextView titleText) {
        this.actionButton = actionButton;
        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
