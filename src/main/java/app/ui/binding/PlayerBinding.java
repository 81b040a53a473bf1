/*
 * Gathers the video player screen's views: a PlayerView, position and duration texts, back,
 * forward, fullscreen and more buttons, and two LinearLayout control rows. The constructor stores
 * what the caller passes without any lookup. getRoot returns the outer ConstraintLayout, while
 * rootFrame is a separate FrameLayout field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView durationText;
    public final TextView positionText;
    public final FrameLayout rootFrame;

    public final PlayerView playerView;
    public final LinearLayout controlsContainer;
    public final LinearLayout bottomBar;
    public final ImageView fullscreenButton;
    public final ImageView moreButton;
    public final ImageView backButton;
    public final ImageView forwardButton;

    /**
     * Four ImageViews, two LinearLayouts, two ConstraintLayouts and two TextViews share types, so
     * a swap compiles silently; backButton and forwardButton come before fullscreenButton and
     * moreButton.
     */
    public PlayerBinding(ConstraintLayout rootView,FrameLayout rootFrame, ImageView backButton,ImageView forwardButton,
            ImageView fullscreenButton, ImageView moreButton,
            LinearLayout controlsContainer, LinearLayout bottomBar,
            ConstraintLayout contentLayout,PlayerView playerView, TextView durationText,TextView positionText) {
        this.rootFrame = rootFrame;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.fullscreenButton = fullscreenButton;
        this.moreButton = moreButton;
        this.controlsContainer = controlsContainer;
        this.bottomBar = bottomBar;
        this.playerView = playerView;
        this.durationText = durationText;
        this.positionText = positionText;

        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
