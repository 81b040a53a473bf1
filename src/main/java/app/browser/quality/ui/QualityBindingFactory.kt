/*
 * Builds a RadioOptionsBinding for a fragment's already created view by looking up each child by
 * id, with the root cast to LinearLayout.
 */
package app.browser.quality.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ui.binding.RadioOptionsBinding
import com.example.savefromNew.R
import com.google.android.material.button.MaterialButton

class QualityBindingFactory: (Fragment) -> RadioOptionsBinding {
    override fun invoke(fragment: Fragment): RadioOptionsBinding {
        // requireView throws if the fragment has no view yet, so the binding can only be built
        // once onCreateView has returned one.
        val view = fragment.requireView()

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Arguments are positional, so reordering these lines would hand views to the wrong
        // binding fields; a root that is not a LinearLayout throws ClassCastException.
        return RadioOptionsBinding(
                view as LinearLayout,
                find<MaterialButton>(R.id.btn_download),
                find<ImageView>(R.id.iv_audio),
                find<ImageView>(R.id.iv_video),
                find<LinearLayout>(R.id.ll_quality_high),
                find<LinearLayout>(R.id.ll_quality_low),
                find<LinearLayout>(R.id.ll_video),
                find<RadioButton>(R.id.rb_audio),
                find<RadioButton>(R.id.rb_quality_high),
                find<RadioButton>(R.id.rb_quality_low),
                find<TextView>(R.id.tv_audio_second_title)
        )
    }
}
