// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

final class ReadyTask implements Runnable {
    ReadyTask(AdBannerView view) { }

    @Override
    public void run() { }
}
