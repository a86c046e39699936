/*
 * Application subclass that stores itself in a static field when the process starts, then
 * initializes MiCommplatform with the app id and key from JsScripts. The static initUmengSdk sets
 * up remote configuration settings, XML defaults and a fetch listener before initializing
 * analytics, and it reads the stored instance, so it must run after onCreate.
 */
package main.org.cocos2dx.javascript;

import android.app.Application;
import android.util.Log;

import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.yanrong.tetris.mi.R;

import java.util.List;

public class App extends Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    //运维配置
    public static void initUmengSdk() {
        // AppActivity.onCreate calls this, after onCreate, because the final init call passes
        // instance, which is null before then.
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(true).build());
        UMConfigure.setLogEnabled(true);
        UMRemoteConfig.getInstance().setConfigSettings(new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build());
        UMRemoteConfig.getInstance().setDefaults(R.xml.cloud_config_parms);
        // Activates each fetched configuration as soon as its fetch completes.
        // AppActivity.initOnLine later reads the isAd key from this configuration.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig();
                Log.i("GameLog", "激活配置");
            }

            @Override
            public void onActiveComplete() {

            }

        });
        // 设备类型 1：手机
        UMConfigure.init(instance, JsScripts.statsAppKey, JsScripts.channelName, UMConfigure.DEVICE_TYPE_PHONE, null);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK call, so that getInstance and the later initUmengSdk call see a
        // non-null application.
        instance = this;
        androidx.f.a_2.a(this);
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(JsScripts.sdkAppId);
        appInfo.setAppKey(JsScripts.sdkAppKey);
        // The init listener logs the same message whatever list and code it receives.
        MiCommplatform.Init(instance, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> list, int code) {
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }
}
