/*
 * Groups the browser panel's views (URL field, floating button, back icon, two tooltip layouts and
 * a WebView) as final fields filled once by the constructor. No lookup happens here; it only
 * stores what the caller passes. getRoot returns the root ConstraintLayout given first.
 */
package app.ui.binding;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BrowserPanelBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final EditText urlInput;
    public final FloatingActionButton fab;
    public final ImageView backIcon;
    public final RelativeLayout firstTooltip;
    public final RelativeLayout secondTooltip;
    public final WebView webView;

    /**
     * The tooltips are both RelativeLayouts, so firstTooltip must come before secondTooltip;
     * swapping them compiles but shows the wrong one.
     */
    public BrowserPanelBinding(ConstraintLayout rootView, EditText urlInput, FloatingActionButton fab,
                                ImageView backIcon, RelativeLayout firstTooltip, RelativeLayout secondTooltip,LinearLayout urlLayout,
                                TextView secondTooltipText, TextView tooltipText, WebView webView) {
        this.urlInput = urlInput;
        this.fab = fab;
        this.backIcon = backIcon;
        this.firstTooltip = firstTooltip;
        this.secondTooltip = secondTooltip;
        this.webView = webView;

        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
