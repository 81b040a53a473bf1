/*
 * Two view helpers: one tints a floating action button and one adds a banner ad to a container.
 */
package app.extensions

import android.content.res.ColorStateList
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.floatingactionbutton.FloatingActionButton

fun FloatingActionButton.setTintColor(@ColorRes colorRes: Int) {
    // The colour is resolved against the view's context and used for every state.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
}

/**
 * Loads a banner ad into the container.
 */
fun FrameLayout.loadBanner(adUnitId: String) {
    // Each call adds another AdView to the container. The unit id is set before loadAd.
    val adView = AdView(context)
    adView.setAdUnitId(adUnitId)
    addView(adView)
    adView.loadAd(AdRequest.Builder().build())
}
