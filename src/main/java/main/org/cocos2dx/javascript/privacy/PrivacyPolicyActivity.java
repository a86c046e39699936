/*
 * Builds its screen in code: a padded TextView holding the string that textRes() returns, wrapped
 * in a ScrollView so that long text can scroll.
 */
package main.org.cocos2dx.javascript.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.yanrong.tetris.mi.R;

/**
 * Shows the privacy policy as scrollable text. Subclasses show another text through textRes.
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // 16 dp converted to pixels: at a density of 2.0 this gives 32 pixels on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(textRes());
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }

    protected int textRes() {
        return R.string.privacy_policy;
    }
}
