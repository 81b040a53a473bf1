// Stand-in for com.rd.PageIndicatorView (a pager dots widget, not served by any registry): only the
// view type that PagerLayoutBinding names, a plain view that can be inflated from a layout.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
