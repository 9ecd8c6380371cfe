/*
 * Connects SettingsFragment's layout to its fields and its single onClick handler. Seven view
 * fields are looked up by id and assigned onto the target. Fourteen tappable rows get a debouncing
 * listener that forwards to onClick, which then branches on the view id. The three switch views
 * get no listener here, so taps on them reach onClick through their rows. The install-method row
 * is also not wired here, because SettingsFragment sets its listener in onResume. Required-view
 * lookups throw if an id is missing or has the wrong class, so every id must be present in the
 * layout passed as source.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
    public SettingsFragment_ViewBinding(SettingsFragment target, View source) {
        target.mSettingUsageStatsSb = Utils.findRequiredViewAsType(source, R.id.usageStatsSwitch, "field 'mSettingUsageStatsSb'", CheckableImageView.class);
        target.mSettingNotificationAuthoritySb = Utils.findRequiredViewAsType(source, R.id.notificationAuthoritySwitch, "field 'mSettingNotificationAuthoritySb'", CheckableImageView.class);
        target.mSettingPersonalRecommendSb = Utils.findRequiredViewAsType(source, R.id.personalRecommendSwitch, "field 'mSettingPersonalRecommendSb'", CheckableImageView.class);
        target.mSettingCacheTv = Utils.findRequiredViewAsType(source, R.id.setting_tv_cache, "field 'mSettingCacheTv'", TextView.class);
        // The logout view is both a field, shown or hidden by login state, and a click target. One
        // lookup feeds both the cast and the listener.
        View view = Utils.findRequiredView(source, R.id.setting_logout, "field 'mSettingLogout' and method 'onClick'");
        target.mSettingLogout = Utils.castView(view, R.id.setting_logout, "field 'mSettingLogout'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.setting_rl_about_version, "field 'mVersionName'", TextView.class);
        target.mPrivacyRedDotView = Utils.findRequiredView(source, R.id.privacy_red_dot, "field 'mPrivacyRedDotView'");
        target.mSettingInstallMethodContainer = Utils.findRequiredView(source, R.id.setting_rl_install_method, "field 'mSettingInstallMethodContainer'");
        target.mSettingInstallMethodTv = Utils.findRequiredViewAsType(source, R.id.setting_install_method_tv, "field 'mSettingInstallMethodTv'", TextView.class);
        // From here on the views are click targets only. None is kept as a field, and each
        // listener simply forwards to onClick.
        Utils.findRequiredView(source, R.id.setting_rl_security, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_cv_fix, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_rl_cache, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_rl_about, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_network_diagnosis, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_privacy_policy, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_user_protocol, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_game_submission, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        // The usage-stats row, not its switch, receives the tap. The switch itself is made
        // non-clickable in updateUsageStatsSwitch.
        Utils.findRequiredView(source, R.id.setting_usage_stats, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_notification_authority, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_personal_recommend, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_game_download, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        Utils.findRequiredView(source, R.id.setting_video, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
