package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three radio options and a confirm button. The root is a LinearLayout, so getRoot returns that
 * type rather than a ConstraintLayout.
 */
public final class RadioOptionsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton confirmButton;
    public final LinearLayout optionsContainer;
    /**
     * Each option is its own field, so a fourth option needs a new field and a new constructor
     * parameter.
     */
    public final RadioButton firstOption;
    public final RadioButton secondOption;
    public final RadioButton thirdOption;
    public final TextView titleText;

    public RadioOptionsBinding(LinearLayout rootView, MaterialButton confirmButton,
                                ImageView firstIcon, ImageView secondIcon,
            LinearLayout firstLayout, LinearLayout secondLayout,
                                LinearLayout optionsContainer,
                                RadioButton firstOption, RadioButton secondOption, RadioButton thirdOption,
                                TextView titleText) {
        this.confirmButton = confirmButton;
        this.optionsContainer = optionsContainer;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.titleText = titleText;

        this.rootView = rootView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
