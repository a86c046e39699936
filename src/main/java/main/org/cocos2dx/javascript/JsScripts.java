/*
 * Holds, as public mutable statics, JavaScript snippets that address nodes and components of the
 * Cocos scene, a few state fields, and the ad and analytics identifiers read elsewhere. Most
 * script strings start at cc.find('Canvas'), walk named child nodes, fetch a named component and
 * call one of its methods. BannerAd reads bannerAdUnitId, and FeedAdView picks between
 * feedLargeAdUnitId and feedBannerAdUnitId, so changing a unit id here changes which placement
 * those classes load. Nothing is final, so any class can reassign a value at run time and every
 * reader sees the change.
 */
package main.org.cocos2dx.javascript;

public class JsScripts {

    /**
     * Both gold scripts call the same getGoldSuccee method on the njjzw component and differ only
     * in its argument, 200 here and 300 on the next line.
     */
    public static String njjzwGoldSucceed200 = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getGoldSuccee(200)";
    public static String njjzwGoldSucceed300 = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getGoldSuccee(300)";
    /**
     * The HP and hint scripts target different components: MainMenu for the menu screen and Game
     * for the play screen, each looked up as a direct child of Canvas.
     */
    public static String mainMenuHpSucceed = "cc.find('Canvas').getChildByName('MainMenu').getComponent('MainMenu').getHpSucceed()";
    public static String gameHpSucceed = "cc.find('Canvas').getChildByName('Game').getComponent('Game').getHpSucceed()";
    public static String gameHintSucceed = "cc.find('Canvas').getChildByName('Game').getComponent('Game').getHintSucceed()";
    /**
     * Not a script: the pending reward video's tag, by which RewardVideoAdManager picks the script.
     */
    public static String rewardTag = "";
    /**
     * Starts empty; as a non-final static, its content is whatever some caller last assigned.
     */
    public static String backPressedScript = "";
    /**
     * Goes two levels down, russia then box, before taking the gameMain component; the russia
     * revive script below uses the same path.
     */
    public static String russiaGamesType = "cc.find('Canvas').getChildByName('russia').getChildByName('box').getComponent('gameMain').gamestype()";
    /**
     * The showPause scripts for block, lbx, star and njjzw each follow that mode's own node path
     * to its own component.
     */
    public static String gameBackgroundShowPause = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').showPause()";
    public static String lbxShowPause = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').showPause()";
    public static String starShowPause = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').showPause()";
    public static String njjzwShowPause = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').showPause()";
    public static String mainMenuHomeBtnClicked = "cc.find('Canvas').getChildByName('MainMenu').getComponent('MainMenu').onHomeBtnClicked()";
    public static String gameBackMainMenuBtnClicked = "cc.find('Canvas').getChildByName('Game').getComponent('Game').onBackMainMenuBtnClicked()";
    /**
     * The soundMgr scripts take the component from Canvas itself rather than from a child node.
     */
    public static String soundMgrCloseRevive = "cc.find('Canvas').getComponent('soundMgr').closeFuhuo()";
    /**
     * Has no initializer, so it starts false.
     */
    public static boolean pendingFlag;
    public static String soundMgrToolsGold300 = "cc.find('Canvas').getComponent('soundMgr').tools('获取金币300')";
    public static String soundMgrToolsError = "cc.find('Canvas').getComponent('soundMgr').tools('暂无视频广告')";
    public static String startShowOtherModules = "cc.find('Canvas').getChildByName('start').getComponent('start').ShowOtherModules()";
    public static String startHideOtherModules = "cc.find('Canvas').getChildByName('start').getComponent('start').hideOtherModules()";
    public static String njjzwShowWuxing = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').shouWuxing()";
    public static String njjzwHideWuxing = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').hideWuxing()";
    public static String soundMgrToolsNotOpen = "cc.find('Canvas').getComponent('soundMgr').tools('此功能暂未开发')";
    /**
     * Analytics and ad identifiers follow; the ad unit ids are passed straight to the SDK loaders,
     * e.g. new MMAdBanner(context, bannerAdUnitId).
     */
    public static String statsAppKey = "YOUR_APP_KEY";
    public static String channelName = "xioami";
    public static String sdkAppId = "YOUR_APP_ID";
    public static String sdkAppKey = "YOUR_SDK_APP_KEY";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public static String rewardVideoAdUnitId = "YOUR_REWARD_VIDEO_AD_UNIT_ID";
    public static String splashAdUnitId = "YOUR_SPLASH_AD_UNIT_ID";
    public static String feedBannerAdUnitId = "YOUR_FEED_BANNER_AD_UNIT_ID";
    /**
     * FeedAdView uses this id when its large layout is on and feedBannerAdUnitId otherwise.
     */
    public static String feedLargeAdUnitId = "YOUR_FEED_LARGE_AD_UNIT_ID";
    /**
     * Unlike the other soundMgr scripts, this one binds Canvas to a local variable and looks up
     * soundMgr on the start child, not on Canvas.
     */
    public static String startToolsMessage = "var node = cc.find('Canvas');node.getChildByName('start').getComponent('soundMgr').tools('我来了')";
    /**
     * The revive scripts for block, lbx, russia and star all call a method named fuhuochenggong,
     * each on its own mode's component.
     */
    public static String gameBackgroundRevive = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').fuhuochenggong()";
    public static String gameBackgroundUpdateTile = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').updateTile2()";
    public static String gameBackgroundGetProp = "cc.find('Canvas').getChildByName('block').getChildByName('game_background').getComponent('Game_background').getProp()";
    /**
     * Like lbxBomb, starts empty, so it holds a script only once something assigns one.
     */
    public static String blockBomb = "";
    public static String lbxBomb = "";
    public static String lbxUpdateTile = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').updateTile()";
    public static String lbxRevive = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').fuhuochenggong()";
    public static String lbxGetProp = "cc.find('Canvas').getChildByName('lbx').getChildByName('Board').getComponent('lbxBoard').getProp()";
    public static String russiaRevive = "cc.find('Canvas').getChildByName('russia').getChildByName('box').getComponent('gameMain').fuhuochenggong()";
    public static String starRevive = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').fuhuochenggong()";
    /**
     * The three pass-reward scripts and randPro all act on the PopStar component of the star node.
     */
    public static String starPassRewardMofa = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardMofa()";
    public static String starPassRewardHyh = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardHyh()";
    public static String starPassRewardHs = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').passRewardHs()";
    public static String starRandomProp = "cc.find('Canvas').getChildByName('star').getComponent('PopStar').randPro()";
    public static String njjzwCorrectAnswer = "cc.find('Canvas').getChildByName('njjzw').getComponent('njjzw').getCorrectDaan()";
}
