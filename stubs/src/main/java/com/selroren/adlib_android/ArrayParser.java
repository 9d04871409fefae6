// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

final class ArrayParser {
    static boolean isStorageReady() { return false; }
    static boolean isReady() { return false; }
    static int[] parse(String value) { return null; }
}
