// Stand-in for the Fabric SDK entry point (io.fabric.sdk.android.Fabric), which is not served
// from Maven Central. It only logs which kits were handed to it and starts nothing.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.d("Fabric", "kit " + kit.getClass().getSimpleName());
        }
    }
}
