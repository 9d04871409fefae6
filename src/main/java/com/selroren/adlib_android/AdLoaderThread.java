package com.selroren.adlib_android;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;

final class AdLoaderThread extends Thread {
    final selrorenAdView adView;

    AdLoaderThread(selrorenAdView view) {
        super();
        adView = view;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 86;
                    break;
                case 1:
                    key = 53;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 14;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

    private static char[] toKeyChars(String s)
    {
        char c[] = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= 87;
        }
        return c;
    }

    private static final String keys[];

    @Override
    public final void run()
    {
        try{
            AdLauncher adLauncher = AdConfig.getLauncher(adView.getContext());
            Message message = new Message();
            if(adLauncher != null &&
                    (!adLauncher.equals(""))
                    ){
                String adPlacement = adLauncher.adPlacement;
                ConnectivityManager connectivitymanager = (ConnectivityManager)AdConfig.getAppContext().getSystemService(keys[6]);
                NetworkInfo networkinfo = connectivitymanager.getActiveNetworkInfo();
                String networkType = networkinfo == null ? "" : networkinfo.getTypeName();

                // Some placements are only served on one network type
                if(adPlacement.contains(keys[5]) ||
                        adPlacement.contains(keys[2]) ||
                        adPlacement.contains(keys[8]) ||
                        adPlacement.contains(keys[3])
                ) {

                    if(!networkType.equalsIgnoreCase(keys[7])){
                        AdLogger.info(keys[4]);
                        message.obj = null;
                        message.what = 1;
                        adView.handler.sendMessage(message);
                        return;
                    }
                }

                adView.getContext();
                byte[] imageData = adLauncher.fetch(adLauncher.getAdPlacement());
                message.obj = adLauncher;
                Bundle bundle = new Bundle();
                bundle.putByteArray(keys[1], imageData);
                message.setData(bundle);
                message.what = 1;
                adView.handler.sendMessage(message);
                if (!AdConfig.debugFlag) return;
            }
            AdLogger.info(keys[0]);
            message.obj = adLauncher;
            message.what = 1;
            adView.handler.sendMessage(message);

        }catch(Exception e){
            e.printStackTrace();
        }



    }

    static {
        String ss[] = new String[9];
        ss[0] = decode(toKeyChars(""));
        ss[1] = decode(toKeyChars(""));
        ss[2] = decode(toKeyChars(""));
        ss[3] = decode(toKeyChars(""));
        ss[4] = decode(toKeyChars(""));
        ss[5] = decode(toKeyChars(""));
        ss[6] = decode(toKeyChars(""));
        ss[7] = decode(toKeyChars(""));
        ss[8] = decode(toKeyChars(""));
        keys = ss;
    }
}
