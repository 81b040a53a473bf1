// Stand-in for the MoPub mediation adapter (ads are not rebuilt here): the adapter type and its
// network extras bundle.
package com.mopub.mobileads.dfp.adapters;

import android.os.Bundle;

public final class MoPubAdapter {
    public static final class BundleBuilder {
        public Bundle build() {
            return new Bundle();
        }
    }
}
