/*
 * Opens the owning fragment's download popup menu, anchored at the clicked view, by calling
 * showKebabMenu.
 */
package app.cache.processing;

import android.view.View;

@SuppressWarnings("ALL")
public final class KebabClickListener implements View.OnClickListener {
    public final ProcessingFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.showKebabMenu(view);
    }

    public KebabClickListener(ProcessingFragment owner) {
        this.owner = owner;
    }
}
