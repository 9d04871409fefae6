package com.selroren.adlib_android;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.app.download.DownloadUtils;
import com.app.download.NotificationHelper;

final class AdViewHandler extends Handler {
    final selrorenAdView adView;

    AdViewHandler(selrorenAdView view) {
        super();
        adView = view;
    }

    static {
        char c[] = "".toCharArray();
        if (c.length < 2) {
            c[0] ^= '!';
        }
        for (int i = 0; i < c.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 60;
                    break;
                case 1:
                    key = 24;
                    break;
                case 2:
                    key = 75;
                    break;
                case 3:
                    key = 50;
                    break;
                default:
                    key = 33;
                    break;
            }
            c[i] ^= key;
        }

        dataKey = new String(c).intern();
    }

    @Override
    public final void handleMessage(Message message){
        boolean debug = AdConfig.debugFlag;
        super.handleMessage(message);
        switch (message.what)
        {
            default:
                break;

            case 1:
                try {
                    AdLauncher adLauncher = (AdLauncher)message.obj;
                    if(adLauncher != null && !adLauncher.equals("")){
                        byte[] imageData = message.getData().getByteArray(dataKey);
                        selrorenAdView.setLoadedAd(adView,
                                new AdBannerView(adLauncher, adView.getContext(), false, selrorenAdView.readAdWidth(),
                                        selrorenAdView.getDensity(), AdConfig.bannerStyle, imageData, 0, null));
                        selrorenAdView.getLoadedAd(adView).setBackgroundColor(adView.getBgColor());
                        selrorenAdView.getLoadedAd(adView).setTextColor(adView.getForegroundColor());
                        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(-1, selrorenAdView.readAdWidth());
                        layoutparams.addRule(14);
                        selrorenAdView.getLoadedAd(adView).setLayoutParams(layoutparams);

                        if(selrorenAdView.getAdListener(adView) != null){
                            try{
                                selrorenAdView.getAdListener(adView).onReceiveAd(adView);
                            }catch(Exception e){
                                AdLogger.error(e.toString());
                            }
                        }

                        AdBannerView.dismissOverlay(selrorenAdView.getLoadedAd(adView));
                        adView.addView(selrorenAdView.getLoadedAd(adView));

                        if(selrorenAdView.getCurrentView(adView) == null){
                            selrorenAdView.fadeInOf(adView,selrorenAdView.getLoadedAd(adView));
                            if (!debug) return;
                        }
                        selrorenAdView.animateOutOf(adView,selrorenAdView.getLoadedAd(adView));
                        if (!debug) return;
                    }

                    // ad is not ready: clear the current view and report the failure
                    if(selrorenAdView.getCurrentView(adView) != null) {
                        adView.removeView(selrorenAdView.getCurrentView(adView));
                        selrorenAdView.setCurrentView(adView,null);
                    }

                    if(selrorenAdView.getAdListener(adView) != null){
                        try{
                            selrorenAdView.getAdListener(adView).onFailedToReceiveAd(adView);
                        }catch(Exception e){
                            AdLogger.error(e.getMessage());
                        }
                    }
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    if (!debug) return;
                }

            case 2:
                final AlertDialog.Builder data = (AlertDialog.Builder)message.obj;
                data.show();
                if (!debug) return;

            case 4:
                if(DownloadUtils.isInstallBlocked(selrorenAdView.contextOf(adView))){
                    return;
                }

                AdCache.update(selrorenAdView.contextOf(adView), null);
                NotificationHelper.getInstance(selrorenAdView.contextOf(adView)).refreshState();
                break;


        }

    }

    private static final String dataKey;


}
