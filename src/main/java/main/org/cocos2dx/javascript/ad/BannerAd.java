/*
 * Shows one banner ad from the Xiaomi mediation SDK in a container pinned to the bottom centre of
 * the activity. init creates the SDK banner loader, attaches the container and starts a load; when
 * the load succeeds the first returned ad is shown in that container, while load errors are only
 * logged. destroy releases the shown ad and empties the container.
 */
package main.org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.umeng.commonsdk.statistics.common.MLog;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import main.org.cocos2dx.javascript.JsScripts;

public class BannerAd {

    // Banner 广告位 id
    private static final String adUnitId = JsScripts.bannerAdUnitId;
    /**
     * Loader created in init for the banner unit id; it must exist before loadBanner runs.
     */
    private MMAdBanner banner ;
    // Banner 容器
    private FrameLayout container;
    private Activity activity = null;
    private Context context = null;
    /**
     * Set only by a successful load; it stays null while no ad has loaded, which destroy relies
     * on.
     */
    private MMBannerAd bannerAd;

    private void attachContainer() {

        container = new FrameLayout(activity);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 底部居中
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // 将容器，放置在 Activity 的 ContentView Layout 中
        activity.addContentView(container,bannerParams);
        loadBanner();

    }

    private void loadBanner() {
        // Clears any previous ad view so a reload does not stack banners in the container.
        container.removeAllViews();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        adConfig.viewWidth = 600; // 需保持与所需 View 大小一致
        // The container and activity set here are where the SDK places the banner once show is
        // called.
        adConfig.viewHeight = 90;
        adConfig.setBannerContainer(container);
        adConfig.setBannerActivity(activity);
        Log.d("LJJ","banner广告LOAD");
        banner.load(adConfig, new MMAdBanner.BannerAdListener() {

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.d("LJJ","banner广告错误"+mmAdError);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                // Only the first ad of a non-empty result is kept; an empty or null list leaves
                // bannerAd unchanged and shows nothing.
                if (ads != null && ads.size() > 0) {
                    bannerAd = ads.get(0);

                    Log.d("LJJ","banner广告show");
                    showBanner();
                }
            }
        });
    }

    private void showBanner() {

        // The show callbacks take no action, so clicks, render failures and dismissals change
        // nothing here.
        bannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdRenderFail(int code, String message) {

            }

            @Override
            public void onAdDismissed() {

            }
        });
    }

    // 销毁 Banner
    public void destroy() {
        // Skipped when no ad has loaded; the container stays attached to the activity and only its
        // children are removed.
        if (bannerAd != null) {
            MLog.d("LJJ", "onDestroy");
            bannerAd.destroy();
            container.removeAllViews();
        }
    }

    /**
     * Must run before any load, as it sets the activity used to build the container; each call
     * adds another container to the activity.
     */
    public void init(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        banner =  new MMAdBanner(this.context, adUnitId);
        banner.onCreate();
        attachContainer();
    }
}
