/*
 * Hosts EnergyCenterFragment full screen with transparent bars and no toolbar, and builds launch
 * intents that carry the starting tab.
 */
package com.gh.gamecenter.energy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NormalFragmentActivity;


public final class EnergyCenterActivity extends NormalFragmentActivity {
    public static final Launcher launcher = new Launcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarContainerVisible(false);
        // From API 21 the navigation bar color is read before setTransparentBars and written back
        // after it, so any change that call makes to the navigation bar color is undone.
        if (Build.VERSION.SDK_INT >= 21) {
            // 保留调用前的导航栏颜色
            Window window = this.getWindow();
            int appColor = window.getNavigationBarColor();
            DensityUtils.setTransparentBars(this);
            Window currentWindow = this.getWindow();
            currentWindow.setNavigationBarColor(appColor);
        } else {
            DensityUtils.setTransparentBars(this);
        }
    }

    public static final class Launcher {

        private Launcher() {
        }

        public final Intent intentFor(Context context) {
            return this.intentWithTab(context, 0);
        }

        /**
         * Only tabs 0 and 1 are accepted; any other value, such as 2 or -1, falls back to 0. The
         * fragment receives it under tab_index.
         */
        public final Intent intentWithTab(Context context, int defaultTab) {
            int tabIndex;
            if (defaultTab != 0 && defaultTab != 1) {
                tabIndex = 0;
            } else {
                tabIndex = defaultTab;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("tab_index", tabIndex);
            return NormalFragmentActivity.createIntentWithBundle(
                    context,
                    EnergyCenterActivity.class,
                    EnergyCenterFragment.class,
                    bundle);
        }
    }
}
