// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

import android.content.Context;

public final class NotificationHelper {
    DownloadQueue taskRegistry;

    public static NotificationHelper getInstance(Context context) { return new NotificationHelper(); }
    static void removeTaskOf(NotificationHelper helper, String task) { }

    public void refreshState() { }
    void finishTask(String task) { }
    void updateTaskProgress(String task, int progress) { }
    void stopTask(String task) { }
}
