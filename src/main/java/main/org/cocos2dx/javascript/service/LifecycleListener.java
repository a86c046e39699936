/*
 * Hooks that follow an Activity's lifecycle. Each event reaches a listener through the method of
 * the same name, with the Activity's own arguments and in Android's order, as AppActivityTest
 * checks. init and onSurfaceReady add the context and the GL surface, which the Activity callbacks
 * do not carry.
 */
package main.org.cocos2dx.javascript.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

/**
 * A service named in project.json's serviceClassPath. ServiceManager creates it with its public
 * no-argument constructor and hands it every Activity lifecycle event.
 */
public interface LifecycleListener {

    void onSurfaceReady(GLSurfaceView surface);

    void init(Context context);

    void onCreate(Bundle savedInstance);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onDestroy();

    void onLowMemory();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration config);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);
}
