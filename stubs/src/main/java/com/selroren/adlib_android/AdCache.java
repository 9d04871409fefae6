// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

public final class AdCache {
    static AdCache getInstance(Context context, String store) { return new AdCache(); }
    static void update(Context context, String store) { }

    void saveLauncher(AdLauncher launcher, String value) throws AdException { }
    boolean contains(String uri) { return false; }
    byte[] load(String uri) { return null; }
    void save(String uri, byte[] data) { }
    boolean hasCached(String uri) { return false; }
    byte[] getCached(String uri) { return null; }
    void putBytes(String uri, byte[] data) { }
    String getString(String key) { return null; }
    void putString(String key, String value) { }
    boolean saveAdInfo(String logoUrl, String iconUrl, String backgroundUrl, String title, String description,
                       String contactInfo, String ageRating) { return false; }
    void markDownload(String url) { }
    String getDownloadUrl(String url) { return null; }
}
