package com.selroren.adlib_android;

import android.view.View;

final class DismissAdAction implements AdCallback {
    final AdBannerView adView;

    DismissAdAction(AdBannerView vw) {
        adView = vw;
    }

    @Override
    public final void onDismiss() {
        adView.setFocusable(false);
        adView.setVisibility(View.GONE);
    }
}
