/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): loads feed ads, as many as
 * the request asks for.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK, nothing is fetched: load answers before it returns, fails only when
 * MiMoNewSdk.init has not run, and otherwise gives exactly adCount local ads.
 */
public class MMAdFeed {

    private final Context context;
    private final String adUnitId;

    public MMAdFeed(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        MMAdError error = MiMoNewSdk.loadError();
        if (error != null) {
            listener.onFeedAdLoadError(error);
            return;
        }
        List<MMFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < config.adCount; i++) {
            ads.add(new MMFeedAd(context, adUnitId));
        }
        listener.onFeedAdLoaded(ads);
    }

    public interface FeedAdListener {

        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }
}
