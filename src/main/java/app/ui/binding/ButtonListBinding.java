/*
 * Collects view references for a layout with a button, frames, side panels, a RecyclerView and a
 * footer, each set once in the constructor. getRoot returns topFrame, so the view a host attaches
 * is the first constructor argument rather than a separate root field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ButtonListBinding implements ViewBinding {
    public final FrameLayout topFrame;
    public final Button actionButton;
    public final FrameLayout middleFrame;
    public final ImageView icon;

    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RecyclerView recyclerView;
    public final RelativeLayout footer;

    /**
     * Binding is purely positional. The two FrameLayouts, two ImageViews and two LinearLayouts
     * each share a type, so their order must match the caller's or the wrong view is wired without
     * a compile error.
     */
    public ButtonListBinding(FrameLayout topFrame, Button actionButton, FrameLayout middleFrame,
                              ImageView imageView, ImageView iconImageView,
                              LinearLayout leftPanel, LinearLayout rightPanel,
                          RecyclerView recyclerView, RelativeLayout footer, TextView textView) {
        this.topFrame = topFrame;
        this.actionButton = actionButton;
        this.middleFrame = middleFrame;
        this.icon = iconImageView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
        this.footer = footer;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return topFrame;
    }
}
