/*
 * Keeps two FrameLayouts, two LinearLayout panels and a RecyclerView supplied by the caller;
 * getRoot reports topFrame as the root view.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView recyclerView;

    /**
     * Only argument order separates topFrame from bottomFrame and leftPanel from rightPanel, since
     * each pair has one type.
     */
    public RecyclerPanelBinding(FrameLayout topFrame, FrameLayout bottomFrame,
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
