// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.view.View;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
    RefreshTask(View view) { }

    @Override
    public void run() { }
}
