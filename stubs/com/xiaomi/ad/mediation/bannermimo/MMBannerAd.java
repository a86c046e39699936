/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): a banner is a plain view in the
 * container its request gives.
 */
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {

    private final ViewGroup container;
    private final TextView view;

    MMBannerAd(MMAdConfig config, String adUnitId) {
        container = config.getContainer();
        view = new TextView(config.getActivity());
        view.setText("Banner ad " + adUnitId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(21, 101, 192));
    }

    public void show(AdBannerActionListener listener) {
        container.addView(view);
        listener.onAdShow();
    }

    public void destroy() {
        container.removeView(view);
    }

    public interface AdBannerActionListener {

        void onAdClicked();

        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();
    }
}
