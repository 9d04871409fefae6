// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

final class AdConfig {
    static boolean debugMode, altCloseIcon, debugFlag, bannerStyle, serverUnavailable, devMode;

    static AdLauncher getLauncher(Context context) { return null; }
    static Context getAppContext() { return null; }
    static void setTestMode(boolean testMode) { }
    static String getCacheDir(Context context) { return null; }
    static void setCacheDir(Context context, String cacheDir) { }
    static void setAdType(int adType) { }
    static void loadSettings(Context context) { }
    static String getDeviceId(Context context) { return null; }
    static void setDeviceId(String deviceId) { }
    static String getNetworkType(Context context) { return null; }
    static void setNetworkType(String networkType) { }
    static String getOperator(Context context) { return null; }
    static void setOperator(String operator) { }
    static String getLocale(Context context) { return null; }
    static void setLocale(String locale) { }
    static void setPackageName(String packageName) { }
    static void setDeviceModel(String deviceModel) { }
    static int checkServerStatus(Context context) { return 0; }
    static void setServerStatus(int status) { }
    static boolean isDebugMode() { return false; }
    static Object getActiveNetwork(Context context, boolean wifiOnly) { return null; }
    static boolean isNetworkAvailable(Context context) { return false; }
    static void setCategories(int[] categories) { }
}
