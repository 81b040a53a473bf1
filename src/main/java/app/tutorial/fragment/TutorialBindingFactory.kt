/*
 * Builds a BrowserPanelBinding from the tutorial fragment's view, with the root cast to
 * ConstraintLayout and each child looked up by id.
 */
package app.tutorial.fragment

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.binding.BrowserPanelBinding
import com.example.savefromNew.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

class TutorialBindingFactory : (Fragment) -> BrowserPanelBinding {
    override fun invoke(fragment: Fragment): BrowserPanelBinding {
        // requireView throws IllegalStateException when the fragment has no view yet, so the
        // binding must be first used from onViewCreated onward.
        val view = fragment.requireView()

        // Every child view is required; a missing one fails with its resource name
        fun <T : View> find(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The constructor takes its views by position, so this argument order must match its
        // parameter order; a different root type throws ClassCastException.
        return BrowserPanelBinding(
                view as ConstraintLayout,
                find<EditText>(R.id.et_url),
                find<FloatingActionButton>(R.id.fab),
                find<ImageView>(R.id.iv_back),
                find<RelativeLayout>(R.id.rl_first_tooltip),
                find<RelativeLayout>(R.id.rl_second_tooltip),
                find<LinearLayout>(R.id.rl_url),
                find<TextView>(R.id.tv_second_tooltip_text),
                find<TextView>(R.id.tv_tooltip_text),
                find<WebView>(R.id.web_view)
        )
    }
}
