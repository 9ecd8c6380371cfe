/*
 * Connects AboutFragment's views and handlers. Each bound field is looked up in the inflated
 * source view, and the lookup fails with the quoted field or method name if the id is missing.
 * Plain clicks go through DebouncingOnClickListener, so quick repeated taps do not run OnClick
 * twice. The two long-click views report differently: the version label returns whatever
 * OnLongClick returns, while the bottom area always returns true.
 */
package com.fenrovio.assistant.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class AboutFragment_ViewBinding implements Unbinder {
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        target.mAboutVersion = Utils.findRequiredViewAsType(source,
                R.id.about_version_tv, "field 'mAboutVersion'", TextView.class);
        // One view serves as both a bound field and a click target, so it is looked up once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.setting_rl_update,
                "field 'mAboutUpdateRl' and method 'OnClick'");
        target.mAboutUpdateRl = Utils.castView(view,
                R.id.setting_rl_update, "field 'mAboutUpdateRl'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mAboutPb = Utils.findRequiredViewAsType(source,
                R.id.about_version_pb, "field 'mAboutPb'", ProgressBar.class);
        View versionView = Utils.findRequiredView(source,
                R.id.about_tv_version, "field 'mVersionName' and method 'OnLongClick'");
        target.mVersionName = Utils.castView(versionView, R.id.about_tv_version, "field 'mVersionName'", TextView.class);
        // The version label's long click returns the fragment's result, which is false, so the
        // event is not consumed.
        versionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.OnLongClick(p0);
            }
        });
        target.mIcon = Utils.findRequiredView(source, R.id.about_gh_icon, "field 'mIcon'");
        target.mCopyRightTv = Utils.findRequiredViewAsType(source, R.id.copyright_tv, "field 'mCopyRightTv'", TextView.class);
        Utils.findRequiredView(source, R.id.about_user_protocol, "method 'OnClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.about_privacy_policy, "method 'OnClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        Utils.findRequiredView(source, R.id.about_jump_douyin, "method 'OnClick'")
                .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The handler returns void, so the binding always reports the long click as consumed.
        Utils.findRequiredView(source, R.id.about_bottom, "method 'onLongClick'").setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                target.onLongClick(p0);
                return true;
            }
        });
    }

    @Override
    public void unbind() {
    }
}
