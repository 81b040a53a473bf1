/*
 * Holds a list screen's container frame, retry button, emptyFrame, two side panels and
 * RecyclerView, each assigned once by the constructor.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {

    public final FrameLayout containerFrame;
    public final Button retryButton;
    public final FrameLayout emptyFrame;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView recyclerView;

    /**
     * Arguments map to fields by position. containerFrame and emptyFrame share a type, and
     * containerFrame, the first, is what getRoot returns.
     */
    public ListScreenBinding(FrameLayout containerFrame, Button retryButton,
                              FrameLayout emptyFrame, LinearLayout leftPanel, LinearLayout rightPanel, RecyclerView recyclerView) {
        this.containerFrame = containerFrame;
        this.retryButton = retryButton;
        this.emptyFrame = emptyFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return containerFrame;
    }
}
