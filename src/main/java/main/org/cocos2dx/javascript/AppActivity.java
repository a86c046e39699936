/*
 * Hosts the Cocos2d-x game and offers static entry points that show ads, open the privacy, terms
 * and store pages, vibrate, and run script callbacks. Only the task-root instance, in onCreate,
 * sets the shared statics, shows a splash image, reads the isAd switch from remote configuration
 * and logs in. It starts the ad SDK only after a login with code 0. Static calls do their view
 * work on the UI thread and run scripts on the GL thread through the JavaScript bridge. A timer
 * calls banner every 50 seconds, and lifecycle callbacks are forwarded to ServiceManager.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.UMRemoteConfig;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.yanrong.tetris.mi.R;

import java.util.Timer;
import java.util.TimerTask;

import main.org.cocos2dx.javascript.ad.BannerAd;
import main.org.cocos2dx.javascript.ad.ui.feed.FeedAdView;
import main.org.cocos2dx.javascript.ad.ui.interstitial.InterstitialAdManager;
import main.org.cocos2dx.javascript.ad.ui.rewardvideo.RewardVideoAdManager;
import main.org.cocos2dx.javascript.ad.ui.splashad.SplashActivity;
import main.org.cocos2dx.javascript.ad.ui.template.TemplateAdViewModel;
import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Game activity. The static methods are entry points that need app, sCocos2dxActivity and
 * mFeedAdView, which are only assigned in onCreate of the task-root instance.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Created on the thread that builds the activity, so messages from the timer thread are
     * handled there. A message with what equal to 1 triggers one banner rotation; the posid string
     * passed along is only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                banner("fdsf");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Delay and period, in milliseconds, for the timer below. The first rotation comes 50 seconds
     * after onCreate, and another follows every 50 seconds.
     */
    private int TIME = 50000;
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves the ad work to the
     * handler.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // 发送消息
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };


    // 轮播位的代码封装类
    private static BannerAd mBannerAd = new BannerAd();

    private static FeedAdView mFeedAdView;

    /**
     * Switch for interstitials and banner rotation: only the exact string "on" enables them.
     * initOnLine overwrites it from remote configuration when a network is available.
     */
    public static String isAd = "off";//默认不创建广告

    public static void isShowOtherModules() {
        Log.d(TAG, "'他模块'");
    }

    public static boolean istest = false;//测试用

    /**
     * While isBack is false, the back key runs the given script instead of showing the exit
     * prompt. setBackPressedOn restores the prompt.
     */
    public static void setBackPressedOff(String s) {
        isBack = false;
        JsScripts.backPressedScript = s;
    }

    public static void setBackPressedOn() {
        isBack = true;
    }

    public static boolean isBack = true;

    public static boolean isBannerHide = false;

    public static void BannerShow() {
    }

    public static void gochaoxiuxian() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    public static void BannerHide() {
    }


    private static AppActivity app;
    private static Cocos2dxActivity sCocos2dxActivity;

    private static ImageView sSplashBgImageView;

    public static String VIDEO_FLAG = "";

    private static final String TAG = "GameLog1108";

    public static TemplateAdViewModel mTemplateAdViewModel = new TemplateAdViewModel();

    /**
     * Counts calls to banner; its parity decides which bottom ad comes next.
     */
    static int banner_num = 0;

    private static InterstitialAdManager mInterstitialAdManager = new InterstitialAdManager();

    private static RewardVideoAdManager mRewardVideoAdManager = new RewardVideoAdManager();


    private static int num = 0;

    /**
     * Posts loadCp to the UI thread, so this shows an interstitial. The posid is not used to
     * choose the ad.
     */
    public static void showNativeAd(String posid) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCp(posid);
            }
        });
    }

    /*
     * 展示插屏
     * */
    public static void loadCp(String posid) {
        num++;
        Log.d(TAG, "插屏来了");
        if (isAd.equals("on")) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mInterstitialAdManager.init(app, getContext());
                }
            });
        }
    }

    // 轮循展示轮播图与原生广告
    public static void banner(String posid) {
        banner_num++;
        Log.d(TAG, posid + "posid");
        if (isAd.equals("on")) {
            app.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Even counts start the banner and destroy the feed ad; odd counts destroy the
                    // banner and set the feed ad to its small layout. For example, the first timer
                    // tick makes banner_num 1 and picks the small feed ad, and the second makes it
                    // 2 and picks the banner. Other callers of banner also shift this parity.
                    if (banner_num % 2 == 0) {
                        mBannerAd.init(app, getContext());
                        mFeedAdView.destroy();
                    } else {
                        mBannerAd.destroy();
                        mFeedAdView.setLargeLayout(false);
                    }
                }
            });
        }
    }
    /**
     * Hides the image added by showSplash. GONE also removes it from layout, and the null check
     * skips the work when no splash image was ever created.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sSplashBgImageView != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                }
            }
        });

    }

    // 底部固定原生
    public static void HideBottomNativeAd() {
        // Destroys the feed ad, then one second later calls banner. That call bumps banner_num
        // and, when ads are on, fills the bottom again according to the new parity.
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFeedAdView.destroy();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        banner("kk");
                    }
                }, 1000);
            }
        });

    }

    public static void hideNativeAd(String posid) {
        HideBottomNativeAd();
    }

    /**
     * Clears both bottom ads before putting the feed ad into its large layout. Unlike banner, this
     * does not check isAd.
     */
    public static void showBottomNativeAd(String posid) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "showBottomNativeAd");
                // 所有的都要销毁
                mFeedAdView.destroy();
                mBannerAd.destroy();
                mFeedAdView.setLargeLayout(true);
            }
        });
    }

    public static void showPrivacy() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, PrivacyPolicyActivity.class);
                app.startActivity(intent);
            }
        });
    }

    public static void showTerms() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(app, TermsActivity.class);
                app.startActivity(intent);
            }
        });
    }

    /**
     * Finishes this activity and starts SplashActivity with a fade. overridePendingTransition must
     * follow startActivity for the fade to apply to that transition.
     */
    public static void showKp() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.finish();
                Intent intent = new Intent(app, SplashActivity.class) ;
                app.startActivity(intent);
                app.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });

    }

    /**
     * Called from onCreate after isAd is read; turns on hardware acceleration for this window.
     */
    protected void doInit() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }

    private static void loadVideo(String videoId) {
        Log.d(TAG, videoId);
        JsScripts.rewardTag = videoId;
        VIDEO_FLAG = videoId;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRewardVideoAdManager.init(app, sCocos2dxActivity);

            }
        });
    }


    /**
     * Saves the callback script and sets pendingFlag before opening the store page. When the
     * activity resumes, onResume sees the flag and runs the script on the GL thread.
     */
    public static void wuxingGood(String wuxingGoodCallbackCode) {
        AppActivity.wuxingCallFunc = wuxingGoodCallbackCode;
        JsScripts.pendingFlag = true;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse("market://details?id=com.example.tetris.mi");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                app.startActivity(intent);
            }
        });

    }


    public static String wuxingCallFunc = "";

    /**
     * Vibrates for 100 milliseconds; the app needs the Android vibrate permission for this call.
     */
    public static void playVibrate() {
        ((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task root stops here. The statics, splash, SDK setup and
        // timer scheduling therefore belong only to the task root, and onDestroy repeats this test
        // before its ServiceManager call.
        if (!isTaskRoot()) {
            return;
        }

        ServiceManager.getInstance().onContextReady(this);
        // These must be set before showSplash and before any static entry point, since those
        // dereference them.
        app = this;
        sCocos2dxActivity = this;
        showSplash();

        // initOnLine reads isAd right after remote configuration is set up, so it sees whatever
        // value the configuration holds at this moment.
        App.initUmengSdk();
        initOnLine();
        doInit();

        MiCommplatform.getInstance().onUserAgreed(this);
        // The ad SDK starts only after a login with code 0; every other code, listed or not, is
        // ignored. Case 0 falls through into default, which only breaks.
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case -18006:
                        break;
                    case -102:
                        break;
                    case -12:
                        break;

                    case 0: {
                        //登录成功, 可以获取用户uid和session等信息。
                        accountInfo.getUid();
                        accountInfo.getSessionId();
                        initMiMoNewSdk();
                    }
                    default:
                        break;
                }
            }
        });

        // mFeedAdView is assigned only here, so static calls that use it must come after this
        // line. The timer that starts next relies on it through banner.
        mFeedAdView = new FeedAdView(this);
        timer.schedule(task, TIME, TIME);
    }

    public void initOnLine() {
        if (isNetworkConnected(this)) {
            // isAd is replaced only when a network is available. Offline it keeps its current
            // value, which is "off" at start, so no interstitials or banners appear.
            isAd = UMRemoteConfig.getInstance().getConfigValue("isAd");
        }
    }

    // 判断网络是否连接
    public boolean isNetworkConnected(Context context) {
        // A null context, a missing active network or an unavailable one all count as offline;
        // otherwise the active network's isAvailable decides.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests 5-6-5 RGB colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        ServiceManager.getInstance().onSurfaceReady(glSurfaceView, this);

        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled for every instance. Each instance constructs its own Timer, which
        // starts a thread even in non-root instances that never schedule the task.
        timer.cancel();
        if (!isTaskRoot()) {
            return;
        }

        ServiceManager.getInstance().dispatchDestroy();
    }

    private void initMiMoNewSdk() {
        //init sdk
        MiMoNewSdk.init(this, JsScripts.sdkAppId,
                getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "mediation config init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.d(TAG, "mediation config init failed" + code);
                    }
                });
    }

    /**
     * 提示调试方法
     */
    protected static void showTip(String msg) {
        Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ServiceManager.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ServiceManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ServiceManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        ServiceManager.getInstance().dispatchPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ServiceManager.getInstance().dispatchRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        ServiceManager.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        ServiceManager.getInstance().dispatchResume();

        closeFuhuo();

        // Set by wuxingGood. The flag is cleared on the GL thread just before the saved callback
        // runs, so the callback runs once per trip to the store.
        if (JsScripts.pendingFlag) {
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    JsScripts.pendingFlag = false;
                    Cocos2dxJavascriptJavaBridge.evalString(wuxingCallFunc);
                }
            });
        }
    }

    public void closeFuhuo() {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JsScripts.soundMgrCloseRevive);
            }
        });
    }


    /**
     * Runs the script saved by setBackPressedOff; onBackPressed calls this when isBack is false.
     */
    public void showPause() {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(JsScripts.backPressedScript);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With isBack true, MiCommplatform shows its exit prompt, and the process is killed only
        // when the prompt reports code 10001. Any other code leaves the game running.
        if (isBack) {

            MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // 10001：确认退出游戏
                    if (code == 10001) {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            });
        } else
            showPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        ServiceManager.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // ServiceManager is told before the superclass here, as in onConfigurationChanged,
        // onRestoreInstanceState and onSaveInstanceState. The other forwarded callbacks call super
        // first.
        ServiceManager.getInstance().dispatchStart();
        super.onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ServiceManager.getInstance().dispatchLowMemory();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ServiceManager.getInstance().dispatchStop();
    }

    /**
     * 显示启动页
     */
    private static void showSplash() {
        // Covers the whole content view, stretched with FIT_XY, and is hidden only by hideSplash.
        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(R.mipmap.splash);
        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
    }
}
