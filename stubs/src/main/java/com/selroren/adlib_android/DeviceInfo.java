// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

final class DeviceInfo {
    static DeviceInfo getInstance(Context context) { return new DeviceInfo(); }

    String encode(String value) { return null; }
}
