/*
 * Stand-in for the Xiaomi game centre SDK (a sign-in service, not served): init finishes at once,
 * login succeeds with an account made here once the user agreed, and the exit dialog is a plain
 * dialog whose confirm reports 10001.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {

    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_NOT_AGREED = -102;
    private static final int EXIT_CONFIRM = 10001;
    private static final int EXIT_CANCEL = 10000;

    private static MiCommplatform instance = new MiCommplatform();

    private boolean userAgreed;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), LOGIN_SUCCESS);
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!userAgreed) {
            listener.finishLoginProcess(LOGIN_NOT_AGREED, null);
            return;
        }
        listener.finishLoginProcess(LOGIN_SUCCESS,
                new MiAccountInfo(String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())),
                        UUID.randomUUID().toString()));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.onExit(EXIT_CONFIRM))
                .setNegativeButton("Cancel", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
