// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

public final class AdUnit {
    static final AdUnit DEFAULT = new AdUnit();

    int getType() { return 0; }
    int getWidth() { return 0; }
}
