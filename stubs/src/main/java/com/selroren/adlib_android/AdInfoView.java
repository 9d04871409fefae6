// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;
import android.view.View;

final class AdInfoView extends View {
    AdInfoView(Context context, AdCallback callback, String path) { super(context); }

    void destroy() { }
}
