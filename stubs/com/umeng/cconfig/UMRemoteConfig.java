/*
 * Replacement for Umeng's remote config module (not served; there is no config server here): values
 * come from the XML defaults given to setDefaults (entries of key and value), read through the
 * context that Umeng gives after UMConfigure.init. Nothing is fetched.
 */
package com.umeng.cconfig;

import android.content.res.XmlResourceParser;

import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.service.UMGlobalContext;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {

    private static final UMRemoteConfig instance = new UMRemoteConfig();

    private int defaultsResId;
    private Map<String, String> defaults;
    private OnConfigStatusChangedListener listener;

    public static UMRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public void setDefaults(int xmlResId) {
        defaultsResId = xmlResId;
        defaults = null;
    }

    public void setOnNewConfigfecthed(OnConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing was fetched, so there is nothing to activate beyond the defaults.
     */
    public void activeFetchConfig() {
        if (listener != null) {
            listener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        if (defaults == null) {
            defaults = readDefaults();
        }
        return defaults.get(key);
    }

    private Map<String, String> readDefaults() {
        Map<String, String> values = new HashMap<>();
        XmlResourceParser parser = UMGlobalContext.getAppContext().getResources().getXml(defaultsResId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    values.put(key, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException("config defaults unreadable", e);
        } finally {
            parser.close();
        }
        return values;
    }
}
