/*
 * Stand-in for Firebase Crashlytics, which no registry reached here serves: the crash-report
 * service is not rebuilt, and what it is given goes to android.util.Log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Only logged here; real Crashlytics records a non-fatal report for upload.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded", throwable);
    }

    public void sendUnsentReports() {
        Log.i(TAG, "no reports are sent by this stand-in");
    }
}
