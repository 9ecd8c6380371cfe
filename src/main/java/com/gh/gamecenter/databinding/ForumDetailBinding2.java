/*
 * Binds a ForumDetailEntity onto a forum screen layout that also includes three state layouts,
 * held as the reuseNoConnection, reuseNoneData and reuseLoading bindings. It fills the follow
 * label and title text and decides whether the banner, subtitle, divider and moderator views show,
 * plus one padding value. setForumDetail and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes the mask under the lock, derives display values from the entity
 * only when a forum bit is set, writes them to the views, and then runs the three included
 * bindings. invalidateAll and hasPendingBindings also forward to the included bindings, and
 * onFieldChange marks one bit per include.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ViewPagerSwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.CustomOrderDrawChildLinearLayout;
import com.gh.common.view.GameIconView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.entity.ForumDetailEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.ArrayList;

public class ForumDetailBinding2 extends ForumDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // The capacity of 39 matches the bindings array size. The includes are registered on the
        // root, index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The names, slots and layout resources are matched by position. The three arrays must
        // stay in the same order, or an include would land in the wrong slot or be bound with the
        // wrong layout.
        sIncludes.setIncludes(0, new String[]{"reuse_no_connection", "reuse_none_data", "reuse_loading"},
            new int[]{11, 12, 13},
            new int[]{R.layout.reuse_no_connection, R.layout.reuse_none_data, R.layout.reuse_loading});
        // Slots 14 to 38 are views found by id only. Slots 1 to 10 are found through binding tags,
        // and 11 to 13 hold the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 14);
        sViewsWithIds.put(R.id.forumContainer, 15);
        sViewsWithIds.put(R.id.appbar, 16);
        sViewsWithIds.put(R.id.headContainer, 17);
        sViewsWithIds.put(R.id.forumBackground, 18);
        sViewsWithIds.put(R.id.forumThumbBig, 19);
        sViewsWithIds.put(R.id.forumNameContainer, 20);
        sViewsWithIds.put(R.id.forumRuleContainer, 21);
        sViewsWithIds.put(R.id.moderatorGuideContainer, 22);
        sViewsWithIds.put(R.id.moderatorGuideClose, 23);
        sViewsWithIds.put(R.id.forumTopContentRv, 24);
        sViewsWithIds.put(R.id.toolbar, 25);
        sViewsWithIds.put(R.id.forumThumbSmall, 26);
        sViewsWithIds.put(R.id.searchIv, 27);
        sViewsWithIds.put(R.id.tab_container, 28);
        sViewsWithIds.put(R.id.fragment_tab_indicator, 29);
        sViewsWithIds.put(R.id.fragment_tab_layout, 30);
        sViewsWithIds.put(R.id.filterContainer, 31);
        sViewsWithIds.put(R.id.forumFilter, 32);
        sViewsWithIds.put(R.id.filterArrow, 33);
        sViewsWithIds.put(R.id.videoFilterContainer, 34);
        sViewsWithIds.put(R.id.videoForumFilter, 35);
        sViewsWithIds.put(R.id.videoFilterArrow, 36);
        sViewsWithIds.put(R.id.fragment_view_pager, 37);
        sViewsWithIds.put(R.id.community_edit, 38);
    }
    // views

    private final RelativeLayout rootLayout;
    private final View bannerMaskView;
    private final View dividerView;
    // variables

    // 0x1-0x4: included layouts, 0x8: forumDetail, 0x10: full invalidation
    private long mDirtyFlags = -1L;
    public ForumDetailBinding2(
        DataBindingComponent bindingComponent, View root) {
        // 39 slots: the root at 0, ten tagged views, the three includes at 11 to 13, and the
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes,
            sViewsWithIds));
    }

    private ForumDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 3 is the number of observed local fields. It matches the three included bindings that
        // onFieldChange handles as ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (AppBarLayout) bindings[16]
            , (ImageView) bindings[38]
            , (ImageView) bindings[33]
            , (LinearLayout) bindings[31]
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[18]
            , (CoordinatorLayout) bindings[15]
            , (ImageView) bindings[2]
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[20]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[21]
            , (GameIconView) bindings[19]
            , (GameIconView) bindings[26]
            , (RecyclerView) bindings[24]
            , (LinearLayout) bindings[1]
            , (TabIndicatorView) bindings[29]
            , (TabLayout) bindings[30]
            , (NoScrollableViewPager) bindings[37]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[17]
            , (CustomOrderDrawChildLinearLayout) bindings[6]
            , (TextView) bindings[23]
            , (RelativeLayout) bindings[22]
            , (TextView) bindings[7]
            , (ViewPagerSwipeRefreshLayout) bindings[14]
            , (LoadingBinding) bindings[13]
            , (NoConnectionBinding) bindings[11]
            , (ReuseNoneDataBinding) bindings[12]
            , (ImageView) bindings[27]
            , (RelativeLayout) bindings[28]
            , (TextView) bindings[9]
            , (Toolbar) bindings[25]
            , (ImageView) bindings[36]
            , (LinearLayout) bindings[34]
            , (TextView) bindings[35]
        );
        // followTv and the other fields cleared here are assigned by the superclass constructor,
        // so these calls must come after super().
        this.followTv.setTag(null);

        this.ivBanner.setTag(null);

        this.titleTv.setTag(null);

        this.llBottom.setTag(null);

        this.tvSubtitle.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.dividerView = (View) bindings[10];
        this.dividerView.setTag(null);

        this.bannerMaskView = (View) bindings[3];
        this.bannerMaskView.setTag(null);

        this.drawOrderLayout.setTag(null);

        this.moderatorTv.setTag(null);

        // Links each included binding to this one as its container. executeBindings later drives
        // them through executeBindingsOn.
        setContainedBinding(this.reuseLoading);
        setContainedBinding(this.reuseNoneData);
        setContainedBinding(this.reuseNoConnection);

        this.tvTitleSmall.setTag(null);

        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced. 0x10 falls inside the
                // 0x18 mask, so the next pass rewrites every forum view even when forumDetail is
                // null.
                mDirtyFlags = 0x10L;
        }
        // The included layouts are invalidated too, so a full refresh also rebinds them.
        reuseNoneData.invalidateAll();
        reuseNoConnection.invalidateAll();
        reuseLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if its own mask is non-zero or if any included binding has
        // pending work.
        if (reuseNoneData.hasPendingBindings()) {
            return true;
        }
        if (reuseNoConnection.hasPendingBindings()) {
            return true;
        }
        if (reuseLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the forumDetail id is accepted. Other ids return false, and a wrong value type
        // fails the cast.
        if (com.gh.gamecenter.BR.forumDetail == variableId) {
            setForumDetail((ForumDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the no-connection include (bit 0x1), 1 is no-data (0x2) and 2 is
        // loading (0x4). Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeNoConnection((NoConnectionBinding) variable, fieldId);
            case 1 :
                return onChangeIncludeNoneData((ReuseNoneDataBinding) variable, fieldId);
            case 2 :
                return onChangeIncludeLoading((LoadingBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeNoConnection(NoConnectionBinding IncludeNoConnection, int fieldId) {
        // Only fieldId 0 marks the bit and reports a change. Every other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNoneData(ReuseNoneDataBinding IncludeNoneData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setForumDetail(ForumDetailEntity ForumDetail) {
        this.mForumDetail = ForumDetail;
        synchronized(this) {
            // 0x8 is inside the 0x18 mask tested by executeBindings, so a new entity refreshes all
            // the forum views on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy-and-clear under the lock. A setter that runs after this point sets a new bit
            // instead of having it cleared by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForumDetailEntity forumDetail = this.mForumDetail;
        // 0x18 combines the forumDetail bit 0x8 with the full-invalidation bit 0x10. Either one
        // makes the entity-derived values be recomputed and written.
        long forumDetailDirty = dirtyFlags & 0x18L;
        String followText = null;
        // Kept as an int 0 or 1 instead of a boolean, because backgroundNotEmpty is derived from
        // it by XOR below.
        int backgroundEmpty = 0;
        String ForumDetail_name;
        boolean topLinkEmpty;
        int backgroundNotEmpty;
        boolean hasModerator;
        int moderatorPadding;
        boolean hasZone;

        if (forumDetailDirty != 0) {
                // Only the nullness of zone is used: hasZone is true for any non-null value.
                Object zone = null;
                ArrayList<UserEntity> ForumDetail_moderator;
                ArrayList<LinkEntity> TopLink_topLink;
                String ForumDetail_background;
                MeEntity me;

                if (forumDetail != null) {
                    // read forumDetail.zone
                    zone = forumDetail.getZone();
                    // read forumDetail.moderator
                    ForumDetail_moderator = forumDetail.getModerator();
                    // read forumDetail.topLink
                    TopLink_topLink = forumDetail.getTopLink();
                    // read forumDetail.background
                    ForumDetail_background = forumDetail.getBackground();
                    // read forumDetail.name
                    ForumDetail_name = forumDetail.getName();
                    // read forumDetail.me
                    me = forumDetail.getMe();
                } else {
                    // With a null entity every read stays null. That gives a null name, hasZone
                    // false, backgroundEmpty 1, both list sizes 0, and the not-following label.
                    me = null;
                    ForumDetail_moderator = null;
                    TopLink_topLink = null;
                    ForumDetail_background = null;
                    ForumDetail_name = null;
                }

                hasZone = zone != null;
                backgroundEmpty = TextUtils.isEmpty(ForumDetail_background) ? 1 : 0;
                // A null list counts as size 0. A null moderator list therefore gives hasModerator
                // false, just like an empty one, and a null topLink list counts as empty.
                int moderatorSize = ForumDetail_moderator != null ? ForumDetail_moderator.size() : 0;
                int topLinkSize = TopLink_topLink != null ? TopLink_topLink.size() : 0;

                boolean followForumDetailMe;
                // A missing me object is treated as not following.
                if (me != null) {
                    // read forumDetail.me.isFollower
                    followForumDetailMe = me.isFollower();
                } else {
                    followForumDetailMe = false;
                }
                if (forumDetailDirty != 0) {
                    dirtyFlags |= followForumDetailMe ? 0x40L : 0x20L;
                }
                // XOR with 1 flips the 0/1 value: backgroundEmpty 1 gives 0, and 0 gives 1. This
                // means llBottom always gets the opposite flag to the two banner views.
                backgroundNotEmpty = backgroundEmpty ^ 1;
                hasModerator = moderatorSize > 0;
                topLinkEmpty = topLinkSize == 0;
                // Picks one of two fixed labels by the follow state computed above.
                followText = followForumDetailMe ? "\u5df2\u5173\u6ce8" : "\u5173\u6ce8";
                if ((dirtyFlags & 0x18L) != 0) {
                    dirtyFlags |= hasModerator ? 0x100L : 0x80L;
                }
                // extra padding only when moderators are shown
                moderatorPadding = hasModerator ? 8 : 0;
        } else {
            // When neither 0x8 nor 0x10 is set, these defaults never reach the views, because the
            // write block below uses the same 0x18 test.
            ForumDetail_name = null;
            hasZone = false;
            backgroundNotEmpty = 0;
            hasModerator = false;
            moderatorPadding = 0;
            topLinkEmpty = false;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followTv, followText);
            // With a null or empty background, backgroundEmpty is 1, so ivBanner and
            // bannerMaskView receive true and llBottom receives false. A non-empty background
            // reverses all three.
            com.gh.common.binding.BindingAdapters.visibleGone(this.ivBanner, backgroundEmpty != 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, ForumDetail_name);
            com.gh.common.binding.BindingAdapters.visibleGone(this.llBottom, backgroundNotEmpty != 0);
            com.gh.common.binding.BindingAdapters.visibleGone(this.tvSubtitle, hasZone);
            // dividerView receives topLinkEmpty, which is true for a null or empty topLink list.
            com.gh.common.binding.BindingAdapters.goneIf(this.dividerView, topLinkEmpty);
            com.gh.common.binding.BindingAdapters.visibleGone(this.bannerMaskView, backgroundEmpty != 0);
            // drawOrderLayout goes through visibleInvisible rather than visibleGone and receives
            // hasModerator.
            com.gh.common.binding.BindingAdapters.visibleInvisible(this.drawOrderLayout, hasModerator);
            com.gh.common.binding.BindingAdapters.setPaddingLeftDp(this.moderatorTv, moderatorPadding);
            // titleTv and tvTitleSmall both show the forum name, so a null entity clears both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitleSmall, ForumDetail_name);
        }
        // Runs on every pass, whatever bits were set, and after this binding's own writes, so each
        // included layout flushes its pending bindings too.
        ViewDataBinding.executeBindingsOn(this.reuseNoneData);
        ViewDataBinding.executeBindingsOn(this.reuseNoConnection);
        ViewDataBinding.executeBindingsOn(this.reuseLoading);
    }
}
