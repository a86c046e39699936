/*
 * Stand-in for the Cocos2d-x engine's bridge into JavaScript (the engine is not served): there is
 * no JavaScript engine here, so each script the game is told is logged under one tag.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Cocos2d-x runs this as JavaScript.
     */
    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
