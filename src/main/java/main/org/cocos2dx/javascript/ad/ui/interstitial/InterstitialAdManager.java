/*
 * Requests a full-screen interstitial through the Xiaomi mediation SDK and shows it as soon as it
 * loads. init must run first: it stores the activity that loadAd passes to the config and that
 * showAd uses, calls onCreate on the mixed unit, and starts the first load. One shared listener
 * handles the outcome. A loaded ad goes to adResult and is cleared again once shown, while
 * failures go to errorResult. After the ad closes, the listener asks AppActivity to show its
 * bottom native ad.
 */
package main.org.cocos2dx.javascript.ad.ui.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.JsScripts;

public class InterstitialAdManager {
    /**
     * Static IDs copy JsScripts.interstitialAdUnitId once, when this class is first loaded, so
     * later changes to that field do not reach them.
     */
    private static String adIdBackup = JsScripts.interstitialAdUnitId;
    private static String adIdPrimary = JsScripts.interstitialAdUnitId;
    private static String adIdSecondary = JsScripts.interstitialAdUnitId;
    private static String adIdTertiary = JsScripts.interstitialAdUnitId;
    private static String adIdFallback = JsScripts.interstitialAdUnitId;
    private static String adIdMixed = JsScripts.interstitialAdUnitId;
    /**
     * Stays null until init runs, so calling loadAd before init passes null to setInsertActivity
     * and later to showAd.
     */
    private Activity activity;
    private Context context;
    /**
     * Holds the loaded ad only between load and display. LiveData.setValue throws off the main
     * thread, so the listener callbacks below rely on being delivered there.
     */
    private MutableLiveData<MMFullScreenInterstitialAd> adResult = new MutableLiveData<>();

    private MutableLiveData<MMAdError> errorResult = new MutableLiveData<>();

    public MutableLiveData<MMFullScreenInterstitialAd> getAdResult() {
        return adResult;
    }



    /**
     * Each unit is built when the manager is constructed, using App.getInstance() as context; of
     * the three, only adMixed is initialised and loaded here.
     */
    private MMAdFullScreenInterstitial adPrimary = new MMAdFullScreenInterstitial(App.getInstance(),adIdPrimary);
    private MMAdFullScreenInterstitial adFallback = new MMAdFullScreenInterstitial(App.getInstance(),adIdFallback);
    private MMAdFullScreenInterstitial adMixed = new MMAdFullScreenInterstitial(App.getInstance(),adIdMixed);

    public void init(Activity activity, Context context) {
        this.context = context;
        this.activity = activity;
        adMixed.onCreate();
        loadAd(true,false,false);
    }

    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener adListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A null ad counts as a failure and is reported as error code -100 instead of being
            // shown.
            if (null == ad) {
                errorResult.setValue(new MMAdError(-100));
                Log.d("LJJ","没有展示广告");
            } else {
                adResult.setValue(ad);
                Log.d("LJJ","可以展示广告");
                // The interaction listener is attached before showAd so that shown and closed
                // events for this ad reach it.
                adResult.getValue().setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd ad) {
                        // Clearing on show means observers of getAdResult see null once the ad is
                        // on screen, so the same ad object is not offered for display again.
                        adResult.setValue(null);
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd ad) {
                        Log.d("LJJ","guanbile guangao");
                        // Runs only after the interstitial is dismissed, handing the screen back
                        // to the bottom native ad.
                        AppActivity.showBottomNativeAd("DSA");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {

                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String message) {

                    }
                });
                // Display starts immediately after loading; nothing waits for a caller to request
                // it.
                adResult.getValue().showAd(activity);
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError err) {
            Log.d("LJJ","err" + err);
            // The error is only recorded; no retry or reload is started from here.
            errorResult.setValue(err);
        }
    };

    // The flags are not used; the mixed portrait unit is always requested.
    public void loadAd(Boolean isload,Boolean isLand,Boolean isVideo) {
        // Every request uses fixed portrait sizes of 1080 by 1920 pixels for both image and view.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920; // 像素值
        adConfig.imageWidth = 1080; // 像素值
        adConfig.viewWidth = 1080;  // 视图宽度, 像素值
        adConfig.viewHeight = 1920; // 视图高度, 像素值
        adConfig.setInsertActivity(activity);
        Log.d("LJJ","requestAd");
        Log.d("LJJ","竖屏半屏视频图片混出"+adIdMixed);
        // Loading is asynchronous; the result arrives later through adListener, which then shows
        // the ad itself.
        adMixed.load(adConfig, adListener);
    }
}
