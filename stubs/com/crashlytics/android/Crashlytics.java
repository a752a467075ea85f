// Stand-in for the Crashlytics crash-report kit (com.crashlytics.android.Crashlytics), which is
// not served from Maven Central. It only writes log lines and sends nothing.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "exception logged", throwable);
    }
}
