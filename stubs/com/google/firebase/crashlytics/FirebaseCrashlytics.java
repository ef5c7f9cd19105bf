// Stand-in for Firebase Crashlytics (a crash-report service not served by a registry here): reports
// go to the device log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        // Only logs; Crashlytics saves a non-fatal report.
        Log.w("FirebaseCrashlytics", throwable);
    }
}
