package app.browser.quality.ui;

import android.view.View;

/**
 * Only the view id reaches selectQuality, so one handler serves every tab.
 */
public final class LowQualityTabListener implements View.OnClickListener {
    public final QualityDialog fragment;

    public LowQualityTabListener(QualityDialog qualityDialog) {
        this.fragment = qualityDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().selectQuality(view.getId());
    }
}
