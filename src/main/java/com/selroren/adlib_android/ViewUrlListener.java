/*
 * Dialog click handler that opens the stored URL through an intent started from the application
 * context. The intent's action string is built once, when the class loads, by running a literal
 * through toCharBuffer and decodeChars.
 */
package com.selroren.adlib_android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class ViewUrlListener implements DialogInterface.OnClickListener {
    /**
     * Computed once at class load and shared by every click.
     */
    private static final String viewAction = decodeChars(toCharBuffer(""));
    final AdDialogOwner owner;
    private final String url;

    ViewUrlListener(AdDialogOwner owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        Intent intent = new Intent();
        intent.setAction(viewAction);
        intent.setData(Uri.parse(url));
        // NEW_TASK is needed because the activity is started from an application context instead
        // of an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdBannerView.getAppContext().startActivity(intent);
    }

    /**
     * Decodes in place: each char is XORed with one of five keys, picked by its index modulo 5,
     * and the result is interned.
     */
    private static String decodeChars(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            int decodeKey;
            switch (i % 5) {
                case 0:
                    decodeKey = 104;
                    break;
                case 1:
                    decodeKey = 59;
                    break;
                case 2:
                    decodeKey = 9;
                    break;
                case 3:
                    decodeKey = 78;
                    break;
                default:
                    decodeKey = 29;
            }
            chars[i] = (char) (decodeKey ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static char[] toCharBuffer(String input) {
        char[] ret = input.toCharArray();
        // For a single-char buffer, that char is XORed once more before decodeChars runs.
        if (ret.length < 2) ret[0] = (char) (ret[0] ^ 29);
        return ret;
    }
}
