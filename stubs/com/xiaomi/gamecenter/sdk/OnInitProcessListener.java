/*
 * Stand-in for the Xiaomi game centre SDK (a sign-in service, not served): told when init is finished.
 */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void finishInitProcess(List<String> list, int code);

    void onMiSplashEnd();
}
