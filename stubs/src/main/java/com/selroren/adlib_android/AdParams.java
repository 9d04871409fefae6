// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import java.util.HashMap;

final class AdParams extends HashMap<String, String> {
    int getResultCode() { return 0; }
    boolean hasKey(String key) { return containsKey(key); }
    String getValue(String key) { return get(key); }
    void setValue(String key, String value) { put(key, value); }
    void removeKey(String key) { remove(key); }
}
