/*
 * Holds player control views (a thumbnail, a time text, play, close and rewind buttons and a
 * divider) as final fields. It keeps two roots: getRoot returns the View rootView, while the root
 * field holds a separate ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class PlayerControlsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View rootView;

    public final ImageView thumbnail;
    public final TextView timeText;
    public final ImageButton playButton;
    public final ImageButton closeButton;
    public final ImageButton rewindButton;
    public final View divider;

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Seventeen parameters bind by position, and seven of them are ImageButtons, so a swapped pair
     * compiles but binds the wrong button to a field.
     */
    public PlayerControlsBinding(View rootView,ConstraintLayout root,TextView live, ImageButton minusTime, ImageButton plusTime,
                ImageButton rotate, ImageButton rotate1, TextView textView58,ImageButton rewindButton,DefaultTimeBar timeBar,
                ImageButton fastForwardButton, ImageView thumbnail,ImageButton closeButton, LinearLayout topContainer,
                LinearLayout rotatePanel, TextView timeText,View divider
                  ) {
        this.root = root;

        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.timeText = timeText;
        this.playButton = plusTime;
        this.closeButton = closeButton;
        this.rewindButton = rewindButton;
        this.divider = divider;
    }

}
