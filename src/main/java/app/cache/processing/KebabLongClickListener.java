/*
 * Long-press counterpart of the kebab click: it shows the owner's popup menu at the pressed view
 * and returns true, so the press counts as handled.
 */
package app.cache.processing;

import android.view.View;

@SuppressWarnings("ALL")
public final class KebabLongClickListener implements android.view.View.OnLongClickListener {
    public final ProcessingFragment owner;

    @Override
    public final boolean onLongClick(View view) {
        this.owner.showKebabMenu(view);
        return true;
    }

    public KebabLongClickListener(ProcessingFragment owner) {
        this.owner = owner;
    }
}
