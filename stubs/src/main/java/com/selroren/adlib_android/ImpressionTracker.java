// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

final class ImpressionTracker {
    ImpressionTracker(Context context) { }
}
