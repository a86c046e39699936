/*
 * Replacement for Umeng's remote config module (not served; there is no config server here): told
 * when a fetch completes and when fetched values are active.
 */
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {

    void onFetchComplete();

    void onActiveComplete();
}
