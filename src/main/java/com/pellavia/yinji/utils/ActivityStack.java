package com.pellavia.yinji.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the sign-in flow (login, verify, bind phone...), kept so that the whole flow can
 * be closed at once when it completes.
 */
public final class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void add(Activity activity) {
        addActivity(activity);
    }

    public static void push(Activity activity) {
        addActivity(activity);
    }

    /** Finishes every registered page, not yet finishing, and forgets them all. */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
        activities.clear();
    }

    public static void clearAll() {
        finishAll();
    }

    public static void clearStack() {
        finishAll();
    }

    /** Finishes and forgets the page registered last. */
    public static void finishCurrentActivity() {
        if (activities.isEmpty()) return;
        Activity activity = activities.remove(activities.size() - 1);
        if (!activity.isFinishing()) activity.finish();
    }
}
