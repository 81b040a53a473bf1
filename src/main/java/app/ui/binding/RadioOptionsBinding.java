/*
 * Holds an options layout's confirm MaterialButton, options container, audio, high and low quality
 * radio options and title text as final fields, assigned once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton confirmButton;
    public final LinearLayout optionsContainer;
    public final RadioButton audioOption;
    public final RadioButton highQualityOption;
    public final RadioButton lowQualityOption;
    public final TextView titleText;

    /**
     * Binding is positional. Four LinearLayouts, two ImageViews and three RadioButtons share
     * types, and the RadioButtons must run audio, high, low or the fields point at the wrong
     * choices. getRoot returns rootView, the first argument.
     */
    public RadioOptionsBinding(LinearLayout rootView, MaterialButton confirmButton,
                                ImageView audioIcon, ImageView videoIcon,
            LinearLayout highQualityLayout, LinearLayout lowQualityLayout,
                                LinearLayout optionsContainer,
                                RadioButton audioOption, RadioButton highQualityOption, RadioButton lowQualityOption,
                                TextView titleText) {
        this.confirmButton = confirmButton;
        this.optionsContainer = optionsContainer;
        this.audioOption = audioOption;
        this.highQualityOption = highQualityOption;
        this.lowQualityOption = lowQualityOption;
        this.titleText = titleText;

        this.rootView = rootView;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }
}
