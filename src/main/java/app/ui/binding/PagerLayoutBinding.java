/*
 * Holds a pager screen's button, CustomViewPager, PageIndicatorView and label as final fields, and
 * getRoot returns the ConstraintLayout passed first.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.common.ui.CustomViewPager;
import com.rd.PageIndicatorView;

public final class PagerLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button button;
    public final CustomViewPager viewPager;
    public final PageIndicatorView pageIndicator;
    public final TextView label;

    /**
     * The pager is the last argument although it is declared second among the fields, so calls
     * must follow the constructor's order, not the field order.
     */
    public PagerLayoutBinding(ConstraintLayout rootView, Button button,
            PageIndicatorView pageIndicator, TextView label, CustomViewPager viewPager
           ) {
        this.button = button;
        this.pageIndicator = pageIndicator;
        this.label = label;
        this.viewPager = viewPager;

        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
