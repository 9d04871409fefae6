// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.view.View;

final class OverlayClickListener implements View.OnClickListener {
    OverlayClickListener(AdBannerView view) { }

    @Override
    public void onClick(View v) { }
}
