/*
 * Tracks activities in one static stack behind a lazily created singleton. Callers use it to find
 * the top activity, to finish one activity by instance or by class, or to finish all of them and
 * exit. The no-argument finishActivity and finishAllActivity read the stack directly, so
 * addActivity must have run at least once before either is called.
 */
package com.lk.robin.commonlibrary.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * Activity Manager
 */

public class AppManager {
    /**
     * The stack is static, so it is shared no matter which instance is used; it is created on the
     * first addActivity.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;


    private AppManager() {

    }


    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }


    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked, so adding the same activity twice leaves two entries, and
        // each later remove drops only the first of them.
        activityStack.add(activity);
    }


    public Activity currentActivity() {
        // Returns the most recently added activity, or null when none has been added or all have
        // been removed.
        if (activityStack != null && !activityStack.isEmpty()) {
            Activity activity = activityStack.lastElement();
            return activity;
        } else {
            return null;
        }
    }


    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }


    public void finishActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            // The activity is removed before finish is called, so a later removeActivity for the
            // same activity just finds nothing to remove.
            activityStack.remove(activity);
            activity.finish();
        }
    }


    public void removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0 && activity != null) {
            activityStack.remove(activity);
        }
    }


    public void finishActivity(Class<?> cls) {
        int num = activityStack == null ? 0 : activityStack.size();
        if (num > 0) {
            // Only the first matching activity, the oldest, is finished. Returning right away also
            // avoids reading an index past the stack, which has just shrunk by one.
            for (int i = 0; i < num; i++) {
                Activity activity = activityStack.get(i);
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                    return;
                }
            }
        }
    }



    public void finishAllActivity() {
        // The size is read once and the stack is cleared only after the loop, because finish here
        // does not remove entries.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }


    public void AppExit(Context context, Boolean isBackground) {
        // Any exception from the system service is ignored. System.exit ends the process only when
        // isBackground is false.
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.restartPackage(context.getPackageName());
        } catch (Exception e) {
        } finally {
            if (!isBackground) {
                System.exit(0);
            }
        }
    }
}
