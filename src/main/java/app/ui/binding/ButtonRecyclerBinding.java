/*
 * Holds a layout's button, two frames, two side panels and a RecyclerView as final fields assigned
 * in the constructor; getRoot returns topFrame, the first argument.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
    public final FrameLayout topFrame;
    public final Button actionButton;
    public final LinearLayout leftPanel;
    public final FrameLayout bottomFrame;
    public final LinearLayout rightPanel;
    public final RecyclerView recyclerView;

    /**
     * Order alone links arguments to fields; frames and panels come in same-typed pairs, and
     * bottomFrame sits between the two panels.
     */
    public ButtonRecyclerBinding(FrameLayout topFrame, Button actionButton, LinearLayout leftPanel,
                                  FrameLayout bottomFrame, LinearLayout rightPanel, RecyclerView recyclerView) {
        this.topFrame = topFrame;
        this.actionButton = actionButton;
        this.leftPanel = leftPanel;
        this.bottomFrame = bottomFrame;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return topFrame;
    }
}
