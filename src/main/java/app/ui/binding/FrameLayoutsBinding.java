/*
 * Keeps three FrameLayout references passed in by the caller and returns the first as the root.
 * All three share a type, so only argument order tells them apart.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLayoutsBinding implements ViewBinding {

    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;

    public FrameLayoutsBinding(FrameLayout firstFrame,FrameLayout secondFrame
     ,FrameLayout thirdFrame) {
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return firstFrame;
    }
}
