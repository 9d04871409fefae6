// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

import android.content.Context;

public final class DownloadUtils {
    static boolean debugFlag;

    public static boolean isInstallBlocked(Context context) { return false; }
}
