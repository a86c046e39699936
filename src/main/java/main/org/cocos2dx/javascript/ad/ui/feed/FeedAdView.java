/*
 * Loads one native feed ad from the Xiaomi mediation SDK and renders it into an inflated layout
 * placed at the bottom centre of the activity. setLargeLayout chooses between the large-image
 * layout and the banner layout, with the matching ad unit id, and starts loadAd, which builds a
 * new SDK loader, tears down any ad view already up, inflates fresh views and calls requestAd. On
 * a successful load the first ad is logged, kept in feedAdLiveData and passed to renderAd;
 * failures go into errorLiveData instead. The close button and destroy hide the overlay and
 * release the kept ad.
 */
package main.org.cocos2dx.javascript.ad.ui.feed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.yanrong.tetris.mi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.JsScripts;

public class FeedAdView {
    private Activity activity;

    /**
     * Inflated layout root; null before the first load and after destroy, which is how destroy
     * tells whether an ad view is up.
     */
    private RelativeLayout rootView;

    private ViewGroup adView;

    private TextView ctaView;

    /***
     * 广告展示区域
     */
    public ViewGroup adContainer;

    /***
     * 是否使用大图布局
     */
    private boolean largeLayout;

    /**
     * Wrapper added to the activity's content view; rootView is placed inside it, and destroy
     * hides and empties it.
     */
    private LinearLayout overlay;


    private List<String> adIds = Arrays.asList(JsScripts.feedLargeAdUnitId,JsScripts.feedLargeAdUnitId,JsScripts.feedLargeAdUnitId);

    private MMAdFeed feedAd;

    /**
     * Holds the last ad shown so destroy can release it; LiveData.setValue throws off the main
     * thread, so requestAd's callbacks must arrive there.
     */
    private MutableLiveData<MMFeedAd> feedAdLiveData = new MutableLiveData<>();

    /**
     * Receives load failures, including an error built here with -100 when the SDK returns no ads.
     */
    private MutableLiveData<MMAdError> errorLiveData = new MutableLiveData<>();



    public FeedAdView(Activity activity) {
        this.activity = activity;
    }

    /**
     * 点击关闭按钮, 销毁广告
     */
    private void onCloseClick(View v) {

        destroy();
        Log.d("LJJ","点击了关闭"+adContainer);
    }

    private void showFeedAd(MMFeedAd ad) {
        /** 打印广告信息 */
        logAdInfo(ad);
        feedAdLiveData.setValue(ad);
        renderAd(ad);
    }


    /**
     * Maps pattern type codes to log labels: 1 large image, 2 small image, 3 and 4 image group,
     * anything else unknown; renderAd's switch uses the same codes.
     */
    private String patternTypeName(int type) {
        if (type == 1) {
            return "大图";
        }
        if (type == 2) {
            return "小图";
        }
        if (type == 4 || type == 3) {
            return "组图";
        }

        return "未知";
    }

    /**
     * 打印广告信息
     */
    private void logAdInfo(MMFeedAd ad) {
        String title = ad.getTitle();
        String description = ad.getDescription();
        String imageUrls = imageUrls(ad);
        String brand = ad.getBrand();
        String ctaText = ad.getCTAText();
        // The icon may be absent, so its URL is read only when getIcon returns an object.
        String iconUrl = ad.getIcon() != null ? ad.getIcon().getUrl() : null;
        String patternType = ad.getPatternType() + " ";
        String patternTypeText = patternTypeName(ad.getPatternType());
        String interactionType = interactionTypeName(ad.getInteractionType());


        // imageUrls ends each URL with a newline, so the brand starts a new line when there is at
        // least one image and otherwise follows the empty image field directly.
        String logString = "广告标题:" + title +
                "\n广告描述:" + description +
                "\n广告主图:" + imageUrls +
                "广告标识:" + brand +
                "\n操作按钮文案:" + ctaText +
                "\n广告图标:" + iconUrl +
                "\n广告类别:" + patternType + patternTypeText +
                "\n广告类型:" + interactionType +
                "\n";

        Log.d("LJJ",logString);
    }

