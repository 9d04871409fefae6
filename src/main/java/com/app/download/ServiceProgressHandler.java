package com.app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ServiceProgressHandler extends Handler {
    final selrorenService service;

    ServiceProgressHandler(selrorenService adservice) {
        super();
        service = adservice;
        data = null;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 42;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 63;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

    private static char[] toKeyChars(String s) {
        char c[] = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= '"';
        }
        return c;
    }

    private static final String keys[];

    @Override
    public final void handleMessage(Message message) {
        boolean debug = DownloadUtils.debugFlag;
        switch (message.what) {
            default:
                return;

            case 110:
                service.taskRegistry.update();
                return;

            case 1110002:
                data = message.getData();
                service.pauseTask(data.getString(keys[0]));
                if (!debug) return;
            case 1110001:
                data = message.getData();
                service.showProgress(data.getString(keys[0]), data.getInt(keys[1]));
                if (!debug) return;
            case 1110003:
                data = message.getData();
                service.stopTask(data.getString(keys[0]));
                if (!debug) return;
            case 1110004:
                data = message.getData();
                selrorenService.removeTaskFor(service, data.getString(keys[0]));
                if (!debug) return;
                service.taskRegistry.update();
                break;
        }
    }

    private Bundle data;

    static {
        String s[] = new String[2];
        s[0] = decode(toKeyChars(""));
        s[1] = decode(toKeyChars(""));
        keys = s;
    }
}
