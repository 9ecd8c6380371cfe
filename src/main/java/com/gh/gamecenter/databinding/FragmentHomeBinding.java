package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.gh.common.view.ZoomCoordinatorLayout;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the home layout. It has two variables, a PersonalEntity and a
 * MessageUnreadEntity, and many views exposed by id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RelativeLayout headerLayout;
    public final SimpleDraweeView avatarView;
    public final TextView nameView;
    public final TextView levelView;
    public final ZoomCoordinatorLayout zoomLayout;
    public final View dividerView;
    public final ImageView settingsButton;
    public final ImageView messageButton;
    public final ConstraintLayout userInfoLayout;
    public final RecyclerView contentRecycler;
    public final TextView followCountView;
    public final RelativeLayout statusLayout;
    public final TextView fansCountView;
    public final SimpleDraweeView coverView;
    public final TextView gameCountView;
    public final LinearLayout tabsLayout;
    public final RelativeLayout tabContainer;
    public final StatusBarView statusBarView;
    public final ConstraintLayout contentLayout;
    public final TabIndicatorView tabIndicator;
    public final TabLayout tabLayout;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final RelativeLayout bannerLayout;
    public final SimpleDraweeView bannerImage;
    public final RelativeLayout gameLayout;
    public final LinearLayout followLayout;
    public final LinearLayout fansLayout;
    public final TextView followCountText;
    public final TextView fansCountText;
    public final TextView likeCountText;
    public final TextView collectCountText;
    public final LinearLayout historyLayout;
    public final TextView historyCountText;
    public final LinearLayout downloadLayout;
    public final TextView downloadCountText;
    public final TextView downloadLabelText;
    public final LinearLayout couponLayout;
    public final TextView couponCountText;
    public final AvatarBorderView vipBorderView;
    public final TextView vipLabelText;
    public final TextView vipTitleText;
    public final LinearLayout vipLayout;
    public final SimpleDraweeView vipIcon;
    public final TextView vipCountText;
    public final LinearLayout signLayout;
    public final TextView signText;
    public final View bottomDivider;
    public final ViewPager viewPager;

    /**
     * This holds the last entity passed to setPersonalEntity. It is null until the first call.
     */
    protected PersonalEntity mPersonalEntity;
    /**
     * This holds the last entity passed to setMessageUnreadEntity. Unlike the personal entity, it
     * has no public getter.
     */
    protected MessageUnreadEntity mMessageUnreadEntity;

    /**
     * The view arguments are assigned to fields in the same order they are declared. A subclass
     * must pass views in exactly this order, or the fields will point at the wrong views.
     */
    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, RelativeLayout headerLayout, SimpleDraweeView avatarView, TextView nameView, TextView levelView, ZoomCoordinatorLayout zoomLayout, View dividerView, ImageView settingsButton, ImageView messageButton, ConstraintLayout userInfoLayout, RecyclerView contentRecycler, TextView followCountView, RelativeLayout statusLayout, TextView fansCountView, SimpleDraweeView coverView, TextView gameCountView, LinearLayout tabsLayout, RelativeLayout tabContainer, StatusBarView statusBarView, ConstraintLayout contentLayout, TabIndicatorView tabIndicator, TabLayout tabLayout, TextView titleView, Toolbar toolbar, RelativeLayout bannerLayout, SimpleDraweeView bannerImage, RelativeLayout gameLayout, LinearLayout followLayout, LinearLayout fansLayout, TextView followCountText, TextView fansCountText, TextView likeCountText, TextView collectCountText, LinearLayout historyLayout, TextView historyCountText, LinearLayout downloadLayout, TextView downloadCountText, TextView downloadLabelText, LinearLayout couponLayout, TextView couponCountText, AvatarBorderView vipBorderView, TextView vipLabelText, TextView vipTitleText, LinearLayout vipLayout, SimpleDraweeView vipIcon, TextView vipCountText, LinearLayout signLayout, TextView signText, View bottomDivider, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.headerLayout = headerLayout;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.levelView = levelView;
        this.zoomLayout = zoomLayout;
        this.dividerView = dividerView;
        this.settingsButton = settingsButton;
        this.messageButton = messageButton;
        this.userInfoLayout = userInfoLayout;
        this.contentRecycler = contentRecycler;
        this.followCountView = followCountView;
        this.statusLayout = statusLayout;
        this.fansCountView = fansCountView;
        this.coverView = coverView;
        this.gameCountView = gameCountView;
        this.tabsLayout = tabsLayout;
        this.tabContainer = tabContainer;
        this.statusBarView = statusBarView;
        this.contentLayout = contentLayout;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
        this.gameLayout = gameLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.collectCountText = collectCountText;
        this.historyLayout = historyLayout;
        this.historyCountText = historyCountText;
        this.downloadLayout = downloadLayout;
        this.downloadCountText = downloadCountText;
        this.downloadLabelText = downloadLabelText;
        this.couponLayout = couponLayout;
        this.couponCountText = couponCountText;
        this.vipBorderView = vipBorderView;
        this.vipLabelText = vipLabelText;
        this.vipTitleText = vipTitleText;
        this.vipLayout = vipLayout;
        this.vipIcon = vipIcon;
        this.vipCountText = vipCountText;
        this.signLayout = signLayout;
        this.signText = signText;
        this.bottomDivider = bottomDivider;
        this.viewPager = viewPager;
    }
    public abstract void setPersonalEntity(PersonalEntity PersonalEntity);
    /**
     * This returns the stored entity as it is, without copying it. It is null before any set call.
     */
    public PersonalEntity getPersonalEntity() {
        return mPersonalEntity;
    }
    public abstract void setMessageUnreadEntity(MessageUnreadEntity MessageUnreadEntity);

}
