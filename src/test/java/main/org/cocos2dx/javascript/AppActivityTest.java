/*
 * Robolectric tests for AppActivity's start-up and for the static entry points the game calls.
 * They cover the splash image, lifecycle forwarding to services, banner scheduling, closing the
 * feed ad, the privacy screens, store rating, vibration and toasts, back-key handling and the
 * revive script on resume. The static helpers start, idle and evaluated are shared with
 * AdJobsTest.
 */
package main.org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yanrong.tetris.mi.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import main.org.cocos2dx.javascript.privacy.PrivacyPolicyActivity;
import main.org.cocos2dx.javascript.privacy.TermsActivity;
import main.org.cocos2dx.javascript.service.LifecycleListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Runs every task queued on the main looper, so posted UI work has happened before the
     * asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives create, start and resume, and idle() then drains whatever those steps posted.
     */
    static AppActivity start() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The scripts the game was told, in order. */
    static List<String> evaluated() {
        // Reads the bridge's log, in which each evaluated script appears under its TAG, so the log
        // serves as an ordered record of what the game was told.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    static ImageView splash(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The splash ImageView is expected as the second child of the content view, after whatever
        // sits at index 0.
        return (ImageView) content.getChildAt(1);
    }

    @Test
    public void startShowsSplashLogsInAndInitsAds() {
        AppActivity activity = start();
        assertEquals(View.VISIBLE, splash(activity).getVisibility());
        // This log line under GameLog1108 is what shows that the mediation setup finished during
        // start.
        assertTrue(ShadowLog.getLogsForTag("GameLog1108").stream()
                .anyMatch(item -> item.msg.equals("mediation config init success")));
    }

    @Test
    public void servicesReceiveEachLifecycleEventUnderItsOwnName() throws Exception {
        List<String> events = new ArrayList<>();
        // Only create has run so far, so the proxy is in place before every later event, and
        // onCreate is therefore absent from the expected list.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // Reaches ServiceManager's private services list and adds a dynamic proxy that records the
        // name of every LifecycleListener method called on it. For the void methods, the Boolean
        // returned by add is ignored.
        Field services = ServiceManager.class.getDeclaredField("services");
        services.setAccessible(true);
        ((List<LifecycleListener>) services.get(ServiceManager.getInstance())).add((LifecycleListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{LifecycleListener.class},
                (proxy, method, args) -> events.add(method.getName())));
        // restart() brings onRestart followed by a second onStart, as the expected list shows.
        controller.start().restoreInstanceState(new Bundle()).resume().pause().stop().restart().resume();
        controller.get().onLowMemory();
        // The back press leaves no entry, so back presses are not forwarded to services.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(List.of("onStart", "onRestoreInstanceState", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onLowMemory", "onPause", "onStop", "onDestroy"), events);
    }

    @Test
    public void startSchedulesBannerRotationAndReadsIsAdFromDefaults() {
        // Set to "off" first, so the assertion proves that start() sets it again.
        AppActivity.isAd = "off";
        AppActivity activity = start();
        assertEquals("on", AppActivity.isAd);
        // cancel() is true only for a task that was scheduled
        assertTrue(activity.task.cancel());
    }

    @Test
    public void feedAdCloseControlDestroysTheShownAd() {
        AppActivity activity = start();
        AppActivity.showBottomNativeAd("bottom");
        idle();
        // Clicking close removes the feed views, and MMFeedAd logs that it was destroyed.
        activity.findViewById(R.id.close_iv).performClick();
        assertNull(activity.findViewById(R.id.view_title));
        assertTrue(ShadowLog.getLogsForTag("MMFeedAd").stream()
                .anyMatch(item -> item.msg.startsWith("destroy Feed ad")));
    }

    @Test
    public void hideSplashHidesTheSplashImage() {
        AppActivity activity = start();
        AppActivity.hideSplash();
        idle();
        assertEquals(View.GONE, splash(activity).getVisibility());
    }

    @Test
    public void privacyAndTermsScreensShowTheirText() {
        AppActivity activity = start();
        AppActivity.showPrivacy();
        assertScreenText(shadowOf(activity).getNextStartedActivity(), PrivacyPolicyActivity.class, R.string.privacy_policy);
        AppActivity.showTerms();
        assertScreenText(shadowOf(activity).getNextStartedActivity(), TermsActivity.class, R.string.terms);
    }

    /**
     * Checks that the intent targets the expected class, then builds that screen from the same
     * intent and compares the text in its ScrollView with the string resource.
     */
    private static void assertScreenText(Intent intent, Class<? extends PrivacyPolicyActivity> type, int text) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity screen = Robolectric.buildActivity(type, intent).setup().get();
        // The content's first child is the ScrollView that PrivacyPolicyActivity sets, and that
        // ScrollView's only child is the TextView.
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(screen.getString(text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void wuxingGoodOpensTheStoreAndRunsTheScriptOnceOnReturn() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Opens a market: URI with ACTION_VIEW and keeps the script to run when the game comes
        // back.
        AppActivity.wuxingGood("rated()");
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market", store.getData().getScheme());
        // There are two pause-and-resume rounds, yet the script is expected once, so only the
        // first resume after the store runs it.
        controller.pause().resume();
        idle();
        controller.pause().resume();
        idle();
        assertEquals(1, Collections.frequency(evaluated(), "rated()"));
    }

    @Test
    public void vibrateAndTip() throws Exception {
        AppActivity activity = start();
        AppActivity.playVibrate();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Method showTip = AppActivity.class.getDeclaredMethod("showTip", String.class);
        showTip.setAccessible(true);
        // showTip is private and static, hence the reflection and the null receiver.
        showTip.invoke(null, "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressRunsTheScriptOrOpensTheExitDialog() {
        AppActivity activity = start();
        // While back is off, a back press sends the given script to the game and opens no dialog.
        AppActivity.setBackPressedOff("pause()");
        activity.onBackPressed();
        idle();
        assertTrue(evaluated().contains("pause()"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AppActivity.setBackPressedOn();
        activity.onBackPressed();
        // The negative button dismisses the dialog and the process keeps running; the positive
        // button below kills it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void everyResumeClosesTheRevive() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        controller.pause().resume();
        idle();
        // soundMgrCloseRevive is sent on each resume: once during setup and once after the pause
        // and resume, so twice in all.
        assertEquals(2, Collections.frequency(evaluated(), JsScripts.soundMgrCloseRevive));
    }
}
