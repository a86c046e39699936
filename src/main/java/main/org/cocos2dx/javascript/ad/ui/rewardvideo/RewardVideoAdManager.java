/*
 * init must run before anything else, because it sets the activity used for the load config,
 * toasts and display, and the Cocos activity that rewards are dispatched through; it then calls
 * onCreate and starts the only load made by this class. When an ad loads, the listener stores it
 * in rewardResult, attaches an interaction listener that toasts each event, and shows it at once.
 * A reward calls dispatchRewardScript, which reads the shared static JsScripts.rewardTag, clears
 * it for known tags, and posts the matching script to the GL thread. Load failures are stored in
 * errorResult and not retried here.
 */
package main.org.cocos2dx.javascript.ad.ui.rewardvideo;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.yanrong.tetris.mi.R;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.JsScripts;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Loads a reward video, shows it as soon as it loads, and on reward runs the game script chosen by
 * the pending tag in JsScripts.rewardTag.
 */
public class RewardVideoAdManager {
    /**
     * Copied once at class load, so the unit ID in use is the value JsScripts.rewardVideoAdUnitId
     * held then.
     */
    private static String rewardUnitId = JsScripts.rewardVideoAdUnitId;

    /**
     * Used for toasts, the reward video activity in the config, and showAd; set through init or
     * setActivity.
     */
    private Activity activity;
    /**
     * Target of runOnGLThread in dispatchRewardScript, so init must have run before any reward
     * arrives.
     */
    private Cocos2dxActivity cocosActivity;
    private MutableLiveData<MMRewardVideoAd> rewardResult = new MutableLiveData<>();
    private MutableLiveData<MMAdError> errorResult = new MutableLiveData<>();

    public MutableLiveData<MMRewardVideoAd> getRewardResult() {
        return rewardResult;
    }

    /**
     * Created with the application context when the manager is constructed, bound to the unit ID
     * captured at class load.
     */
    private MMAdRewardVideo rewardVideo = new MMAdRewardVideo(App.getInstance(), rewardUnitId);

