// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import java.util.TimerTask;

final class OverlayTimeoutTask extends TimerTask {
    OverlayTimeoutTask(AdBannerView view) { }

    @Override
    public void run() { }
}
