// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;
import android.view.View;

import java.io.InputStream;

final class AdIconView extends View {
    AdIconView(Context context, InputStream image, float scale) { super(context); }

    void release() { }
    void resume() { }
}
