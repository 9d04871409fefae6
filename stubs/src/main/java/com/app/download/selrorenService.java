// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.app.download;

final class selrorenService {
    DownloadQueue taskRegistry;

    static void removeTaskFor(selrorenService service, String task) { }

    void pauseTask(String task) { }
    void showProgress(String task, int progress) { }
    void stopTask(String task) { }
}
