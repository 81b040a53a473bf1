/*
 * Bundles the main screen's views into final fields set once in the constructor: toolbar buttons,
 * a floating action button, tabs, a CustomViewPager, a RecyclerView and title texts. Nothing is
 * inflated or found here; the caller supplies every view. getRoot returns the private rootView,
 * not the public rootLayout field.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.savefromNew.common.ui.CustomViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout rootLayout;

    public final Button actionButton;
    public final FloatingActionButton fab;
    public final CustomViewPager viewPager;
    public final LinearLayout bottomLayout;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final RelativeLayout tabContainer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageButton backButton;
    public final ImageButton shareButton;
    public final ImageButton menuButton;
    public final ImageView firstIconImageView;
    public final ImageView secondIconImageView;

    /**
     * The twenty-one parameters are matched by position. Several share a type: three ImageButtons,
     * three ImageViews, three TextViews, and two each of ConstraintLayout, RelativeLayout and
     * LinearLayout. A reordered call still compiles but wires the wrong views, so callers must
     * follow this exact sequence.
     */
    public MainBinding(ConstraintLayout rootView,
            ImageView imageView34,Button actionButton,FragmentContainerView fragment,
    ConstraintLayout toolbarLayout,FloatingActionButton fab,ImageButton backButton,ImageButton shareButton,ImageButton menuButton,
                        ImageView firstIconImageView,ImageView secondIconImageView,
                        LinearLayout bottomLayout,
                        RecyclerView recyclerView,
                        RelativeLayout tab1, RelativeLayout tabContainer,
                        TabLayout tabLayout,
                        LinearLayout linearLayout22,
                        TextView titleText, TextView subtitleText,
            CustomViewPager viewPager,
                        TextView textView47
    ) {
        this.actionButton = actionButton;
        this.rootLayout = toolbarLayout;
        this.fab = fab;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.menuButton = menuButton;
        this.firstIconImageView = firstIconImageView;
        this.secondIconImageView = secondIconImageView;

        this.bottomLayout = bottomLayout;

        this.recyclerView=recyclerView;

        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;

        // rootView is the value getRoot hands out, so a host attaches the first constructor
        // argument.
        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
