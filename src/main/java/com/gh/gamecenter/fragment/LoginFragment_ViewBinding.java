/*
 * Binds the login layout's views into LoginFragment's fields and routes clicks on ten views to its
 * onClick, in the form ButterKnife generates. The constructor must run once the layout exists and
 * before the fragment uses those fields. unbind clears them and may be called only once.
 */
package com.gh.gamecenter.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null after that marks the binding as cleared.
     */
    private LoginFragment target;


    /**
     * Each lookup fails with an error naming the field when the layout lacks the id, so a missing
     * or mistyped view shows up at bind time rather than as a later null.
     */
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;
        target.mLoginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'mLoginPhoneEt'",
                EditText.class);
        target.mLoginPassEt = Utils.findRequiredViewAsType(source, R.id.login_pass_et, "field 'mLoginPassEt'",
                EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.login_captcha, "field 'mLoginCaptcha' and method 'onClick'");
        target.mLoginCaptcha = Utils.castView(view, R.id.login_captcha, "field 'mLoginCaptcha'", TextView.class);
        // Each listener forwards to the single target.onClick, which switches on the view id; the
        // debouncing base class drops a click that arrives before it has re-enabled itself after
        // the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.login_phone_btn, "field 'mLoginBtn' and method 'onClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_phone_btn, "field 'mLoginBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These views get fields only, with no listeners; the fragment sets up the agreement links
        // inside mPrivacyPolicy itself.
        target.mPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.login_privacy_policy, "field " +
                "'mPrivacyPolicy'", TextView.class);
        target.mLoginInviteContainer = Utils.findRequiredView(source, R.id.login_invite_container, "field " +
                "'mLoginInviteContainer'");
        target.mLoginInviteEt = Utils.findRequiredViewAsType(source, R.id.login_invite_et, "field 'mLoginInviteEt'",
                EditText.class);
        target.mLoginPhoneContainer = Utils.findRequiredViewAsType(source, R.id.login_phone_container, "field " +
                "'mLoginPhoneContainer'",
                RelativeLayout.class);
        target.mPolicyContainer = Utils.findRequiredViewAsType(source, R.id.policyContainer, "field 'mPolicyContainer'",
                LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.checkIv, "field 'mCheckIv' and method 'onClick'");
        target.mCheckIv = Utils.castView(view, R.id.checkIv, "field 'mCheckIv'", CheckableImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.quickLoginTv, "field 'mQuickLoginTv' and method 'onClick'");
        target.mQuickLoginTv = Utils.castView(view, R.id.quickLoginTv, "field 'mQuickLoginTv'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The social, close and extra agreement views have no field and are bound only for clicks.
        view = Utils.findRequiredView(source, R.id.login_qq_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_weibo_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_wechat_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_close_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkClickView1, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.checkClickView2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Throws on a second call. It nulls the fields this class set, so the fragment must not use
     * them afterwards; the click listeners stay on the views.
     */
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mLoginPhoneEt = null;
        target.mLoginPassEt = null;
        target.mLoginCaptcha = null;
        target.mLoginBtn = null;
        target.mPrivacyPolicy = null;
        target.mLoginInviteContainer = null;
        target.mLoginInviteEt = null;
        target.mLoginPhoneContainer = null;
        target.mPolicyContainer = null;
        target.mCheckIv = null;
        target.mQuickLoginTv = null;
    }
}
