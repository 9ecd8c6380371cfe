/*
 * Assigns each of the fragment's bound view fields by looking up its id in the inflated root view,
 * and clears them all again on unbind. Every field listed here must have a matching view in the
 * layout for binding to succeed.
 */
package com.gh.gamecenter.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

public class MainWrapperFragment_ViewBinding implements Unbinder {
    private MainWrapperFragment target;

    public MainWrapperFragment_ViewBinding(MainWrapperFragment mainWrapperFragment, View view) {
        this.target = mainWrapperFragment;
        // findRequiredView throws an IllegalStateException naming the given field when the id is
        // absent, so a layout missing any of these views fails at bind time rather than later.
        mainWrapperFragment.mShadowView = Utils.findRequiredView(view, R.id.view_shadow, "field 'mShadowView'");
        mainWrapperFragment.mGameTab = Utils.findRequiredView(view, R.id.main_tab_game, "field 'mGameTab'");
        mainWrapperFragment.mMessageHintIv = Utils.findRequiredView(view, R.id.main_iv_message_hint, "field 'mMessageHintIv'");
        mainWrapperFragment.mTabCommunity = Utils.findRequiredView(view, R.id.main_tab_community, "field 'mTabCommunity'");
        // The typed lookup also checks the view's class and fails with the field name if it
        // differs; for example, lottieMine must be a SimpleDraweeView.
        mainWrapperFragment.mTabGameIcon = Utils.findRequiredViewAsType(view, R.id.main_tab_game_icon, "field 'mTabGameIcon'", CheckableImageView.class);
        mainWrapperFragment.mTabVideo = Utils.findRequiredView(view, R.id.main_tab_video, "field 'mTabVideo'");
        mainWrapperFragment.mLottieHome = Utils.findRequiredViewAsType(view, R.id.lottieHome, "field 'mLottieHome'", LottieAnimationView.class);
        mainWrapperFragment.mLottieGame = Utils.findRequiredViewAsType(view, R.id.lottieGame, "field 'mLottieGame'", LottieAnimationView.class);
        mainWrapperFragment.mLottieVideo = Utils.findRequiredViewAsType(view, R.id.lottieVideo, "field 'mLottieVideo'", LottieAnimationView.class);
        mainWrapperFragment.mLottieBBS = Utils.findRequiredViewAsType(view, R.id.lottieCommunity, "field 'mLottieBBS'", LottieAnimationView.class);
        mainWrapperFragment.mLottieMine = Utils.findRequiredViewAsType(view, R.id.lottieMine, "field 'mLottieMine'", SimpleDraweeView.class);
        mainWrapperFragment.mTabGameName = Utils.findRequiredViewAsType(view, R.id.main_tab_game_name, "field 'mTabGameName'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared before the fields; nulling every field
        // drops the fragment's references to the view hierarchy.
        MainWrapperFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mShadowView = null;
        target.mGameTab = null;
        target.mMessageHintIv = null;
        target.mTabCommunity = null;
        target.mTabGameIcon = null;
        target.mTabVideo = null;
        target.mLottieHome = null;
        target.mLottieGame = null;
        target.mLottieVideo = null;
        target.mLottieBBS = null;
        target.mLottieMine = null;
        target.mTabGameName = null;
    }
}