    /**
     * Codes 0 to 4 map to names; any other code hits the default and keeps the initial unknown.
     */
    private String interactionTypeName(int type) {
        String typeString = "unknown";
        switch (type) {
            case 0:
                typeString = "unknown";
                break;
            case 1:
                typeString = "download";
                break;
            case 2:
                typeString = "webpage";
                break;
            case 3:
                typeString = "deeplink";
                break;
            case 4:
                typeString = "makecall";
                break;
            default:
                break;

        }
        return typeString;
    }

    private String imageUrls(MMFeedAd ad) {
        StringBuilder urls = new StringBuilder();
        for (MMAdImage image : ad.getImageList()) {
            urls.append(image.getUrl() + "\n");
        }
        return urls.toString();
    }

    /**
     * Rebuilds every view reference from a fresh inflate and creates a new overlay, so views from
     * an earlier load are no longer reachable through these fields; loadAd calls destroy first for
     * that reason.
     */
    private void inflateView() {
        if (largeLayout) {
            rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.activity_native_advance_text_img_640_320_bottom, null);
        } else {
            rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.view_ad_native_banner, null);
        }
        adView = rootView.findViewById(R.id.view_ad_view);
        ctaView = rootView.findViewById(R.id.view_ad_cta);
        adContainer = rootView.findViewById(R.id.view_ad_container);
        overlay = new LinearLayout(activity);
    }


    private void onLayoutChanged(int visibleIfDraw) {
    }
    // 组织广告信息
    private void renderAd(MMFeedAd ad) {
        /** 配置广告view里的interactionView, 可根据广告类型自由配置 */
        List<View> interactionViewList = new ArrayList<>();
        interactionViewList.add(adView);

        List<View> ctaViewList = new ArrayList<>();
        ctaViewList.add(ctaView);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 中下居中
        layoutParams.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        // 将容器，放置在 Activity 的 ContentView Layout 中
        activity.addContentView(overlay,layoutParams);
       // The overlay was just added to the activity; it is cleared so it holds only the current
       // root view.
       if (rootView != null) {
           overlay.removeAllViews();
           overlay.addView(rootView);
       }



        // The close icon ends the ad through onCloseClick, which runs destroy.
        rootView.findViewById(R.id.close_iv).setOnClickListener(v -> {
            onCloseClick(v);
        });
        /** 注册adContainer为可以关闭,点击,下载的view */
        ad.registerView(activity, adContainer, adView, interactionViewList, ctaViewList, layoutParams, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdClicked(MMFeedAd ad) {

            }

            @Override
            public void onAdShown(MMFeedAd ad) {
                Log.d("LJJ","shown");
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError mmAdError) {
                Log.d("LJJ","mmAdError");
                adView.getResources().getString(R.string.ad_load_error, mmAdError.errorMessage);
            }
        },null);

        ((TextView) rootView.findViewById(R.id.view_title)).setText(ad.getTitle());
        ((TextView) rootView.findViewById(R.id.view_desc)).setText(ad.getDescription());
        ImageView logoImg = rootView.findViewById(R.id.view_ad_logo);

        // An empty CTA text keeps whatever text the layout defines for the button.
        if (!TextUtils.isEmpty(ad.getCTAText())) {
            ctaView.setText(ad.getCTAText());
        }
        ImageView viewIcon = rootView.findViewById(R.id.view_icon);
        ImageView viewLargeImage = rootView.findViewById(R.id.view_large_image);
        FrameLayout viewVideo = rootView.findViewById(R.id.view_video_container);
        // Each pattern type shows a different view among the large image, icon and video
        // container; the returns in cases 1 and 2 only leave the switch, as nothing follows it, so
        // with no image (say type 1 with an empty list) none of the three views changes
        // visibility.
        switch (ad.getPatternType()) {
            case 1: // 大图文
                if (ad.getImageList().size() > 0) {
                    Glide.with(activity).load(ad.getImageList().get(0).getUrl()).into(viewLargeImage);
                    Log.d("LJJ","viewLargeImage");
                    viewLargeImage.setVisibility(View.VISIBLE);
                    viewIcon.setVisibility(View.GONE);
                    viewVideo.setVisibility(View.GONE);
                    onLayoutChanged(View.GONE);
                } else {
                    return;
                }

                break;
            case 2: //小图文
                if (ad.getIcon() != null) {
                    viewIcon.setVisibility(View.VISIBLE);
                    Log.d("LJJ","小图");
                    // The small image view shows the icon when there is one, else the first
                    // list image.
                    Glide.with(activity).load(ad.getIcon().getUrl()).into(viewIcon);
                    viewLargeImage.setVisibility(View.GONE);
                } else {
                    if (ad.getImageList().size() > 0) {
                        Glide.with(activity).load(ad.getImageList().get(0).getUrl()).into(viewIcon);
                        viewIcon.setVisibility(View.VISIBLE);
                        viewLargeImage.setVisibility(View.GONE);
                        viewVideo.setVisibility(View.GONE);
                        onLayoutChanged(View.GONE);
                    } else {
                        return;
                    }
                }
                break;
            case 3:
            // Group ads show only the icon view and load the icon when present; the image list is
            // not used.
            case 4: //组图
                viewIcon.setVisibility(View.VISIBLE);
                viewVideo.setVisibility(View.GONE);
                viewLargeImage.setVisibility(View.GONE);
                Log.d("LJJ","viewIcon");

                if (ad.getIcon()!= null) {
                    Glide.with(activity).load(ad.getIcon().getUrl()).into(viewIcon);
                }
                break;
            // Only the container's visibility changes; no video view is placed in it here.
            case 5: // 视频
                viewVideo.setVisibility(View.VISIBLE);
                viewLargeImage.setVisibility(View.GONE);
                viewIcon.setVisibility(View.GONE);
                onLayoutChanged(View.GONE);
                break;
            default:
                break;
        }

    }

    public void destroy() {
        // A call with rootView null does nothing, so repeated close clicks or destroy calls after
        // the first have no effect.
        MMFeedAd result = feedAdLiveData.getValue();
        if (rootView != null) {
            overlay.setVisibility(View.GONE);
            overlay.removeAllViews();
            rootView = null;
            if (result !=null) {
                result.destroy();
            }

            Log.d("LJJ","来销毁了");
        }
    }


    /*
    参数 index 未使用
     */
    public void loadAd(int index) {
        String adId;
        if (largeLayout) {
            adId = JsScripts.feedLargeAdUnitId;
        } else {
            adId = JsScripts.feedBannerAdUnitId;
        }


        // A new SDK loader is built on every call, using the application instance rather than the
        // activity, and its unit id follows largeLayout.
        feedAd = new MMAdFeed(App.getInstance(), adId);
        feedAd.onCreate();


        // Tear down before inflateView overwrites rootView and overlay; afterwards the old overlay
        // could no longer be hidden through these fields.
        if (rootView != null) {
            destroy();
        }
        inflateView();

        requestAd();
    }


    public void setLargeLayout(boolean layout) {
        largeLayout = layout;
        // Changing the layout reloads at once; loadAd ignores the argument 2.
        loadAd(2);
    }

    /**
     * Depends on feedAd from loadAd, and asks for a single ad with a 240 by 240 image size.
     */
    public void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        adConfig.setFeedActivity(activity);
        feedAd.load(adConfig, new MMAdFeed.FeedAdListener() {

            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                errorLiveData.setValue(mmAdError);
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // 检查广告是否为空。
                if (ads == null || ads.size() == 0) {
                    // The -100 error marks an empty result locally, apart from errors the SDK
                    // reports.
                    errorLiveData.setValue(new MMAdError(-100));
                    return;
                }
                Log.d("LJJ","原生banner广告来了");
                // Only the first ad is shown, in line with adCount of 1.
                showFeedAd(ads.get(0));
            }
        });
    }



}
