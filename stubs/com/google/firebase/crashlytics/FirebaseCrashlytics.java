// Stand-in for crash reporting (a remote service, not rebuilt here): custom keys go to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, boolean value) {
        Log.i("Crashlytics", key + "=" + value);
    }
}