    /**
     * Replacing the activity affects the next loadAd config and any toasts or showAd calls made
     * after the change.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void init(Activity activity,Cocos2dxActivity cocos2dxActivity) {
        this.cocosActivity = cocos2dxActivity;
        setActivity(activity);
        rewardVideo.onCreate();
        // The argument is ignored by loadAd, so this first request is the same as any other.
        loadAd(false);
    }

    private MMAdRewardVideo.RewardVideoAdListener rewardListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null ad is only logged; unlike a load error it is not posted to errorResult.
            if (null != ad) {
                rewardResult.setValue(ad);
                Log.d("LJJ","激励视频广告来了");
                // The interaction listener is set before showAd so that reward and close events
                // for this ad are delivered to it.
                rewardResult.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdError(MMRewardVideoAd ad, MMAdError err) {
                        // Playback errors are only shown to the user as a toast of err.toString();
                        // no reload follows.
                        Toast.makeText(activity, err.toString(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdShown(MMRewardVideoAd ad) {

                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd ad) {
                        Toast.makeText(activity, R.string.ad_click, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd ad) {
                        Toast.makeText(activity, R.string.ad_video_complete, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd ad) {
                        Toast.makeText(activity, R.string.ad_skip, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd ad) {
                        Toast.makeText(activity, R.string.ad_close, Toast.LENGTH_LONG).show();
                    }
                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                        // The reward toast appears first, then the pending game action is
                        // dispatched from this callback.
                        Toast.makeText(activity, "on AD Reward", Toast.LENGTH_LONG).show();
                        dispatchRewardScript();
                    }
                });
                // The ad is displayed as soon as it loads; callers of getRewardResult only observe
                // it, they do not trigger the show.
                rewardResult.getValue().showAd(activity);
            } else {
                Log.d("LJJ","激励视频广告错误");
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError err) {
            // Failures are recorded for observers only; this class makes no further load attempt.
            errorResult.setValue(err);
        }
    };
    /**
     * Maps the pending tag to the JavaScript to run after a reward. rewardTag must not be null,
     * since switching on a null String throws NullPointerException.
     */
    private void dispatchRewardScript() {
        // Every named case clears rewardTag to "" before posting its script, so a second reward
        // with no new tag falls through to default instead of granting the same item again. The
        // runnable reads the script field when it runs on the GL thread, not when it is posted.
        switch (JsScripts.rewardTag) {
            case "BLOCK_HYH":
                JsScripts.rewardTag = "";
                // The Cocos2d-x JavaScript engine runs on the GL thread, so evalString is posted
                // there rather than called from the ad SDK callback thread.
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.gameBackgroundUpdateTile);
                    }
                });
                break;
            case "BLOCK_SAOBA":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.gameBackgroundGetProp);
                    }
                });
                break;
            // The cases below all repeat the same pattern: clear the tag, then evaluate one
            // JsScripts string on the GL thread. For example, a tag of "BLOCK_ZHADAN" becomes ""
            // and JsScripts.blockBomb runs.
            case "BLOCK_ZHADAN":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.blockBomb);
                    }
                });
                break;
            case "BLOCK_FUHUO":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.gameBackgroundRevive);
                    }
                });
                break;
            // Tags are matched exactly and case-sensitively by String.equals, so a tag differing
            // only in case goes to default.
            case "IDIOMMainMenuHP":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.mainMenuHpSucceed);
                    }
                });
                break;
            case "IDIOMHINT":
                Log.d("RewardVideoActivity","来了");
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.gameHintSucceed);
                    }
                });
                break;
            case "IDIOMHP":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.gameHpSucceed);
                    }
                });
                break;
            // "NJJZW_GETGOLD" maps to njjzwGoldSucceed200, whose script text decides the amount
            // granted; this Java code does not.
            case "NJJZW_GETGOLD":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.njjzwGoldSucceed200);
                    }
                });
                break;
            case "NJJZW_GETDAAN":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.njjzwCorrectAnswer);
                    }
                });
                break;
            case "LBX_FUHUO":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.lbxRevive);
                    }
                });
                break;
            case "LBX_HYH":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.lbxUpdateTile);
                    }
                });
                break;
            case "LBX_MOFA":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.lbxGetProp);
                    }
                });
                break;
            case "LBX_ZHADAN":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.lbxBomb);
                    }
                });
                break;
            case "RUSSIA_FUHUO":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.russiaRevive);
                    }
                });
                break;
            case "STAR_FUHUO":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.starRevive);
                    }
                });
                break;
            // For example, a pending tag of "STAR_HS" is cleared and JsScripts.starPassRewardHs is
            // evaluated, while "STAR_HYH" runs starPassRewardHyh.
            case "STAR_HS":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.starPassRewardHs);
                    }
                });
                break;
            case "STAR_HYH":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.starPassRewardHyh);
                    }
                });
                break;
            case "STAR_MOFA":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.starPassRewardMofa);
                    }
                });
                break;
            case "STAR_PRO":
                JsScripts.rewardTag = "";
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(JsScripts.starRandomProp);
                    }
                });
                break;
            // Reached for an empty or unknown tag. Here rewardTag is left as it is and
            // AppActivity.VIDEO_FLAG is evaluated as script. For example, after a known tag has
            // been consumed, the tag is "", so the next reward lands in this branch.
            default:
                cocosActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString(AppActivity.VIDEO_FLAG);
                    }
                });
                break;
        }
    }
    // The flag is not used; the reward video unit is always requested.
    public void loadAd(Boolean isDouble) {
        // Each request uses fixed portrait sizes of 1080 by 1920 pixels, plus the reward count,
        // reward name and user id passed to the SDK.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920; // 像素值
        adConfig.imageWidth = 1080; // 像素值
        adConfig.viewWidth = 1080;  // 视图宽度, 像素值
        adConfig.viewHeight = 1920; // 视图高度, 像素值
        adConfig.rewardCount = 5; // 奖励数量
        adConfig.rewardName = "金币"; // 奖励名
        adConfig.userId = "test1234"; // 用户 id
        // Passes the current activity to the SDK; before init or setActivity this is null.
        adConfig.setRewardVideoActivity(activity);
        // Loading is asynchronous, and rewardListener both receives the result and starts
        // playback, so one loadAd call leads to one display.
        rewardVideo.load(adConfig, rewardListener);
    }
}
