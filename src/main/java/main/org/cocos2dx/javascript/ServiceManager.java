/*
 * Loads lifecycle listener classes named in the app's project.json asset and forwards Android
 * activity lifecycle events to each of them in list order. onSurfaceReady is the only call that
 * fills the list, so it must come before any other dispatch; until then the list is null and each
 * forwarding loop would throw NullPointerException. getInstance hands out one shared instance, and
 * the context passed to onContextReady or onSurfaceReady is kept for reading assets.
 */
package main.org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import main.org.cocos2dx.javascript.service.LifecycleListener;

/**
 * Lifecycle Service Manager
 * For manage cocos native lifecycle
 *
 */
public class ServiceManager {

    private Context context = null;
    private List<LifecycleListener> services = null;
    private static ServiceManager instance = null;
    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped; on IOException the partial text is cleared and an empty string is returned, which
     * makes the JSON parse in loadServices fail and leaves it with an empty list.
     */
    private String readAssetText(Context context, String path) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(path)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            builder.delete(0, builder.length());
        }

        return builder.toString().trim();
    }


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ServiceManager getInstance() {
        if (instance == null) {
            instance = new ServiceManager();
        }
        return instance;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (LifecycleListener service : services) {
            service.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Calls init only on listeners already loaded, so it has an effect only after onSurfaceReady;
     * a later onSurfaceReady replaces them with fresh instances that have not received init.
     */
    public void onContextReady(Context context) {
        this.context = context;
        for (LifecycleListener service : services) {
            service.init(context);
        }
    }


    public void onNewIntent(Intent intent) {
        for (LifecycleListener service : services) {
            service.onNewIntent(intent);
        }
    }


    public void onConfigurationChanged(Configuration config) {
        for (LifecycleListener service : services) {
            service.onConfigurationChanged(config);
        }
    }


    /**
     * Each call stores the context, re-reads project.json and replaces the whole list with new
     * instances before forwarding the surface to them.
     */
    public void onSurfaceReady(GLSurfaceView surface, Context context) {
        this.context = context;
        loadServices();
        for (LifecycleListener service : services) {
            service.onSurfaceReady(surface);
        }
    }


    public void onCreate(Bundle savedInstance) {
        for (LifecycleListener service : services) {
            service.onCreate(savedInstance);
        }
    }

    /**
     * Builds into a local list and assigns it only at the end, so a failure partway keeps the
     * entries built before it: for classes [A, B, C] where B cannot be loaded, services becomes
     * [A].
     */
    public void loadServices() {
        List<LifecycleListener> serviceList = new ArrayList<LifecycleListener>();

        try {
            String projectJsonString = readAssetText(this.context, "project.json");
            JSONObject json = new JSONObject(projectJsonString);
            JSONArray serviceArray = json.getJSONArray("serviceClassPath");
            if (serviceArray == null) {
                return;
            }

            int size = serviceArray.length();
            for (int i = 0; i < size; i++) {
                String name = serviceArray.getString(i);
                // Each named class needs an accessible no-argument constructor and must implement
                // LifecycleListener; otherwise the exception is caught below and loading stops at
                // that entry.
                LifecycleListener service = (LifecycleListener) Class.forName(name).newInstance();
                serviceList.add(service);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        services = serviceList;
    }


    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (LifecycleListener service : services) {
            service.onRestoreInstanceState(savedInstanceState);
        }
    }


    public void onSaveInstanceState(Bundle outState) {
        for (LifecycleListener service : services) {
            service.onSaveInstanceState(outState);
        }
    }


    /**
     * This and the dispatch methods below reach listeners in the order their class names appear in
     * serviceClassPath.
     */
    public void dispatchStart() {
        for (LifecycleListener service : services) {
            service.onStart();
        }
    }


    public void dispatchResume() {
        for (LifecycleListener service : services) {
            service.onResume();
        }
    }


    public void dispatchPause() {
        for (LifecycleListener service : services) {
            service.onPause();
        }
    }


    public void dispatchStop() {
        for (LifecycleListener service : services) {
            service.onStop();
        }
    }


    public void dispatchRestart() {
        for (LifecycleListener service : services) {
            service.onRestart();
        }
    }


    public void dispatchDestroy() {
        for (LifecycleListener service : services) {
            service.onDestroy();
        }
    }


    public void dispatchLowMemory() {
        for (LifecycleListener service : services) {
            service.onLowMemory();
        }
    }
}
