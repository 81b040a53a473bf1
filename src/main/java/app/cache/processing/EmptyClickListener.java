/*
 * Shared click listener that does nothing; setting it makes a view clickable, so taps stop there.
 */
package app.cache.processing;

import android.view.View;

@SuppressWarnings("ALL")
public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
