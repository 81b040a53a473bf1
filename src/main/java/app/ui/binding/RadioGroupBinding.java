/*
 * Stores a root LinearLayout and a container LinearLayout passed in by the caller; getRoot returns
 * the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioGroupBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout containerLayout;

    /**
     * Both leading arguments are LinearLayouts, so their order alone decides which becomes the
     * root.
     */
    public RadioGroupBinding(LinearLayout rootView, LinearLayout containerLayout,
                              RadioButton first, RadioButton second, RadioGroup radioGroup) {
        this.containerLayout = containerLayout;

        this.rootView = rootView;

    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
