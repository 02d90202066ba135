/*
 * Keeps a process-wide list of open activities so any code can look one up by class or close them.
 * BaseActivity adds itself in onCreate and removes itself in onDestroy. Every finish call takes
 * the activity off the list before calling finish(), so a closed page is not found again.
 */
package com.zennebex.subway;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity栈，BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {
    /**
     * Eagerly created singleton; every caller shares this one list.
     */
    private static final AppManager instance = new AppManager();
    /**
     * Ordered by when each activity was added, oldest first.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * @return 该类最后打开的一个，没有时为 null
     */
    public Activity getActivity(Class<?> cls) {
        // Scans from the end so the most recently added match wins. Matching uses exact class
        // equality, so a subclass of cls is not returned.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        // Iterates a copy because finishActivity removes from the live list, which would otherwise
        // throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        // The copy keeps the loop safe while each call shrinks the real list.
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
    }
}
