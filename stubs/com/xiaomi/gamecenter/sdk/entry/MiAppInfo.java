/*
 * Stand-in for the Xiaomi game centre SDK (a sign-in service, not served): the game's id and key.
 * Nothing here reads them, so they are not kept.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {

    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
