/*
 * Converts between dp, sp and pixels, reads screen and system-bar sizes, and changes how an
 * activity window draws its status and navigation bars. Every conversion multiplies or divides by
 * a density (scaledDensity for sp), adds 0.5 and truncates to int, so positive results round half
 * up. The window helpers build on one another: setStatusBarColor and transparentStatusBar clear
 * the translucent flag and turn on bar-background drawing before colouring, setTransparentBars
 * starts from transparentStatusBar, and updateStatusBar only switches the icon shade.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.fenrovio.assistant.HaloApp;

/**
 * Density and system-bar helpers. The one-argument conversions use the application's display
 * metrics; the ones taking a Context use that context's.
 */
public class DisplayUtils {

    /**
     * Looked up anew on each call rather than cached, and needs the application singleton to exist
     * before any one-argument conversion or screen-size getter runs.
     */
    static DisplayMetrics appMetrics() {
        return HaloApp.getInstance().getApplication().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5 = 28.0, giving 28 rather than the 27 a bare cast gives.
        return (int) (dpValue * appMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same result as dip2px(float); the dp2px and dpToPx overloads all forward to the matching
     * dip2px.
     */
    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int dpToPx(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    /** Obfuscated-name form of dip2px still used by a few callers. */
    public static int a(float dpValue) {
        return dip2px(dpValue);
    }

    public static int a(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        // Divides instead of multiplying: 28 px at density 2.75 is about 10.18, plus 0.5 and
        // truncated, gives 10 dp.
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the same sp value yields more
        // pixels when system text is enlarged.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        // Read from the application's display metrics, whose width and height swap when the screen
        // rotates.
        return appMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return appMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Resources resources) {
        if (resources == null) return 0;
        // The platform dimension is found by name at run time; an id of 0 means it was not found,
        // and 0 is then returned so callers can add the height without a check.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusBarHeight(context.getResources());
    }

    public static int getNavigationBarHeight(Resources resources) {
        if (resources == null) return 0;
        // The resource value is returned whether or not a navigation bar is actually on screen.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        return getNavigationBarHeight(context.getResources());
    }

    /** True when the activity's window does not hide the status bar. */
    public static boolean isStatusBarVisible(Context context) {
        // Anything that is not an Activity, such as the application context, has no window to
        // inspect, so the bar is reported visible.
        if (!(context instanceof Activity)) return true;
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        // Only the window's FLAG_FULLSCREEN is checked; hiding done purely through decor-view
        // visibility flags is not seen here.
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }

    /** Lays the content out behind a transparent status bar. */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The window paints setStatusBarColor only while the translucent flag is cleared and
        // bar-background drawing is on, so both flags come before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // OR-ing into the current visibility keeps flags set earlier; LAYOUT_FULLSCREEN lets
        // content start under the status bar and LAYOUT_STABLE keeps insets fixed as bars show or
        // hide.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons (for a light background) when lightStatusBar is true. */
    public static void updateStatusBar(Activity activity, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // The compat controller covers the API-level differences of switching icon shade; true
        // asks for dark icons.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar);
    }

    /** Sets the status bar colour (a colour resource) and whether its icons are dark. */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id resolved through the activity's context, not an ARGB value.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        updateStatusBar(activity, lightStatusBar);
    }

    /** Hides status and navigation bars (immersive full screen). */
    public static void hideSystemBars(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Replaces the whole visibility with a fixed set instead of OR-ing, so flags set earlier,
        // such as light status-bar icons, are dropped; IMMERSIVE_STICKY lets a swipe show the bars
        // briefly before they hide again.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Translucent status and navigation bars over the content. */
    public static void setTransparentBars(Activity activity) {
        // Starts from transparentStatusBar so the status-bar flags and colour are in place, then
        // adds the navigation layout flag on top of them.
        transparentStatusBar(activity);
        Window window = activity.getWindow();
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // With LAYOUT_HIDE_NAVIGATION set, a transparent navigation bar lets content draw behind
        // it, so the content must leave room for its bottom inset.
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
