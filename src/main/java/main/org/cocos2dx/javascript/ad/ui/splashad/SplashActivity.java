/*
 * Loads a splash ad with MMAdSplash into a FrameLayout that fills the screen, using the unit id
 * from JsScripts, and then waits on the SDK's listener. Skip, dismissal and error all lead to
 * startGame, which restarts AppActivity in a cleared task and finishes this screen. The
 * gameStarted flag lets only the first ending through, even when the SDK reports more than one.
 */
package main.org.cocos2dx.javascript.ad.ui.splashad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

import main.org.cocos2dx.javascript.App;
import main.org.cocos2dx.javascript.AppActivity;
import main.org.cocos2dx.javascript.JsScripts;

/**
 * Shows a splash ad in a container of its own. When the ad is dismissed, skipped or fails, the
 * game activity is started again, once, as the root of a new task.
 */
public class SplashActivity extends Activity {

    /**
     * Set by the first startGame call, so any later skip, dismissal or error callback returns at
     * once instead of starting the game a second time.
     */
    private boolean gameStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);

        MMAdConfig adConfig = new MMAdConfig();
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(container);
        // The loader gets the App context. This activity and its container reach the SDK only
        // through adConfig, and they must be set there before load is called.
        new MMAdSplash(App.getInstance(), JsScripts.splashAdUnitId).load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d("LJJ", "splash shown");
            }

            @Override
            public void onAdSkip() {
                startGame();
            }

            @Override
            public void onAdDismissed() {
                startGame();
            }

            @Override
            public void onError(MMAdError error) {
                Log.d("LJJ", "splash error" + error);
                startGame();
            }
        });
    }

    private void startGame() {
        if (gameStarted) {
            return;
        }
        gameStarted = true;
        Intent intent = new Intent(this, AppActivity.class);
        // CLEAR_TASK removes every activity already in the target task, so the game comes back
        // alone, with nothing stacked under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
