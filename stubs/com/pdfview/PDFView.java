// Stand-in for com.pdfview.PDFView (a PDF viewer widget, not served by any registry): only the view
// type that PdfViewBinding names, a plain view that can be inflated from a layout.
package com.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {
    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
