/*
 * Keeps a PDF screen's title text and its left and right icons, set once by the constructor;
 * getRoot returns the first ConstraintLayout argument.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pdfview.PDFView;

public final class PdfViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView titleText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * Two ConstraintLayouts and two ImageViews share types, so only argument order separates the
     * root and the icons.
     */
    public PdfViewBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,ImageView leftIcon,
            ImageView rightIcon, PDFView pdfView, TextView titleText) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;

        this.rootView = rootView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }
}
