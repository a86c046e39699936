/*
 * Robolectric tests of the ad paths that AppActivity offers the game: banner rotation, the
 * interstitial, the bottom feed ad, rewarded-video scripts, the splash round trip and the feed
 * layout for each pattern type. Each test starts AppActivity through AppActivityTest.start and
 * then reads its static fields and its views. Private methods and fields are reached by
 * reflection. Static state such as banner_num and isAd outlives an activity, so tests set it
 * before relying on it.
 */
package main.org.cocos2dx.javascript;

import static main.org.cocos2dx.javascript.AppActivityTest.evaluated;
import static main.org.cocos2dx.javascript.AppActivityTest.idle;
import static main.org.cocos2dx.javascript.AppActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.yanrong.tetris.mi.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import main.org.cocos2dx.javascript.ad.ui.feed.FeedAdView;
import main.org.cocos2dx.javascript.ad.ui.splashad.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Searches the whole window for views whose text contains "Banner ad", so the banner is found
     * wherever it was added.
     */
    private static boolean bannerShown(Activity activity) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "Banner ad", View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** The shown feed ad's layout is large when its ad view stacks vertically; null when none is shown. */
    private static Boolean feedLarge(Activity activity) {
        LinearLayout adView = activity.findViewById(R.id.view_ad_view);
        // A Boolean rather than a boolean, so that three outcomes fit one value: null for none,
        // false for small, true for large.
        return adView == null ? null : adView.getOrientation() == LinearLayout.VERTICAL;
    }

    private static void awaitImage(ImageView view) throws InterruptedException {
        // Polls up to 200 times at 10 ms each, about 2 seconds, draining the main looper each
        // time, because the image is set only after the call that shows the ad has returned.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(view.getDrawable());
    }

    /**
     * Writes MiMoNewSdk's private static initialised field, so a null target is allowed. Setting
     * it to false makes later ad loads behave as they would before SDK init.
     */
    private static void setSdkInitialised(boolean initialised) throws Exception {
        Field field = MiMoNewSdk.class.getDeclaredField("initialised");
        field.setAccessible(true);
        field.set(null, initialised);
    }

    @Test
    public void bannerRotationAlternatesBannerAndSmallFeedWhileAdsAreOn() {
        AppActivity activity = start();
        // With banner_num reset to 0, the first call shows the small feed ad and no banner. The
        // second call shows the banner and removes the feed ad.
        AppActivity.banner_num = 0;
        AppActivity.banner("odd");
        assertEquals(Boolean.FALSE, feedLarge(activity));
        assertFalse(bannerShown(activity));
        AppActivity.banner("even");
        assertTrue(bannerShown(activity));
        assertNull(feedLarge(activity));
        // With isAd "off", the turn that would show the feed ad shows the banner instead.
        AppActivity.isAd = "off";
        AppActivity.banner("odd, ads off");
        assertTrue(bannerShown(activity));
        assertNull(feedLarge(activity));
    }

    @Test
    public void interstitialIsShownAndClosingItBringsTheLargeFeedAd() {
        AppActivity activity = start();
        AppActivity.showNativeAd("cp");
        // The interstitial's closing is detected through its log line under tag LJJ, and the large
        // feed ad is expected to follow it.
        assertTrue(ShadowLog.getLogsForTag("LJJ").stream().anyMatch(item -> item.msg.equals("guanbile guangao")));
        assertEquals(Boolean.TRUE, feedLarge(activity));
    }

    @Test
    public void bottomFeedAdShowsItsContentAndHidingBringsTheNextBannerTurn() throws Exception {
        AppActivity activity = start();
        AppActivity.showBottomNativeAd("bottom");
        assertEquals(Boolean.TRUE, feedLarge(activity));
        // Title, description and call to action come from the ad object. The title is checked only
        // for its prefix.
        assertTrue(((TextView) activity.findViewById(R.id.view_title)).getText().toString().startsWith("Feed ad"));
        assertEquals("A feed ad of the ad stand-in", ((TextView) activity.findViewById(R.id.view_desc)).getText().toString());
        assertEquals("Install", ((TextView) activity.findViewById(R.id.view_ad_cta)).getText().toString());
        awaitImage(activity.findViewById(R.id.view_large_image));

        // Hiding the ad does not advance the rotation at once: banner_num moves by one only after
        // a second of main-looper time, so the next turn is posted with a delay.
        int turn = AppActivity.banner_num;
        AppActivity.hideNativeAd("bottom");
        assertNull(feedLarge(activity));
        assertEquals(turn, AppActivity.banner_num);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(turn + 1, AppActivity.banner_num);
    }

    @Test
    public void rewardRunsTheScriptOfItsTag() throws Exception {
        start();
        Map<String, String> scripts = new LinkedHashMap<>();
        // Maps each reward tag to the script the game should receive. The last entry checks that
        // an unknown tag is passed through as its own script.
        scripts.put("BLOCK_HYH", JsScripts.gameBackgroundUpdateTile);
        scripts.put("BLOCK_SAOBA", JsScripts.gameBackgroundGetProp);
        scripts.put("BLOCK_ZHADAN", JsScripts.blockBomb);
        scripts.put("BLOCK_FUHUO", JsScripts.gameBackgroundRevive);
        scripts.put("IDIOMMainMenuHP", JsScripts.mainMenuHpSucceed);
        scripts.put("IDIOMHINT", JsScripts.gameHintSucceed);
        scripts.put("IDIOMHP", JsScripts.gameHpSucceed);
        scripts.put("NJJZW_GETGOLD", JsScripts.njjzwGoldSucceed200);
        scripts.put("NJJZW_GETDAAN", JsScripts.njjzwCorrectAnswer);
        scripts.put("LBX_FUHUO", JsScripts.lbxRevive);
        scripts.put("LBX_HYH", JsScripts.lbxUpdateTile);
        scripts.put("LBX_MOFA", JsScripts.lbxGetProp);
        scripts.put("LBX_ZHADAN", JsScripts.lbxBomb);
        scripts.put("RUSSIA_FUHUO", JsScripts.russiaRevive);
        scripts.put("STAR_FUHUO", JsScripts.starRevive);
        scripts.put("STAR_HS", JsScripts.starPassRewardHs);
        scripts.put("STAR_HYH", JsScripts.starPassRewardHyh);
        scripts.put("STAR_MOFA", JsScripts.starPassRewardMofa);
        scripts.put("STAR_PRO", JsScripts.starRandomProp);
        scripts.put("unknownTag()", "unknownTag()");
        // loadVideo is private and static, hence the reflection and the null receiver in invoke.
        Method loadVideo = AppActivity.class.getDeclaredMethod("loadVideo", String.class);
        loadVideo.setAccessible(true);
        for (Map.Entry<String, String> entry : scripts.entrySet()) {
            loadVideo.invoke(null, entry.getKey());
            idle();
            // Only the last script logged by the bridge is compared, so earlier entries from
            // start() and from previous tags do not matter.
            List<String> told = evaluated();
            assertEquals(entry.getKey(), entry.getValue(), told.get(told.size() - 1));
            // JsScripts.rewardTag ends empty after every known tag, and equals the tag only for
            // the unknown one.
            assertEquals(entry.getKey().equals("unknownTag()") ? "unknownTag()" : "", JsScripts.rewardTag);
        }
    }

    @Test
    public void splashAdFinishesTheGameAndBringsItBack() throws Exception {
        AppActivity activity = start();
        // showKp finishes the game and starts SplashActivity. That same intent is then reused to
        // build the splash screen.
        AppActivity.showKp();
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(shown, "Splash ad", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        // Nothing is started while the ad is showing. Within three seconds of looper time the ad
        // ends and the game is started again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With the SDK marked uninitialised, the load fails and the error path runs startGame, so
        // the splash is already finishing when setup returns.
        setSdkInitialised(false);
        SplashActivity failed = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertTrue(failed.isFinishing());
        assertEquals(AppActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adLoadBeforeSdkInitShowsNothing() throws Exception {
        AppActivity activity = start();
        // Loads made while the SDK is not initialised show neither the feed ad nor the banner.
        // banner_num 1 is a banner turn, as in the rotation test.
        setSdkInitialised(false);
        AppActivity.showBottomNativeAd("bottom");
        AppActivity.banner_num = 1;
        AppActivity.banner("even");
        assertNull(feedLarge(activity));
        assertFalse(bannerShown(activity));
    }

    /** A feed ad of the given pattern type, with or without its image and icon. */
    private static MMFeedAd feedAd(Activity activity, int patternType, boolean image, boolean icon) {
        // An anonymous subclass that overrides only what the layout depends on; everything else
        // comes from MMFeedAd.
        return new MMFeedAd(activity, "test") {
            @Override
            public int getPatternType() {
                return patternType;
            }

            @Override
            public List<MMAdImage> getImageList() {
                // Without an image, an empty list is returned, not null.
                return image ? super.getImageList() : Collections.<MMAdImage>emptyList();
            }

            @Override
            public MMAdImage getIcon() {
                // Without an icon, getIcon returns null, so the layout has to cope with a missing
                // icon.
                return icon ? super.getIcon() : null;
            }
        };
    }

    /**
     * Renders the ad in a fresh large layout and returns the visibility of image, icon and video,
     * and whether an image was loaded into the icon.
     */
    private static List<Object> render(Activity activity, FeedAdView feed, MMFeedAd ad) throws Exception {
        Method inflate = FeedAdView.class.getDeclaredMethod("inflateView");
        inflate.setAccessible(true);
        Method show = FeedAdView.class.getDeclaredMethod("showFeedAd", MMFeedAd.class);
        show.setAccessible(true);
        // inflateView builds a fresh layout first, so each render starts from new views and not
        // from those of the previous ad.
        inflate.invoke(feed);
        show.invoke(feed, ad);
        // Climbs two parents from the ad view to reach the root that holds the image, the icon and
        // the video container.
        View root = (View) ((LinearLayout) activity.findViewById(R.id.view_ad_view)).getParent().getParent();
        // Closing the ad leaves no ad shown for the next render. The views are still read
        // afterwards through the root reference taken before the click.
        activity.findViewById(R.id.close_iv).performClick();
        // The Glide target tag on the icon shows whether Glide was asked to load an image into
        // that view.
        return List.of(root.findViewById(R.id.view_large_image).getVisibility(),
                root.findViewById(R.id.view_icon).getVisibility(),
                root.findViewById(R.id.view_video_container).getVisibility(),
                root.findViewById(R.id.view_icon).getTag(R.id.glide_custom_view_target_tag) != null);
    }

    @Test
    public void feedLayoutFollowsThePatternType() throws Exception {
        AppActivity activity = start();
        FeedAdView feed = new FeedAdView(activity);
        Field large = FeedAdView.class.getDeclaredField("largeLayout");
        large.setAccessible(true);
        // Forces the large layout, so the image, icon and video views all exist in it.
        large.set(feed, true);
        int shown = View.VISIBLE;
        int gone = View.GONE;
        // Pattern 1 shows the large image and hides the icon, but also shows the icon when the
        // image list is empty. Patterns 2 and 4 show only the icon and load an image into it, even
        // when getIcon is null. Pattern 5 shows only the video container.
        assertEquals(List.of(shown, gone, gone, false), render(activity, feed, feedAd(activity, 1, true, true)));
        assertEquals(List.of(shown, shown, gone, false), render(activity, feed, feedAd(activity, 1, false, true)));
        assertEquals(List.of(gone, shown, gone, true), render(activity, feed, feedAd(activity, 2, false, true)));
        assertEquals(List.of(gone, shown, gone, true), render(activity, feed, feedAd(activity, 2, true, false)));
        assertEquals(List.of(gone, shown, gone, true), render(activity, feed, feedAd(activity, 4, true, true)));
        assertEquals(List.of(gone, gone, shown, false), render(activity, feed, feedAd(activity, 5, true, true)));
    }
}
