// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

import android.content.Context;

public final class DownloadHelper {
    public static boolean isAvailable(Context context) { return false; }
    public static String getStore() { return null; }
    public static Object getListener(Context context) { return null; }
}
