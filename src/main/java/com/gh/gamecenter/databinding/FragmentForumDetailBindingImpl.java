/*
 * Binds one ForumDetailEntity to the forum detail header: it sets the name, the follow label and
 * the moderator text color, and it shows or hides the zone, moderator, info and top-content views.
 * setForumDetail stores the entity, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings later reads and clears the flags under the object lock. If either low
 * bit was set, it recomputes every derived value from the current entity and writes it into the
 * views. Bits 0x4 and above are set only in the pass's local copy and are never stored back into
 * mDirtyFlags.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.CustomOrderDrawChildLinearLayout;
import com.gh.common.view.GameIconView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.gamedetail.entity.ZoneEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.ArrayList;

public class FragmentForumDetailBindingImpl extends FragmentForumDetailBinding  {

    /**
     * Stays null because the layout has no included layouts that need binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 11 to 26 of the bindings array. Those views are found by id only and
     * get no bound values. Slots 0 to 10 are found through the layout's binding tags, which is why
     * the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forumContainer, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.appbar, 12);
        sViewsWithIds.put(R.id.headContainer, 13);
        sViewsWithIds.put(R.id.forumBackground, 14);
        sViewsWithIds.put(R.id.forumThumbBig, 15);
        sViewsWithIds.put(R.id.forumTopContentRv, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.toolbar, 17);
        sViewsWithIds.put(R.id.forumThumbSmall, 18);
        sViewsWithIds.put(R.id.tab_container, 19);
        sViewsWithIds.put(R.id.fragment_tab_indicator, 20);
        sViewsWithIds.put(R.id.fragment_tab_layout, 21);
        sViewsWithIds.put(com.ghyx.game.R.id.filterContainer, 22);
        sViewsWithIds.put(com.ghyx.game.R.id.forumFilter, 23);
        sViewsWithIds.put(com.ghyx.game.R.id.filterArrow, 24);
        sViewsWithIds.put(R.id.fragment_view_pager, 25);
        sViewsWithIds.put(R.id.community_edit, 26);
    }
    /**
     * Kept only so its binding tag can be cleared; it receives no values.
     */
    private final RelativeLayout mboundView0;
    /**
     * Its visibility follows placeholderVisible through visibleInvisible, so when hidden it still
     * takes up its space.
     */
    private final View mboundView10;
    /**
     * Shown when the forum has a zone or at least one moderator.
     */
    private final LinearLayout mboundView4;
    // runtime flag
    private long mDirtyFlags = -1L;

    public FragmentForumDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size of 27 is the highest slot, 26, plus one. mapBindings walks the view tree
        // once and fills each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentForumDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are passed in the exact parameter order of the FragmentForumDetailBinding
        // constructor. A wrong slot index puts the wrong view into a field or throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[12]
            , (ImageView) bindings[26]
            , (ImageView) bindings[24]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[3]
            , (SimpleDraweeView) bindings[14]
            , (CoordinatorLayout) bindings[11]
            , (TextView) bindings[23]
            , (TextView) bindings[2]
            , (GameIconView) bindings[15]
            , (GameIconView) bindings[18]
            , (RecyclerView) bindings[16]
            , (LinearLayout) bindings[1]
            , (TabIndicatorView) bindings[20]
            , (TabLayout) bindings[21]
            , (NoScrollableViewPager) bindings[25]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[13]
            , (CustomOrderDrawChildLinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (Space) bindings[7]
            , (RelativeLayout) bindings[19]
            , (TextView) bindings[9]
            , (Toolbar) bindings[17]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.communityFistIcon.setTag(null);
        this.forumCircle.setTag(null);
        this.forumTopContentContainer.setTag(null);
        this.zoneTv.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.moderatorContainer.setTag(null);
        this.moderatorTv.setTag(null);
        this.moderatorSpace.setTag(null);
        this.tvTitle.setTag(null);
        // Links this binding to the root view so that DataBindingUtil.getBinding(root) can find
        // it.
        setRootTag(root);
        // Forces a first full pass, so the header gets its null-entity state even if
        // setForumDetail is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that executeBindings tests, so the next pass
                // rebinds everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll call until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setForumDetail(ForumDetailEntity ForumDetail) {
        // The field is written outside the lock. Because the flag is set afterwards, a value
        // stored during a pass still triggers another pass.
        this.mForumDetail = ForumDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Passes this variable's property id to any listeners registered on the binding.
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means flags set while the pass runs are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumDetailEntity forumDetail = mForumDetail;
        // Non-zero when either the setter (0x1) or invalidateAll (0x2) ran. Otherwise the else
        // branch fills in defaults and no view is touched.
        long forumDetailDirty = dirtyFlags & 0x3L;
        boolean placeholderVisible = false;
        boolean forumDetailZoneIsNotNull;
        boolean hasBackground;
        int moderatorTextColor;
        boolean forumDetailModeratorSizeGt0;
        String followText;
        String forumDetailName;

        if (forumDetailDirty != 0) {
            ZoneEntity forumDetailZone;
            ArrayList<UserEntity> forumDetailModerator;
            String forumDetailBackground;
            MeEntity forumDetailMe;
            // With a null entity every part is null. The pass then shows the non-follower label,
            // an empty name, and hides the zone, moderator and top-content views.
            if (forumDetail != null) {
                forumDetailZone = forumDetail.getZone();
                forumDetailModerator = forumDetail.getModerator();
                forumDetailBackground = forumDetail.getBackground();
                forumDetailName = forumDetail.getName();
                forumDetailMe = forumDetail.getMe();
            }
            else {
                forumDetailZone = null;
                forumDetailModerator = null;
                forumDetailBackground = null;
                forumDetailName = null;
                forumDetailMe = null;
            }

            if (forumDetailZone != null) {
                forumDetailZoneIsNotNull = true;
            }
            else {
                forumDetailZoneIsNotNull = false;
            }

            // TextUtils.isEmpty treats both null and "" as "no background".
            boolean forumBackgroundIsEmpty = TextUtils.isEmpty(forumDetailBackground);
            if (forumDetailDirty != 0) {
                // The branch bits 0x4 to 0x200 mark which case was taken. Only 0x200 is read again
                // later, to decide whether top links are examined.
                dirtyFlags |= forumBackgroundIsEmpty ? 0x8L : 0x4L;
            }

            // A null moderator list counts as zero moderators.
            int forumDetailModeratorSize = forumDetailModerator != null ? forumDetailModerator.size() : 0;

            boolean meIsFollower;
            // A missing MeEntity counts as not following.
            if (forumDetailMe != null) {
                meIsFollower = forumDetailMe.isFollower();
            }
            else {
                meIsFollower = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= meIsFollower ? 0x20L : 0x10L;
            }

            hasBackground = !forumBackgroundIsEmpty;

            // moderator text is grey on the plain header and translucent white over a background image
            TextView colorView;
            int colorRes;
            if (forumBackgroundIsEmpty) {
                colorView = this.moderatorTv;
                colorRes = com.ghyx.game.R.color.text_999999;
            }
            else {
                colorView = this.moderatorTv;
                colorRes = com.ghyx.game.R.color.white_alpha_60;
            }
            // Resolves the color resource through the view's context, so the result is an ARGB int
            // and not a resource id.
            moderatorTextColor = getColorFromResource(colorView, colorRes);

            if (forumDetailModeratorSize > 0) {
                forumDetailModeratorSizeGt0 = true;
            }
            else {
                forumDetailModeratorSizeGt0 = false;
            }

            // Chooses one of two fixed labels depending on whether the current user follows the
            // forum.
            followText = meIsFollower ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";

            if ((dirtyFlags & 0x3L) != 0) {
                if (hasBackground) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= forumDetailModeratorSizeGt0 ? 0x80L : 0x40L;
            }
        }
        else {
            forumDetailModeratorSizeGt0 = false;
            forumDetailName = null;
            moderatorTextColor = 0;
            followText = null;
            forumDetailZoneIsNotNull = false;
            hasBackground = false;
        }

        // flag 0x200 is only set when the forum has a background
        boolean forumDetailTopLinkIsEmpty;
        // Top links are read only when 0x200 was set. Without a background,
        // forumDetailTopLinkIsEmpty stays false.
        if ((dirtyFlags & 0x200L) != 0) {
            ArrayList<LinkEntity> forumDetailTopLink;
            if (forumDetail != null) {
                forumDetailTopLink = forumDetail.getTopLink();
            }
            else {
                forumDetailTopLink = null;
            }
            // A null list and an empty list both count as empty.
            if ((forumDetailTopLink != null ? forumDetailTopLink.size() : 0) == 0) {
                forumDetailTopLinkIsEmpty = true;
            }
            else {
                forumDetailTopLinkIsEmpty = false;
            }
        }
        else {
            forumDetailTopLinkIsEmpty = false;
        }

        long bindDirty = dirtyFlags & 0x3L;
        // Shown if there is at least one moderator, or otherwise if a zone exists. For example, 0
        // moderators with a zone gives true; 0 moderators without a zone gives false.
        boolean infoContainerVisible = bindDirty != 0 ? forumDetailModeratorSizeGt0 ? true : forumDetailZoneIsNotNull : false;
        // The placeholder is visible only with a background and no top links. For example,
        // background "a.jpg" with an empty topLink gives true, while an empty background leaves it
        // false.
        if (bindDirty != 0 && hasBackground) {
            placeholderVisible = forumDetailTopLinkIsEmpty;
        }
        if (bindDirty != 0) {
            TextViewBindingAdapter.setText(this.communityFistIcon, followText);
            TextViewBindingAdapter.setText(this.forumCircle, forumDetailName);
            // visibleGone removes a view from layout when false, whereas mboundView10 below uses
            // visibleInvisible and keeps its space.
            BindingAdapters.visibleGone(this.forumTopContentContainer, Boolean.valueOf(hasBackground));
            BindingAdapters.visibleGone(this.zoneTv, Boolean.valueOf(forumDetailZoneIsNotNull));
            BindingAdapters.visibleInvisible(this.mboundView10, Boolean.valueOf(placeholderVisible));
            BindingAdapters.visibleGone(this.mboundView4, Boolean.valueOf(infoContainerVisible));
            BindingAdapters.visibleGone(this.moderatorContainer, Boolean.valueOf(forumDetailModeratorSizeGt0));
            BindingAdapters.visibleGone(this.moderatorTv, Boolean.valueOf(forumDetailModeratorSizeGt0));
            // The color is applied even when moderatorTv is hidden, so it is already correct when
            // the view is shown again.
            this.moderatorTv.setTextColor(moderatorTextColor);
            BindingAdapters.visibleGone(this.moderatorSpace, Boolean.valueOf(forumDetailModeratorSizeGt0));
            TextViewBindingAdapter.setText(this.tvTitle, forumDetailName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor passes a local field count of 0, so there are no
        // observed fields to react to.
        return false;
    }
}
