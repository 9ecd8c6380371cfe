/*
 * Fills UserInfoFragment's annotated view fields from its inflated layout and attaches click
 * listeners that all forward to onViewClicked. The ids match the annotations on that fragment. The
 * constructor does every lookup against the source root, and unbind later clears the references.
 * Each listener is the binding library's debouncing listener, which filters out repeated clicks
 * fired close together.
 */
package com.fenrovio.assistant.fragment.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Null afterwards marks the binding as released.
     */
    private UserInfoFragment target;

    public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
        this.target = target;
        // A required lookup throws if the id is absent or the view has the wrong type. The
        // description string names the field in that error.
        target.mUserinfoIconSd = Utils.findRequiredViewAsType(source, R.id.userinfo_icon_sd, "field 'mUserinfoIconSd'", SimpleDraweeView.class);
        target.mUserinfoNicknameTv = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_tv, "field 'mUserinfoNicknameTv'", TextView.class);
        target.mUserinfoSexTv = Utils.findRequiredViewAsType(source, R.id.userinfo_sex_tv, "field 'mUserinfoSexTv'", TextView.class);
        target.mUserinfoAreaTv = Utils.findRequiredViewAsType(source, R.id.userinfo_area_tv, "field 'mUserinfoAreaTv'", TextView.class);
        target.mUserQQTv = Utils.findRequiredViewAsType(source, R.id.userinfo_qq_tv, "field 'mUserQQTv'", TextView.class);
        target.mUserMobileTv = Utils.findRequiredViewAsType(source, R.id.userinfo_mobile_tv, "field 'mUserMobileTv'", TextView.class);
        target.mUserinfoVerifyName = Utils.findRequiredViewAsType(source, R.id.userinfo_verify_tv, "field 'mUserinfoVerifyName'", TextView.class);
        // The verify row is both stored in a field and made clickable, which is why its
        // description names both the field and the method.
        target.mVerifyRl = Utils.findRequiredView(source, R.id.userinfo_verify_rl, "field 'mVerifyRl' and method 'onViewClicked'");
        target.mVerifyRl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mUserInfoIntroduce = Utils.findRequiredViewAsType(source, R.id.userinfo_introduce_tv, "field 'mUserInfoIntroduce'", TextView.class);
        target.mUserBadge = Utils.findRequiredViewAsType(source, R.id.userinfo_badge, "field 'mUserBadge'", SimpleDraweeView.class);
        // Rows used only for clicks are not stored on the fragment. The listener is attached to
        // the view that was found.
        Utils.findRequiredView(source, R.id.userinfo_icon_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_nickname_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_sex_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_area_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_mobile_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_qq_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_introduce_rl, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        Utils.findRequiredView(source, R.id.userinfo_safe_tutorial_tv, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call returns early because target is already null. Clearing the fields stops the
     * fragment from holding views after they are gone. Click listeners stay attached to the views.
     */
    @Override
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.mUserinfoIconSd = null;
        target.mUserinfoNicknameTv = null;
        target.mUserinfoSexTv = null;
        target.mUserinfoAreaTv = null;
        target.mUserQQTv = null;
        target.mUserMobileTv = null;
        target.mUserinfoVerifyName = null;
        target.mVerifyRl = null;
        target.mUserInfoIntroduce = null;
        target.mUserBadge = null;
    }
}
