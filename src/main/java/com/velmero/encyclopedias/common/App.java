/*
 * Tracks every activity of the process in one list, fed by lifecycle callbacks registered in
 * onCreate, and exposes the running application object statically. exit() finishes each activity
 * still in that list. initThirdSdk starts the utility library separately from onCreate.
 */
package com.velmero.encyclopedias.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/** The application: keeps its open activities so that exit() can finish them all. */
public class App extends Application {
    /**
     * Set in onCreate; getInstance returns null before the application object has been created.
     */
    private static App instance;
    /**
     * Keeps activities in creation order. Each is added when created and removed when destroyed,
     * so the list holds those not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Starts the third-party SDKs (utilcodex); called only once the user has agreed. */
    public void initThirdSdk() {
        Utils.init(this);
    }

    /** Ends the app by finishing every open activity. */
    public void exit() {
        // Loops over a copy, so removals from the live list while activities finish cannot disturb
        // the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
