package com.app.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class DownloadProgressHandler extends Handler {
    final NotificationHelper manager;

    DownloadProgressHandler(NotificationHelper notificationhelper) {
        super();
        manager = notificationhelper;
        data = null;
    }

    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 90;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 48;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] ^= key;
        }

        return new String(chars).intern();
    }

    private static char[] toKeyChars(String s) {
        char c[] = s.toCharArray();
        if (c.length < 2) {
            c[0] ^= '.';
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
                manager.taskRegistry.update();
                return;

            case 1110002:
                data = message.getData();
                manager.finishTask(data.getString(keys[0]));
                if (!debug) return;
            case 1110001:
                data = message.getData();
                manager.updateTaskProgress(data.getString(keys[0]), data.getInt(keys[1]));
                if (!debug) return;
            case 1110003:
                data = message.getData();
                manager.stopTask(data.getString(keys[0]));
                if (!debug) return;
            case 1110004:
                data = message.getData();
                NotificationHelper.removeTaskOf(manager, data
                                .getString(keys[0]));
                if (!debug) return;

            case 1110005:
                if (!debug) return;
                manager.taskRegistry.update();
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
