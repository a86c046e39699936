/*
 * Stand-in for the Xiaomi ad mediation SDK (an ad service, not served): a feed ad with plain content
 * (a large image, pattern type 1) whose image and icon are placeholder files written here.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the real SDK, whose ads come from its service, each ad here is local: its texts and types
 * are fixed, and its images are flat-coloured PNGs written to the cache directory.
 */
public class MMFeedAd {

    private static final String TAG = "MMFeedAd";

    private final String adUnitId;
    private final MMAdImage image;
    private final MMAdImage icon;

    public MMFeedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
        image = placeholder(context, "feed_ad_image.png", 640, 320, Color.rgb(255, 152, 0));
        icon = placeholder(context, "feed_ad_icon.png", 64, 64, Color.rgb(0, 150, 136));
    }

    private static MMAdImage placeholder(Context context, String name, int width, int height, int color) {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(TAG, "placeholder image not written", e);
        }
        return new MMAdImage("file://" + file.getAbsolutePath());
    }

    public String getTitle() {
        return "Feed ad " + adUnitId;
    }

    public String getDescription() {
        return "A feed ad of the ad stand-in";
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public String getBrand() {
        return "MiMo";
    }

    public String getCTAText() {
        return "Install";
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public int getPatternType() {
        return 1;
    }

    public int getInteractionType() {
        return 2;
    }

    public void registerView(Context context, ViewGroup adContainer, View adView, List<View> clickViews,
                             List<View> ctaViews, FrameLayout.LayoutParams params,
                             FeedAdInteractionListener listener, Object videoListener) {
        // Unlike the real SDK, the views passed in are ignored and no clicks are handled: only
        // onAdShown is reported, at once.
        listener.onAdShown(this);
    }

    public void destroy() {
        Log.d(TAG, "destroy " + getTitle());
    }

    public interface FeedAdInteractionListener {

        void onAdClicked(MMFeedAd ad);

        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }
}
