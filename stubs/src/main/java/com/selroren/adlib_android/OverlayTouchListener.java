// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
    OverlayTouchListener(AdBannerView view) { }

    @Override
    public boolean onTouch(View v, MotionEvent event) { return false; }
}
