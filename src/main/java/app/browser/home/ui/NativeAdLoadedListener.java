/*
 * Bridges the Google Mobile Ads native-ad callback to the home screen by handing each loaded ad to
 * the presenter's view state.
 */
package app.browser.home.ui;

import com.example.savefromNew.browser.home.HomePresenter;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomePresenter presenter;

    public NativeAdLoadedListener(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Going through the view state queues the ad, so a view that is not attached yet still
        // receives it.
        this.presenter.getViewState().showNativeAd(nativeAd);
    }
}
