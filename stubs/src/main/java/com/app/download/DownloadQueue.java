// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

import android.content.Context;

public final class DownloadQueue {
    public static DownloadQueue getInstance(Context context) { return new DownloadQueue(); }

    public void resume() { }
    void update() { }
}
