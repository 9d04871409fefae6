// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

import android.content.Context;

import com.selroren.adlib_android.AdCache;

public final class Downloader {
    public static Downloader create(Context context, String target, AdCache cache, Object listener) { return null; }

    public void start(String url) { }
}
