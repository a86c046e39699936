/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): init succeeds, and ads load
 * only after it.
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {

    private static boolean initialised;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        initialised = true;
        listener.onSuccess();
    }

    /**
     * The error that a load reports before init, or null once init has run.
     */
    public static MMAdError loadError() {
        return initialised ? null : new MMAdError(-1, "MiMoNewSdk.init has not been called");
    }
}
