/*
 * Callback that, when the ad is dismissed, hides the banner from layout and takes away its
 * focusability.
 */
package com.selroren.adlib_android;

import android.view.View;

final class DismissAdAction implements AdCallback {
    final AdBannerView adView;

    DismissAdAction(AdBannerView bannerView) {
        adView = bannerView;
    }

    @Override
    public final void onDismiss() {
        adView.setFocusable(false);
        adView.setVisibility(View.GONE);
    }
}
