/*
 * Handles toolbar menu clicks on the home screen, opening the settings dialog through the
 * presenter's view state for the settings item.
 */
package app.browser.home.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.example.savefromNew.R;
import com.example.savefromNew.browser.home.HomePresenter;

public final class SettingsMenuListener implements Toolbar.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public SettingsMenuListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HomePresenter presenter = this.fragment.getPresenter();
        if (menuItem.getItemId() == R.id.action_settings) {
            presenter.getViewState().showSettingsDialog();
            return true;
        }
        // Any other item is also reported as handled, so no further menu handling runs for it.
        return true;
    }
}
