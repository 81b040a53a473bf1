/*
 * Holds references to the browser screen's views: toolbar icons, URL field, floating button,
 * progress bar, a video frame and two WebViews. Nothing is looked up here; the caller passes every
 * view to the constructor, and the fields are final, so they stay fixed for the binding's life.
 * getRoot hands back the root layout for a host to attach.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BrowserBinding implements ViewBinding {

    public final FrameLayout videoFrame;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout toolbarLayout;
    public final EditText urlInput;
    public final FloatingActionButton fab;

    public final ImageView backIcon;
    public final ImageView refreshIcon;
    public final ImageView moreIcon;

    public final ProgressBar progressBar;
    public final WebView webView;
    public final WebView secondWebView;

    /**
     * Arguments bind by position only, and several share a type (three ImageViews, three
     * ConstraintLayouts, two WebViews), so swapping two compiles but wires the wrong view;
     * moreIcon comes before refreshIcon here.
     */
    public BrowserBinding(ConstraintLayout rootLayout,ConstraintLayout contentLayout,ConstraintLayout toolbarLayout,
            EditText urlInput,FloatingActionButton fab,FrameLayout videoFrame,ImageView backIcon,ImageView moreIcon
            ,ImageView refreshIcon, LinearLayout linearBanner, ProgressBar progressBar, WebView webView,WebView secondWebView) {
        this.rootLayout = rootLayout;

        this.toolbarLayout = toolbarLayout;
        this.urlInput = urlInput;
        this.fab = fab;
        this.videoFrame = videoFrame;
        this.backIcon = backIcon;
        this.refreshIcon = refreshIcon;
        this.moreIcon = moreIcon;
        this.progressBar = progressBar;
        this.webView = webView;
        this.secondWebView = secondWebView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
}
