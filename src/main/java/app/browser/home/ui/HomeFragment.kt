/*
 * Builds the home screen's views and turns each tap into a presenter call. The toolbar menu, the
 * search field's editor action, each social tile and the tutorial button get a listener that holds
 * this fragment and reaches the presenter through the presenter property. The presenter answers
 * through the HomeView methods below. Those methods look their views up again with requireView, so
 * they can only run while the fragment has a view. openBrowser and showTutorial put a new screen
 * on top of this one through open.
 */
package app.browser.home.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.browser.web.BrowserFragment
import app.core.main.common.settings.SettingsUtils
import app.tutorial.fragment.TutorialFragment
import com.example.savefromNew.R
import com.example.savefromNew.browser.home.HomePresenter
import com.google.android.gms.ads.nativead.NativeAd
import moxy.MvpAppCompatFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * The browser tab's start page: search field, social tiles, tutorial button and a native ad.
 */
class HomeFragment : MvpAppCompatFragment(R.layout.fragment_home), HomeView {

    /**
     * Moxy creates and holds the presenter. Koin builds it with this fragment's arguments as its
     * one parameter, or with an empty Bundle when no arguments were set.
     */
    val presenter by moxyPresenter { get<HomePresenter> { parametersOf(arguments ?: Bundle()) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar).run {
            inflateMenu(R.menu.menu_home)
            setOnMenuItemClickListener(SettingsMenuListener(this@HomeFragment))
        }
        // Each social tile's listener forwards only the tapped view's id, so the presenter tells
        // the tiles apart by the ids used here.
        view.findViewById<EditText>(R.id.et_search).setOnEditorActionListener(SearchEditorActionListener(this))
        view.findViewById<View>(R.id.ll_instagram).setOnClickListener(InstagramButtonListener(this))
        view.findViewById<View>(R.id.ll_twitter).setOnClickListener(TwitterButtonListener(this))
        view.findViewById<View>(R.id.ll_vimeo).setOnClickListener(VimeoButtonListener(this))
        view.findViewById<View>(R.id.ll_youtube).setOnClickListener(YouTubeButtonListener(this))
        view.findViewById<View>(R.id.ll_facebook).setOnClickListener(FacebookButtonListener(this))
        view.findViewById<View>(R.id.btn_tutorial).setOnClickListener(TutorialButtonListener(this))
    }

    override fun clearEditText() {
        requireView().findViewById<EditText>(R.id.et_search).text.clear()
    }

    override fun hideBookmarks() {
        requireView().findViewById<View>(R.id.ll_bookmarks).visibility = View.GONE
    }

    override fun hideKeyboard() {
        // hideSoftInputFromWindow needs a token for this window, and the root view supplies it.
        // Flags 0 add no conditions to the hide.
        val input = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        input.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun hideTutorialButton() {
        requireView().findViewById<View>(R.id.btn_tutorial).visibility = View.GONE
    }

    override fun openBrowser(url: String) = open(BrowserFragment.newInstance(url))

    /**
     * Only the ad's headline is used, set as plain text, and the view is made visible here.
     */
    override fun showNativeAd(nativeAd: NativeAd) {
        requireView().findViewById<TextView>(R.id.tv_native_ad).run {
            text = nativeAd.headline
            visibility = View.VISIBLE
        }
    }

    /**
     * The one checkbox starts from the stored setting, and each toggle is saved at once through
     * SettingsUtils, so OK only closes the dialog. Toggling does not change the bookmarks row on
     * screen; only hideBookmarks does that.
     */
    override fun showSettingsDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.settings)
            .setMultiChoiceItems(
                arrayOf(getString(R.string.settings_hide_bookmarks)),
                booleanArrayOf(SettingsUtils.shouldHideBookmarks())
            ) { _, _, checked -> SettingsUtils.setHideBookmarks(checked) }
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showTutorial() = open(TutorialFragment())

    // Added over this screen, so it stays attached and its state is not replayed on the way back.
    private fun open(fragment: Fragment) {
        // addToBackStack(null) lets Back pop the added screen and return here. The parent's layout
        // must contain fragment_container for add to find it.
        parentFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }
}
