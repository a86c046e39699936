/*
 * Reuses the parent's scrolling screen and swaps only the string resource, through textRes.
 */
package main.org.cocos2dx.javascript.privacy;

import com.yanrong.tetris.mi.R;

/**
 * Shows the terms of use on the privacy policy's screen.
 */
public class TermsActivity extends PrivacyPolicyActivity {

    @Override
    protected int textRes() {
        return R.string.terms;
    }
}
