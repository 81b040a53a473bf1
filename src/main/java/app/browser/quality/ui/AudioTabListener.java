package app.browser.quality.ui;

import android.view.View;

/**
 * Only the view id reaches selectQuality, so one handler serves every tab.
 */
public final class AudioTabListener implements View.OnClickListener {
    public final QualityDialog fragment;

    public AudioTabListener(QualityDialog qualityDialog) {
        this.fragment = qualityDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.fragment.getPresenter().selectQuality(view.getId());
    }
}
