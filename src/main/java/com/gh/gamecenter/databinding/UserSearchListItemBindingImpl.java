/*
 * Turns one FollowersOrFansEntity into the follow button, the images and the texts of a
 * user_search_list_item row. setEntity stores the entity, sets dirty bit 0x1 and schedules a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the bits, derives
 * every display value from the entity, and writes all views whenever bit 0x1 or 0x2 was set. The
 * constructor receives the views found by mapBindings, hands them to the base class and
 * invalidates, so the first pass fills every view even before any entity is set.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ghyx.game.R;

/**
 * Binding for a follower or fan row: avatar, badge, auth icon, fan count, name, introduction and a
 * follow button.
 */
public class UserSearchListItemBindingImpl extends UserSearchListItemBinding {

    /**
     * The layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * No extra id-only views, so every slot 0 to 8 is a bound view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * 9 is the number of binding slots: the root at 0 and the eight child views at 1 to 8.
     */
    public UserSearchListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The slots are used as follows: 8 is the follow button, 1 the user icon, 2 the auth icon, 4
     * the badge icon, 5 the badge name, 7 the fan count text, 3 the user name and 6 the
     * introduction.
     */
    private UserSearchListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field names here differ from the roles they get in executeBindings: for example nameView
        // receives the avatar image and descView is the follow button.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // mapBindings has already put each view in its slot, so the layout tags on these views are
        // cleared.
        this.attentionTv.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.personalHeaderAvatarView.setTag(null);
        this.backgroundView.setTag(null);
        this.followCountView.setTag(null);
        this.personalHeaderPostCount.setTag(null);
        this.personalHeaderTvFans.setTag(null);
        this.personalHeaderTvFollow.setTag(null);
        // Records this binding on the root view, where the data binding library looks it up later.
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings writes every view. With no entity set yet,
        // the views show the defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags instead of ORing into them. The initial all-ones value,
                // or a pending 0x1, becomes 0x2, which still passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each setEntity.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable com.gh.gamecenter.entity.FollowersOrFansEntity User) {
        this.mEntity = User;
        synchronized(this) {
            // The OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property-change callbacks with property id 15 before the rebind is
        // requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.entity, which tells the caller that any other id was not
        // handled. A value that is not a FollowersOrFansEntity fails the cast with
        // ClassCastException.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((com.gh.gamecenter.entity.FollowersOrFansEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never
        // anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean userBadge = false;
        // The locals are declared before the lock so they keep defaults when nothing is dirty.
        com.gh.gamecenter.entity.MeEntity userMe1 = null;
        java.lang.String userIcon = null;
        java.lang.String userBadgeIcon = null;
        java.lang.String userBadgeName = null;
        java.lang.String userAuthIcon = null;
        com.gh.gamecenter.entity.Badge userBadge1 = null;
        com.gh.gamecenter.entity.FollowersOrFansEntity.Count userCount = null;
        int countFans = 0;
        int userMeFollowerFollowTextColor = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. A setEntity that arrives during the
            // rest of this method sets fresh bits and schedules another pass, so its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The entity is read once into a local, so every value in this pass comes from the same
        // entity even if setEntity runs meanwhile.
        com.gh.gamecenter.entity.FollowersOrFansEntity user = this.mEntity;
        java.lang.String userMeFollowerUnfollow = null;
        android.graphics.drawable.Drawable followBg = null;
        java.lang.String userName = null;
        com.gh.gamecenter.entity.Auth userAuth = null;
        boolean userIntroduceEmpty = false;
        java.lang.String userCountFans = null;
        java.lang.String userIntroduce = null;
        boolean userMeFollower = false;

        // The 0x3 mask covers 0x1 (setEntity) and 0x2 (invalidateAll). A pass with neither bit set
        // leaves every view as it is.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves every derived value at its default: not following, empty
                // introduction, "0 粉丝".
                if (user != null) {
                    // read user.icon
                    userIcon = user.getIcon();
                    // read user.count
                    userCount = user.getCount();
                    // read user.name
                    userName = user.getName();
                    // read user.me
                    userMe1 = user.getMe();
                    // read user.badge
                    userBadge1 = user.getBadge();
                    // read user.auth
                    userAuth = user.getAuth();
                    // read user.introduce
                    userIntroduce = user.getIntroduce();
                }


                // read user.count.fans
                if (userCount != null) {
                    // With fans equal to 12 the text becomes "12 粉丝". A null count also leaves
                    // countFans at 0.
                    countFans = userCount.getFans();
                }

                // read user.me.follower
            if (userMe1 != null) {
                // When isFollower() is true, the button gets "已关注", text_999999 and
                // bg_shape_f5_radius_999. When it is false or me is null, it gets "关注", theme_font
                // and bg_forum_follow.
                userMeFollower = userMe1.isFollower();
            }
            // These branch bits are only recorded in the local copy; the binding always rebinds
            // everything, so they affect nothing below.
            if((dirtyFlags & 0x3L) != 0) {
                if(userMeFollower) {
                        dirtyFlags |= 0x8L | 0x20L | 0x200L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x100L;
                }
            }

                // read user.badge.icon and user.badge.name
                if (userBadge1 != null) {
                    userBadgeIcon = userBadge1.getIcon();
                    userBadgeName = userBadge1.getName();
                }

                // read user.badge != null
                userBadge = userBadge1 != null;

                // read TextUtils.isEmpty(user.introduce)
                userIntroduceEmpty = TextUtils.isEmpty(userIntroduce);
            if((dirtyFlags & 0x3L) != 0) {
                if(userIntroduceEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read user.auth.icon
                if (userAuth != null) {
                    // A null auth leaves the auth icon url null when it is passed to loadIcon.
                    userAuthIcon = userAuth.getIcon();
                }


                // read user.count.fans + (" 粉丝")
                userCountFans = (countFans) + (" 粉丝");


                // read user.me.follower ? "已关注" : "关注"
                userMeFollowerUnfollow = userMeFollower ? "已关注" : "关注";


                // read user.me.follower ? @color/text_999999 : @color/theme_font
                userMeFollowerFollowTextColor = getColorFromResource(this.attentionTv, userMeFollower ? R.color.text_999999 : R.color.theme_font);


                // read user.me.follower ? @drawable/bg_shape_f5_radius_999 : @drawable/bg_forum_follow
                followBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.attentionTv.getContext(), userMeFollower ? R.drawable.bg_shape_f5_radius_999 : R.drawable.bg_forum_follow);
        }
        // empty introduce falls back to a default text
        java.lang.String userIntroduceIsEmpty = ((dirtyFlags & 0x3L) != 0) ? (userIntroduceEmpty ? "这是一个很神秘的崽~" : userIntroduce) : null;
        // Views are written only when 0x1 or 0x2 was set. Otherwise they keep what they already
        // show.
        if ((dirtyFlags & 0x3L) != 0) {

            // Background, text and color are all derived from the same follow flag, so they always
            // change together.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.attentionTv, followBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attentionTv, userMeFollowerUnfollow);
            // setTextColor receives the color int already resolved by getColorFromResource, not a
            // resource id.
            this.attentionTv.setTextColor(userMeFollowerFollowTextColor);
            com.gh.common.binding.BindingAdapters.loadImage(this.nameView, userIcon);
            com.gh.common.binding.BindingAdapters.loadIcon(this.personalHeaderAvatarView, userAuthIcon);
            com.gh.common.binding.BindingAdapters.loadIcon(this.backgroundView, userBadgeIcon);
            // The badge icon and badge name are shown only when a badge object exists, even if its
            // icon or name is null.
            com.gh.common.binding.BindingAdapters.setVisible(this.backgroundView, userBadge);
            com.gh.common.binding.BindingAdapters.setVisible(this.followCountView, userBadge);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followCountView, userBadgeName);
            // Set directly instead of through the adapter, so the text is always reapplied even if
            // unchanged.
            this.personalHeaderPostCount.setText(userCountFans);
            // The user name goes into personalHeaderTvFans.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalHeaderTvFans, userName);
            // TextUtils.isEmpty treats both null and "" as empty, so either one shows the fallback
            // text. A whitespace-only introduction is shown as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalHeaderTvFollow, userIntroduceIsEmpty);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flags 2, 4, 8 (0x4L, 0x10L, 0x100L): user.me.follower is false
        flags 3, 5, 9 (0x8L, 0x20L, 0x200L): user.me.follower is true
        flag 6 (0x40L): user.introduce is not empty
        flag 7 (0x80L): user.introduce is empty
    flag mapping end*/
}
