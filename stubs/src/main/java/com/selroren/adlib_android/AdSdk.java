// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

import java.util.Map;

final class AdSdk {
    static boolean debug;
    static int activityOption;

    static AdParams requestParams(Context context, String adLink) { return null; }
    static String buildQuery(Context context, int kind, Map params, boolean encode) throws AdException { return null; }
    static boolean isPrefetchMode() { return false; }
}
