package com.gh.gamecenter.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds the views of PersonalFragment's content (fragment_personal) to its fields and routes their
 * clicks to onViewClicked, as ButterKnife.bind(this, content) looks it up.
 */
public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    private final View[] clickViews;

    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.mListRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mListRefresh'", SwipeRefreshLayout.class);
        target.mPersonalBackground = Utils.findRequiredViewAsType(source, R.id.toolbar_background, "field 'mPersonalBackground'", SimpleDraweeView.class);
        target.mPersonalBackgroundShadow = Utils.findRequiredView(source, R.id.toolbar_background_shadow, "field 'mPersonalBackgroundShadow'");
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", AvatarBorderView.class);
        target.mUserIconSmall = Utils.findRequiredViewAsType(source, R.id.user_icon_small, "field 'mUserIconSmall'", SimpleDraweeView.class);
        target.mPersonalUserName = Utils.findRequiredViewAsType(source, R.id.personal_user_name, "field 'mPersonalUserName'", TextView.class);
        target.mPersonalUserNameSmall = Utils.findRequiredViewAsType(source, R.id.personal_user_name_small, "field 'mPersonalUserNameSmall'", TextView.class);
        target.mPersonalHome = Utils.findRequiredViewAsType(source, R.id.personal_home, "field 'mPersonalHome'", TextView.class);
        target.mPersonalSign = Utils.findRequiredViewAsType(source, R.id.personal_sign, "field 'mPersonalSign'", ImageView.class);
        target.mPersonalMsg = Utils.findRequiredViewAsType(source, R.id.personal_msg, "field 'mPersonalMsg'", ImageView.class);
        target.mPersonalLogin = Utils.findRequiredView(source, R.id.personal_login, "field 'mPersonalLogin'");
        target.mFuncRecyclerView = Utils.findRequiredViewAsType(source, R.id.personal_function, "field 'mFuncRecyclerView'", RecyclerView.class);
        target.mLoginMessageHint = Utils.findRequiredViewAsType(source, R.id.id_personal_login_message_hint, "field 'mLoginMessageHint'", TextView.class);
        target.personalNewFansTips = Utils.findRequiredView(source, R.id.id_personal_home_new_fans_tips, "field 'personalNewFansTips'");
        target.mPersonalBadge = Utils.findRequiredViewAsType(source, R.id.personal_badge, "field 'mPersonalBadge'", RelativeLayout.class);
        target.mPersonalBadgeTv = Utils.findRequiredViewAsType(source, R.id.personal_tv_badge, "field 'mPersonalBadgeTv'", ImageView.class);
        target.mPersonalMyBadgeIcon = Utils.findRequiredViewAsType(source, R.id.personal_my_badge_icon, "field 'mPersonalMyBadgeIcon'", ImageView.class);
        target.mPersonalBadgeIcon = Utils.findRequiredViewAsType(source, R.id.personal_badge_icon, "field 'mPersonalBadgeIcon'", SimpleDraweeView.class);
        target.mPersonalBadgeCountTv = Utils.findRequiredViewAsType(source, R.id.personal_badge_count_tvc, "field 'mPersonalBadgeCountTv'", TextView.class);
        target.mPersonalBadgeTips = Utils.findRequiredView(source, R.id.personal_badge_tips, "field 'mPersonalBadgeTips'");

        DebouncingOnClickListener listener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        int[] clickIds = {R.id.collapsingToolbar, R.id.toolbar, R.id.personal_info, R.id.personal_home, R.id.personal_user_icon, R.id.personal_login, R.id.personal_user_name, R.id.personal_user_small_icon, R.id.personal_user_name_small, R.id.iv_arrow, R.id.personal_msg, R.id.personal_badge};
        clickViews = new View[clickIds.length];
        for (int i = 0; i < clickIds.length; i++) {
            clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
            clickViews[i].setOnClickListener(listener);
        }
    }

    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.appbar = null;
        target.mListRefresh = null;
        target.mPersonalBackground = null;
        target.mPersonalBackgroundShadow = null;
        target.mUserIcon = null;
        target.mUserIconSmall = null;
        target.mPersonalUserName = null;
        target.mPersonalUserNameSmall = null;
        target.mPersonalHome = null;
        target.mPersonalSign = null;
        target.mPersonalMsg = null;
        target.mPersonalLogin = null;
        target.mFuncRecyclerView = null;
        target.mLoginMessageHint = null;
        target.personalNewFansTips = null;
        target.mPersonalBadge = null;
        target.mPersonalBadgeTv = null;
        target.mPersonalMyBadgeIcon = null;
        target.mPersonalBadgeIcon = null;
        target.mPersonalBadgeCountTv = null;
        target.mPersonalBadgeTips = null;

        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
    }
}
