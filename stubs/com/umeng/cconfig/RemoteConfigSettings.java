/*
 * Replacement for Umeng's remote config module (not served; there is no config server here): its
 * settings. Nothing is fetched, so none are kept.
 */
package com.umeng.cconfig;

public class RemoteConfigSettings {

    public static class Builder {

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings();
        }
    }
}
