/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): a splash ad is a plain view in
 * the container its request gives; it reports shown, then dismissed after three seconds.
 */
package com.xiaomi.ad.mediation.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class MMAdSplash {

    private static final long SHOW_MILLIS = 3000;

    private final String adUnitId;

    public MMAdSplash(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = MiMoNewSdk.loadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        TextView view = new TextView(config.getActivity());
        view.setText("Splash ad " + adUnitId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(106, 27, 154));
        config.getContainer().addView(view);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdDismissed, SHOW_MILLIS);
    }

    public interface SplashAdInteractionListener {

        void onAdShow();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
