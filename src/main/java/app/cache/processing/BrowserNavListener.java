/*
 * Click handler that, when the owning fragment's host is MainActivity, selects the browser tab in
 * its bottom navigation; under any other host, or when detached, the click does nothing.
 */
package app.cache.processing;

import android.view.View;

import com.example.savefromNew.R;
import com.example.savefromNew.main.MainActivity;

@SuppressWarnings("ALL")
public final class BrowserNavListener implements View.OnClickListener {
    public final ProcessingFragment owner;

    @Override
    public final void onClick(View view) {
        if (this.owner.getActivity() instanceof MainActivity) {
            ((MainActivity) this.owner.getActivity()).bottomNavigationView.setSelectedItemId(R.id.navigation_browser);
        }

    }

    public BrowserNavListener(ProcessingFragment owner) {
        this.owner = owner;
    }
}
