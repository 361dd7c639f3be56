/*
 * Keeps the screens registered with it in the order they were added and treats the last one added
 * as the top.
 */
package com.jalnoza.waimaibiz.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first, so that a login request can open over the top one.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static Activity getTopActivity() {
        // Returns null when no screen is registered.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
