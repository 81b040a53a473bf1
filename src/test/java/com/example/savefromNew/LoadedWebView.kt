package com.example.savefromNew

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/** Robolectric's WebView with the progress of a page that has loaded in full. */
@Implements(WebView::class)
class LoadedWebView : ShadowWebView() {
    @Implementation
    fun getProgress() = 100
}
