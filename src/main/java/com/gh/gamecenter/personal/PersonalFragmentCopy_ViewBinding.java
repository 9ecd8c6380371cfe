/*
 * Binds a PersonalFragmentCopy's view fields and click handling to the views under a root, using
 * the ButterKnife Unbinder pattern. The constructor looks up each id with Utils.findRequiredView
 * or findRequiredViewAsType and stores the result on target. For each clickable view it also keeps
 * a private reference and installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind runs after the constructor and only once: it nulls the target
 * fields, then detaches the listeners through the private references. Those references are the
 * only way unbind reaches clickable views that have no target field, such as history or draft.
 */
package com.gh.gamecenter.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class PersonalFragmentCopy_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null here marks the bindings as already
     * cleared.
     */
    private PersonalFragmentCopy target;

    /**
     * One private reference for each view that has a listener. Each is set in the constructor and
     * is used only by unbind to remove that listener.
     */
    private View viewLoginQq;

    private View viewLoginWeibo;

    private View viewUserIcon;

    private View viewUserName;

    private View viewPersonalGame;

    private View viewPersonalShare;

    private View viewPersonalSuggestion;

    private View viewPersonalSetting;

    private View viewPersonalAsk;

    private View viewPersonalHistory;

    private View viewPersonalHome;

    private View viewPersonalDraft;

    private View viewPersonalVideoManager;

    private View viewPersonalBindWechat;

    public PersonalFragmentCopy_ViewBinding(final PersonalFragmentCopy target, View source) {
        this.target = target;

        //得到scrollview
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        // Reused for every clickable lookup. Each result is copied into its own fields before the
        // next lookup overwrites it.
        View view;
        //找到id为personal_login_qq的控件,视为view
        view = Utils.findRequiredView(source, R.id.personal_login_qq, "field 'mLoginQq' and method 'onViewClicked'");
        //将view赋给target
        target.mLoginQq = view;
        // Keeping the view here as well lets unbind remove its listener after target.mLoginQq has
        // already been nulled.
        viewLoginQq = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches onViewClicked once. Every clickable view routes to that same
        // method, which has to tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //得到login_wechat控件
        target.mLoginWechat = Utils.findRequiredView(source, R.id.personal_login_wechat, "field 'mLoginWechat'");


        // The description string only feeds the error that Utils raises when the id is missing
        // from source.
        view = Utils.findRequiredView(source, R.id.personal_login_weibo, "field 'mLoginWeibo' and method 'onViewClicked'");

        target.mLoginWeibo = view;
        viewLoginWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_user_icon, "field 'mUserIcon' and method 'onViewClicked'");

        // castView checks that the found view is a SimpleDraweeView and fails with the field
        // description if it is not. The same object is stored both as mUserIcon and as
        // viewUserIcon.
        target.mUserIcon = Utils.castView(view, R.id.personal_user_icon, "field 'mUserIcon'", SimpleDraweeView.class);
        viewUserIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_user_name, "field 'mUserName' and method 'onViewClicked'");

        target.mUserName = Utils.castView(view, R.id.personal_user_name, "field 'mUserName'", TextView.class);
        viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //得到各种图标与文字,无点击事件
        target.mLoginQqIcon = Utils.findRequiredViewAsType(source, R.id.login_qq_icon, "field 'mLoginQqIcon'", ImageView.class);
        target.mLoginQqTv = Utils.findRequiredViewAsType(source, R.id.login_qq_tv, "field 'mLoginQqTv'", TextView.class);
        target.mLoginWechatIcon = Utils.findRequiredViewAsType(source, R.id.login_wechat_icon, "field 'mLoginWechatIcon'", ImageView.class);
        target.mLoginWechatTv = Utils.findRequiredViewAsType(source, R.id.login_wechat_tv, "field 'mLoginWechatTv'", TextView.class);
        target.mLoginWeiboIcon = Utils.findRequiredViewAsType(source, R.id.login_weibo_icon, "field 'mLoginWeiboIcon'", ImageView.class);
        target.mLoginWeiboTv = Utils.findRequiredViewAsType(source, R.id.login_weibo_tv, "field 'mLoginWeiboTv'", TextView.class);

        // Game, share, suggestion, setting and ask follow the same pattern: a target field, a
        // private reference and a forwarding listener.
        view = Utils.findRequiredView(source, R.id.personal_game, "field 'mPersonalGame' and method 'onViewClicked'");

        target.mPersonalGame = view;
        viewPersonalGame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.personal_share, "field 'mPersonalShare' and method 'onViewClicked'");

        target.mPersonalShare = view;
        viewPersonalShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.personal_suggestion, "field 'mPersonalSuggestion' and method 'onViewClicked'");

        target.mPersonalSuggestion = view;
        viewPersonalSuggestion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        // Hint views get only a target field. With no listener, no private reference is kept for
        // them.
        target.mPersonalSettingUpdateHint = Utils.findRequiredViewAsType(source, R.id.personal_setting_update_hint, "field 'mPersonalSettingUpdateHint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.personal_setting, "field 'mPersonalSetting' and method 'onViewClicked'");

        target.mPersonalSetting = view;
        viewPersonalSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mLoginMessageHint = Utils.findRequiredViewAsType(source, R.id.login_message_hint, "field 'mLoginMessageHint'", TextView.class);
        // Bound as a plain View without a cast, like mLoginWechat, so any view type under this id
        // is accepted.
        target.mIconHint = Utils.findRequiredView(source, R.id.user_icon_hint, "field 'mIconHint'");

        view = Utils.findRequiredView(source, R.id.personal_ask, "field 'mPersonalAsk' and method 'onViewClicked'");

        target.mPersonalAsk = view;
        viewPersonalAsk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        target.mFansHint = Utils.findRequiredViewAsType(source, R.id.personal_home_fans_hint, "field 'mFansHint'", TextView.class);
        target.mUserBadge = Utils.findRequiredViewAsType(source, R.id.personal_user_badge, "field 'mUserBadge'", SimpleDraweeView.class);


        // History, home, draft, video manager and bind wechat have no field on target; the
        // description names only the method. The private reference is the only handle unbind has
        // on them.
        view = Utils.findRequiredView(source, R.id.personal_history, "method 'onViewClicked'");

        viewPersonalHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_home, "method 'onViewClicked'");

        viewPersonalHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_draft, "method 'onViewClicked'");

        viewPersonalDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.personal_video_manager, "method 'onViewClicked'");

        viewPersonalVideoManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.personal_bind_wechat, "method 'onViewClicked'");

        viewPersonalBindWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first means a second unbind sees null and
        // throws below.
        PersonalFragmentCopy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, every view field on target is null, so any target code that runs after
        // unbind and reads them has to handle null.
        target.mScrollView = null;
        target.mLoginQq = null;
        target.mLoginWechat = null;
        target.mLoginWeibo = null;
        target.mUserIcon = null;
        target.mUserName = null;
        target.mLoginQqIcon = null;
        target.mLoginQqTv = null;
        target.mLoginWechatIcon = null;
        target.mLoginWechatTv = null;
        target.mLoginWeiboIcon = null;
        target.mLoginWeiboTv = null;
        target.mPersonalGame = null;
        target.mPersonalShare = null;
        target.mPersonalSuggestion = null;
        target.mPersonalSettingUpdateHint = null;
        target.mPersonalSetting = null;
        target.mLoginMessageHint = null;
        target.mIconHint = null;
        target.mPersonalAsk = null;
        target.mFansHint = null;
        target.mUserBadge = null;

        // Each anonymous listener captures target, so removing it from the view also drops the
        // view's hold on the fragment.
        viewLoginQq.setOnClickListener(null);
        viewLoginQq = null;
        viewLoginWeibo.setOnClickListener(null);
        viewLoginWeibo = null;
        viewUserIcon.setOnClickListener(null);
        viewUserIcon = null;
        viewUserName.setOnClickListener(null);
        viewUserName = null;
        viewPersonalGame.setOnClickListener(null);
        viewPersonalGame = null;
        viewPersonalShare.setOnClickListener(null);
        viewPersonalShare = null;
        viewPersonalSuggestion.setOnClickListener(null);
        viewPersonalSuggestion = null;
        viewPersonalSetting.setOnClickListener(null);
        viewPersonalSetting = null;
        viewPersonalAsk.setOnClickListener(null);
        viewPersonalAsk = null;
        viewPersonalHistory.setOnClickListener(null);
        viewPersonalHistory = null;
        viewPersonalHome.setOnClickListener(null);
        viewPersonalHome = null;
        viewPersonalDraft.setOnClickListener(null);
        viewPersonalDraft = null;
        viewPersonalVideoManager.setOnClickListener(null);
        viewPersonalVideoManager = null;
        viewPersonalBindWechat.setOnClickListener(null);
        viewPersonalBindWechat = null;
    }
}
