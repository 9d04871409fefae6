// Stand-in for the ad SDK, which is not rebuilt: it only lets the ad library compile. No network, no ad logic.
package com.selroren.adlib_android;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {
    FadeOutListener(selrorenAdView view, AlphaAnimation fadeOut, AdBannerView oldView) { }

    @Override
    public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) { }

    @Override
    public void onAnimationRepeat(Animation animation) { }
}
