/*
 * Holds two frames, two side panels and a RecyclerView as final fields set in the constructor, and
 * treats topFrame as the root returned by getRoot.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerContainerBinding implements ViewBinding {
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView recyclerView;

    /**
     * Arguments map by position; each frame and panel shares its type with its pair, so a swap
     * compiles unnoticed.
     */
    public RecyclerContainerBinding(FrameLayout topFrame, FrameLayout bottomFrame,
                                     LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView recyclerView) {
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return topFrame;
    }
}
