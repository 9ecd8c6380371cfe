package com.fenvifen.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */
public class AppManager {
    /**
     * Lazily created with no locking, so getInstance is only consistent when called from one
     * thread, such as the main thread.
     */
    private static AppManager instance; // 单一实例
    private Stack<Activity> activityStack = new Stack<Activity>(); // Activity栈
    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 获取栈顶Activity
     */
    public Activity getTopActivity() {
        // Throws EmptyStackException when no Activity has been pushed; callers must not reach this
        // before the first push.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * The activity at the top of the stack, or null when none has been pushed.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }

    /**
     * The activity just below the top of the stack (the one that opened the current one), or null
     * when there is none.
     */
    public Activity getPreviousActivity() {
        if (activityStack.size() < 2) {
            return null;
        }
        return activityStack.get(activityStack.size() - 2);
    }

    /**
     * 获取最近的一个正在运行的Activity；若全部正在结束，则返回栈底的Activity
     */
    public Activity getTopRunningActivity() {
        Activity topRunningActivity = null;

        // Walks from the top down; if every entry is finishing, the loop ends on index 0, so the
        // bottom Activity is returned. An empty stack returns null.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            topRunningActivity = activityStack.get(i);
            if (!topRunningActivity.isFinishing()) {
                break;
            }
        }

        return topRunningActivity;
    }

    /**
     * 查找activity 在stack中
     */
    public Activity findActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact runtime class only, so a subclass of cls is not found; the entry
            // nearest the bottom wins.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取指定Activity距栈顶的位置
     */
    public int indexFromTop(Activity activity) {
        // indexOf returns -1 for an Activity not in the stack, which makes the result equal to
        // size, e.g. 3 entries give 3 rather than a valid position.
        int index = activityStack.indexOf(activity);
        int total = activityStack.size();
        return total - index - 1;
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Removes before finishing so the stack no longer holds an Activity that is going away.
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 结束所有Activity和进程
     */
    public void finishAllActivities() {
        // Finishes every entry before clearing; killing the process afterwards means nothing after
        // this call runs.
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        }catch (Exception e){

        }
    }


    // Other names the callers use for the same stack operations.

    public Activity getCurrentActivity() {
        return currentActivity();
    }

    public void addActivity(Activity activity) {
        push(activity);
    }

    /** Takes the activity off the stack without finishing it (it is being destroyed). */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void exit(Context context) {
        exitApp(context);
    }
}
