/*
 * Keeps app-wide bookkeeping in step with the lifecycle of each activity once registered as
 * activity lifecycle callbacks. Every created activity is pushed to AppManager and, on destroy,
 * handed to finishActivity or removeActivity; every resumed activity sits in ActivityStack until
 * it pauses. On resume the forum navigation helper is either attached to the activity or
 * dismissed, and, when HaloApp.isReady holds, the page entry is tracked and download groups are
 * rebuilt. Pause undoes the resume steps, and any stop dismisses the Notifier.
 */
package com.gh.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gh.common.notifier.Notifier;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ForumNavigationHelper;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.energy.EnergyCenterActivity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.forum.list.ForumListActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.AppManager;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Lists the activities on which a pending "type_activity" navigation stays attached instead of
     * being dismissed.
     */
    private boolean isSpecialActivity(Activity activity) {
        return activity instanceof MainActivity
                || activity instanceof ArticleDetailActivity
                || activity instanceof ForumVideoDetailActivity
                || activity instanceof ForumDetailActivity
                || activity instanceof ForumListActivity
                || activity instanceof NewQuestionDetailActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Registered on creation and removed when destroyed, so an activity recreated on a
        // configuration change is held once, by its new instance.
        AppManager.getInstance().push(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityStack.getActivities().add(activity);
        ForumNavigationHelper navigationHelper = ForumNavigationHelper.INSTANCE;
        // An empty type means no navigation is pending, so neither attach nor dismiss runs.
        if (navigationHelper.getType().length() > 0) {
            // Checks run in order: a "type_task" navigation is dropped on reaching
            // EnergyCenterActivity, and a "type_activity" one on any activity outside the special
            // list. Every other case attaches. For example, "type_task" resumed on MainActivity
            // attaches, and "type_activity" on EnergyCenterActivity dismisses.
            if (activity instanceof EnergyCenterActivity && "type_task".equals(navigationHelper.getType())) {
                ForumNavigationHelper.dismiss();
            } else if (!isSpecialActivity(activity) && "type_activity".equals(navigationHelper.getType())) {
                ForumNavigationHelper.dismiss();
            } else {
                navigationHelper.attach(activity);
            }
        }
        if (HaloApp.isReady(activity)) {
            AnalyticsUtils.trackPageEnter(activity);
            // A failure while rebuilding download groups is printed and swallowed, so it cannot
            // abort the resume.
            try {
                // The splash screen is skipped, so the rebuild waits for the first real screen.
                if (!(activity instanceof SplashScreenActivity)) {
                    DownloadManager.getInstance(activity).rebuildGroups();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Mirrors onActivityResumed: after this, ActivityStack holds only the activities that are
        // currently resumed.
        ActivityStack.getActivities().remove(activity);
        ForumNavigationHelper.detach(activity);
        if (HaloApp.isReady(activity)) {
            AnalyticsUtils.trackPageExit(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Any activity going to the background clears the current notifier.
        Notifier.dismiss();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroyed but not finishing means recreation: the old instance is taken off, as its new
        // instance registers itself on creation.
        if (activity.isFinishing()) {
            AppManager.getInstance().finishActivity(activity);
        } else {
            AppManager.getInstance().removeActivity(activity);
        }
    }


}
