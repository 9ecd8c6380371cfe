/*
 * Maps each string key to its own GSYVideoBaseManager subclass, so every player group plays on its
 * own. getCustomManager creates a manager on first use. onPause and onResume act only on a manager
 * that already exists. releaseAllVideos releases the player and removes the entry, so the next
 * lookup for that key builds a fresh manager. Every map access goes through a static synchronized
 * method because HashMap is not thread-safe. backFromWindowFull never touches the map; it looks
 * for a full-screen player laid over the activity's content.
 */
package com.gh.gamecenter.video.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.HashMap;
import java.util.Map;

/**
 * One playback manager per key, so several players (list items, the detail stream, a game's top
 * video) each keep their own playback instead of sharing GSYVideoManager's single one.
 */
public class CustomManager extends GSYVideoBaseManager {

    private static final Map<String, CustomManager> managers = new HashMap<>();

    /**
     * The manager of the key, made on first use.
     */
    public static synchronized CustomManager getCustomManager(String key) {
        // The lookup and the insert sit under one lock, so two callers asking for a new key get
        // the same manager.
        CustomManager manager = managers.get(key);
        if (manager == null) {
            manager = new CustomManager();
            managers.put(key, manager);
        }
        return manager;
    }

    /**
     * Stops the key's playback and forgets its manager.
     */
    public static synchronized void releaseAllVideos(String key) {
        CustomManager manager = managers.remove(key);
        if (manager != null) {
            manager.releaseMediaPlayer();
        }
    }

    /**
     * An unknown key is ignored; no manager is created just to pause it.
     */
    public static synchronized void onPause(String key) {
        CustomManager manager = managers.get(key);
        if (manager != null) {
            manager.pause();
        }
    }

    public static synchronized void onResume(String key) {
        CustomManager manager = managers.get(key);
        if (manager != null) {
            manager.start();
        }
    }

    /**
     * Leaves full screen if a full-screen player lies over the activity's content.
     *
     * @return true when a full-screen player was closed (the back press is then used up)
     */
    public static boolean backFromWindowFull(Context context, String key) {
        Activity activity = null;
        // Unwraps wrapper layers, such as a theme wrapper around an activity, until an Activity
        // appears; an application context ends the loop with activity still null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        // The scan starts from the last child, the one drawn on top, so the topmost full-screen
        // player is the one closed.
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }
}
