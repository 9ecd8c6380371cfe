/*
 * Gives callers many names for density conversion and status-bar setup. Most methods forward to
 * DisplayUtils unchanged. dpToPxFloat, the density-taking getScreenWidth, setFullScreen and
 * adaptDensity work on the display metrics or the window themselves. The status-bar methods
 * combine two DisplayUtils steps, making the bar transparent and setting its icon style, and when
 * both run the icon style is set last.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * The callers' name for the density and status-bar helpers; the conversions are those of
 * {@link DisplayUtils}.
 */
public class DensityUtils {

    /**
     * The dip2px, dp2px, dpToPx and dp forms all reach DisplayUtils.dip2px; the forms without a
     * Context leave the choice of metrics to DisplayUtils.
     */
    public static int dip2px(float dpValue) {
        return DisplayUtils.dip2px(dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dip2px(context, dpValue);
    }

    public static int dp2px(float dpValue) {
        return DisplayUtils.dip2px(dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtils.dip2px(context, dpValue);
    }

    public static int dpToPx(float dpValue) {
        return DisplayUtils.dip2px(dpValue);
    }

    public static int dpToPx(Context context, float dpValue) {
        return DisplayUtils.dip2px(context, dpValue);
    }

    public static int dp(float dpValue) {
        return DisplayUtils.dip2px(dpValue);
    }

    public static float dpToPxFloat(Context context, float dpValue) {
        // Multiplies by the context's density without rounding, so the fraction survives: 1.5 dp
        // at density 2.75 gives 4.125 px.
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    public static int pxToDp(Context context, float pxValue) {
        return DisplayUtils.px2dip(context, pxValue);
    }

    public static int spToPx(Context context, float spValue) {
        return DisplayUtils.sp2px(context, spValue);
    }

    public static int pxToSp(Context context, float pxValue) {
        return DisplayUtils.px2sp(context, pxValue);
    }

    public static float getDeviceDensity() {
        // Reads the density from DisplayUtils.appMetrics rather than from a Context.
        return DisplayUtils.appMetrics().density;
    }

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenHeight();
    }

    /** Screen width in dp for the given density. */
    public static int getScreenWidth(Context context, float density) {
        // Divides the width in pixels by the density passed in, not by the display's own density,
        // and the int cast drops the fraction: 1080 px at 2.75 gives 392.7, returned as 392. A
        // density of 0 makes this a float division by zero, and the cast turns the resulting
        // infinity into Integer.MAX_VALUE.
        return (int) (context.getResources().getDisplayMetrics().widthPixels / density);
    }

    public static int getStatusBarHeight(Resources resources) {
        return DisplayUtils.getStatusBarHeight(resources);
    }

    public static int getNavigationBarHeight(Resources resources) {
        return DisplayUtils.getNavigationBarHeight(resources);
    }

    public static int getNavigationBarHeight(Context context) {
        return DisplayUtils.getNavigationBarHeight(context);
    }

    // ---- status bar: several caller names for the same few operations ----

    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        // setStatusBarColor and setStatusBarColor2 make the same call; colorRes is passed on
        // unconverted.
        DisplayUtils.setStatusBarColor(activity, colorRes, lightStatusBar);
    }

    public static void setStatusBarColor2(Activity activity, int colorRes, boolean lightStatusBar) {
        DisplayUtils.setStatusBarColor(activity, colorRes, lightStatusBar);
    }

    /** darkMode: dark status-bar icons and text. */
    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        // setStatusBarDarkMode and the six one-flag methods after it all reach updateStatusBar
        // with the flag unchanged, so true has the same effect through each of them.
        DisplayUtils.updateStatusBar(activity, darkMode);
    }

    public static void setStatusBarTextDark(Activity activity, boolean dark) {
        DisplayUtils.updateStatusBar(activity, dark);
    }

    public static void setStatusBarLight(Activity activity, boolean light) {
        DisplayUtils.updateStatusBar(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        DisplayUtils.updateStatusBar(activity, light);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        DisplayUtils.updateStatusBar(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        DisplayUtils.updateStatusBar(activity, light);
    }

    public static void setStatusBarStyle(Activity activity, boolean light) {
        DisplayUtils.updateStatusBar(activity, light);
    }

    /** light: dark icons; transparent: content drawn behind a transparent bar. */
    public static void setStatusBarStyle(Activity activity, boolean light, boolean transparent) {
        // When transparency is asked for it is applied first, so on both paths updateStatusBar is
        // the last call made on the window.
        if (transparent) {
            DisplayUtils.transparentStatusBar(activity);
        }
        DisplayUtils.updateStatusBar(activity, light);
    }

    /** lightMode true: dark icons, the window keeps its keyboard resize mode. */
    public static void updateWindowMode(Activity activity, boolean lightMode) {
        // Makes the same call as the one-flag setStatusBarStyle.
        DisplayUtils.updateStatusBar(activity, lightMode);
    }

    public static void setStatusBarTranslucent(Activity activity) {
        // setStatusBarTranslucent and the other transparent-only methods below, such as
        // fitStatusBar, applyImmersive and setupActivity, make no updateStatusBar call.
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void setStatusBarTransparent(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void adjustStatusBar(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
        // Passes true after transparency, as applyToActivity does; setupWindow below passes false
        // instead.
        DisplayUtils.updateStatusBar(activity, true);
    }

    public static void fitStatusBar(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void applyImmersive(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void applyToActivity(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
        DisplayUtils.updateStatusBar(activity, true);
    }

    public static void setupActivity(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
    }

    public static void setupWindow(Activity activity) {
        DisplayUtils.transparentStatusBar(activity);
        DisplayUtils.updateStatusBar(activity, false);
    }

    public static void setTransparentBars(Activity activity) {
        // setTransparentBars and setFullyTranslucentWindow make the same DisplayUtils call.
        DisplayUtils.setTransparentBars(activity);
    }

    public static void setFullyTranslucentWindow(Activity activity) {
        DisplayUtils.setTransparentBars(activity);
    }

    public static void hideSystemBars(Activity activity) {
        DisplayUtils.hideSystemBars(activity);
    }

    public static void setFullScreen(Activity activity) {
        // Passing the flag as both value and mask sets FLAG_FULLSCREEN and leaves every other
        // window flag as it was.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Status bar drawn over the content, keeping the activity's own layout below it. */
    public static void adaptDensity(Activity activity) {
        Window window = activity.getWindow();
        // Without this flag the window does not draw the system bar backgrounds, and the
        // setStatusBarColor call below would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets given to the layout fixed while bars show or hide. setSystemUiVisibility
        // replaces any other visibility flags on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void adaptScreen(Activity activity) {
        // adaptScreen makes the same call as adaptDensity.
        adaptDensity(activity);
    }
}
