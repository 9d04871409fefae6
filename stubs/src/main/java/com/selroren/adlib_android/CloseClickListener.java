// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;
import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    CloseClickListener(AdBannerView view, Context context) { }

    @Override
    public void onClick(View v) { }
}
