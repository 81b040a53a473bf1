/*
 * Runs the tutorial screen: a WebView page with a download button that only turns active once the
 * page has fully loaded, plus tooltips and exits driven by a Koin-provided Moxy presenter. Clicks
 * go to listener objects given the fragment, and the presenter calls back through TutorialView.
 */
package app.tutorial.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.extensions.setTintColor
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.browser.tutorial.TutorialPresenter
import com.example.savefromNew.main.MainActivity
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class TutorialFragment : MvpAppCompatFragment(R.layout.fragment_tutorial),
        TutorialView {

    val binding by viewBinding(TutorialBindingFactory())

    val presenter by moxyPresenter { get<TutorialPresenter>() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backIcon.setOnClickListener(ExitClickListener(this))
        binding.fab.setOnClickListener(SampleDownloadClickListener(this))

        binding.webView.run {

            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // The button is enabled only when progress reports 100; calling through
                    // viewState rather than this fragment lets Moxy record the state and replay it
                    // to a recreated view.
                    if (view.progress == 100)
                        presenter.viewState.setFabState(true)
                }
            }
        }
    }

    override fun setFabState(enabled: Boolean) {
        // Enabled gives a green, clickable button with the first tooltip shown; disabled gives
        // grey, unclickable, tooltip gone.
        val color = if (enabled) R.color.app_green else R.color.app_grey
        binding.fab.setTintColor(color)
        binding.fab.isClickable = enabled
        binding.firstTooltip.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun showUrl(url: String) {
        binding.urlInput.setText(url)
        binding.webView.loadUrl(url)
    }

    override fun goBack() {
        activity?.onBackPressed()
    }

    override fun showSecondTooltip() {
        binding.fab.visibility = View.GONE
        binding.secondTooltip.visibility = View.VISIBLE
    }

    override fun openMainActivity() {
        (activity as? MainActivity)?.openMain()
    }
}
