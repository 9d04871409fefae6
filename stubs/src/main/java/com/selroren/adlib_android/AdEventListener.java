// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.content.Context;

interface AdEventListener {
    void onAdRefresh();
    void onAdReady();
    void onAdFailed();
    void onAdInfo(Context context, String logoUrl, String iconUrl, String backgroundUrl, String title,
                  String description, String contactInfo, String ageRating);
}
