/*
 * Stand-in for the Xiaomi game centre SDK (a sign-in service, not served): told what the player chose in the exit dialog.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
