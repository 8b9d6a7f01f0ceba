// Stand-in for React Native's Android bridge (see README: its maps need a JNI library built for Android only).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The bridge's context: the application, the activity that the host resumed last, and the
 * listeners that the host's activity results are handed on to.
 */
public class ReactApplicationContext extends android.content.ContextWrapper {
    private final Set<ActivityEventListener> activityEventListeners = new CopyOnWriteArraySet<>();
    /**
     * A strong reference here; React Native keeps the current activity weakly.
     */
    private Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Called by the host when its activity is resumed. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    /** Called by the host with each result that its activity receives. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityEventListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.remove(listener);
    }
}
