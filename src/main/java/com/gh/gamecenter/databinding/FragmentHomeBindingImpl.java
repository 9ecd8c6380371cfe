/*
 * Fills a profile screen from two variables: the PersonalEntity drives the name, avatar,
 * background image and mask, introduction, last visitor, counts and regulation container, and the
 * MessageUnreadEntity drives the unread fans badge. Each setter stores its entity, sets its own
 * bit in dirtyFlags under the instance lock and asks for a rebind. executeBindings then takes and
 * clears the bits, derives display values, and writes only the view groups whose bits are set. The
 * constructor maps all 53 view slots and ends with invalidateAll, so the first pass writes every
 * view.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.gh.common.view.ZoomCoordinatorLayout;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.LastVisitor;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.RegulationTest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Bits in dirtyFlags: 0x1 means the unread entity changed, 0x2 means the personal entity changed,
 * and 0x4 means a full rebind. Bits 0x8 to 0x100 exist only inside executeBindings and record
 * which branch each derived value takes.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array filled by mapBindings. These are slots 15 to 52.
        // Slots 0 to 14 are the root and the views that binding expressions write. Put order does
        // not matter for a SparseIntArray, so slot 35 being added last has no effect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.container, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.appbar, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.user_background_container, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.user_icon, 18);
        sViewsWithIds.put(com.ghyx.game.R.id.regulation_and_badge_container, 19);
        sViewsWithIds.put(com.ghyx.game.R.id.badge_container, 20);
        sViewsWithIds.put(com.ghyx.game.R.id.badge_tv, 21);
        sViewsWithIds.put(com.ghyx.game.R.id.badge_icon, 22);
        sViewsWithIds.put(com.ghyx.game.R.id.recent_visit_container, 23);
        sViewsWithIds.put(com.ghyx.game.R.id.recent_visit_tv, 24);
        sViewsWithIds.put(com.ghyx.game.R.id.today_visit_tv, 25);
        sViewsWithIds.put(com.ghyx.game.R.id.user_count_container, 26);
        sViewsWithIds.put(com.ghyx.game.R.id.user_follower_container, 27);
        sViewsWithIds.put(com.ghyx.game.R.id.user_fans_container, 28);
        sViewsWithIds.put(com.ghyx.game.R.id.user_vote_container, 29);
        sViewsWithIds.put(com.ghyx.game.R.id.user_concern_btn, 30);
        sViewsWithIds.put(com.ghyx.game.R.id.user_edit_btn, 31);
        sViewsWithIds.put(com.ghyx.game.R.id.user_change_bg_btn, 32);
        sViewsWithIds.put(com.ghyx.game.R.id.user_badge, 33);
        sViewsWithIds.put(com.ghyx.game.R.id.user_badge_title, 34);
        sViewsWithIds.put(com.ghyx.game.R.id.user_badge_list, 36);
        sViewsWithIds.put(com.ghyx.game.R.id.user_badge_tips, 37);
        sViewsWithIds.put(com.ghyx.game.R.id.divider, 38);
        sViewsWithIds.put(com.ghyx.game.R.id.playedGameContainer, 39);
        sViewsWithIds.put(com.ghyx.game.R.id.playedGameTitleTv, 40);
        sViewsWithIds.put(com.ghyx.game.R.id.checkMoreTv, 41);
        sViewsWithIds.put(com.ghyx.game.R.id.playedGameRecyclerView, 42);
        sViewsWithIds.put(com.ghyx.game.R.id.toolbar, 43);
        sViewsWithIds.put(com.ghyx.game.R.id.toolbar_container, 44);
        sViewsWithIds.put(com.ghyx.game.R.id.statusBar, 45);
        sViewsWithIds.put(com.ghyx.game.R.id.iv_back, 46);
        sViewsWithIds.put(com.ghyx.game.R.id.user_small_container, 47);
        sViewsWithIds.put(com.ghyx.game.R.id.iv_share, 48);
        sViewsWithIds.put(com.ghyx.game.R.id.tabContainer, 49);
        sViewsWithIds.put(com.ghyx.game.R.id.tabLayout, 50);
        sViewsWithIds.put(com.ghyx.game.R.id.tabIndicator, 51);
        sViewsWithIds.put(com.ghyx.game.R.id.viewpager, 52);
        sViewsWithIds.put(com.ghyx.game.R.id.view_badge_message_tip, 35);
    }

    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View backgroundMask;
    @Nullable
    private final TextView todayVisitCount;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x4 before any
     * binding pass runs.
     */
    private long dirtyFlags = -1L;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 53 is the size of the slot array, covering indices 0 to 52, which is the largest slot
        // named in the id table.
        this(component, root, mapBindings(component, root, 53, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(@Nullable DataBindingComponent component, @NonNull View root, @NonNull Object[] objects) {
        // The views are passed in the order of the parent constructor's parameters, so reordering
        // these casts would assign views to the wrong fields. The 0 means no observable fields are
        // tracked, which is why onFieldChange has nothing to handle.
        super(component, root, 0
                , (AppBarLayout) objects[16]
                , (RelativeLayout) objects[20]
                , (SimpleDraweeView) objects[22]
                , (TextView) objects[21]
                , (TextView) objects[41]
                , (ZoomCoordinatorLayout) objects[15]
                , (View) objects[38]
                , (ImageView) objects[46]
                , (ImageView) objects[48]
                , (ConstraintLayout) objects[39]
                , (RecyclerView) objects[42]
                , (TextView) objects[40]
                , (RelativeLayout) objects[23]
                , (TextView) objects[6]
                , (SimpleDraweeView) objects[5]
                , (TextView) objects[24]
                , (LinearLayout) objects[19]
                , (RelativeLayout) objects[4]
                , (StatusBarView) objects[45]
                , (ConstraintLayout) objects[49]
                , (TabIndicatorView) objects[51]
                , (TabLayout) objects[50]
                , (TextView) objects[25]
                , (Toolbar) objects[43]
                , (RelativeLayout) objects[44]
                , (SimpleDraweeView) objects[1]
                , (RelativeLayout) objects[17]
                , (LinearLayout) objects[33]
                , (LinearLayout) objects[36]
                , (TextView) objects[37]
                , (TextView) objects[34]
                , (TextView) objects[32]
                , (TextView) objects[30]
                , (LinearLayout) objects[26]
                , (TextView) objects[31]
                , (LinearLayout) objects[28]
                , (TextView) objects[9]
                , (TextView) objects[10]
                , (LinearLayout) objects[27]
                , (TextView) objects[8]
                , (AvatarBorderView) objects[18]
                , (TextView) objects[12]
                , (TextView) objects[3]
                , (LinearLayout) objects[47]
                , (SimpleDraweeView) objects[13]
                , (TextView) objects[14]
                , (LinearLayout) objects[29]
                , (TextView) objects[11]
                , (View) objects[35]
                , (ViewPager) objects[52]
        );
        this.rootLayout = (FrameLayout) objects[0];
        // mapBindings found the expression-bound views by their tags. Those tags are cleared once
        // the references are held here.
        this.rootLayout.setTag(null);
        this.backgroundMask = (View) objects[2];
        this.backgroundMask.setTag(null);
        this.todayVisitCount = (TextView) objects[7];
        this.todayVisitCount.setTag(null);
        this.recentVisitEmptyTv.setTag(null);
        this.recentVisitIcon.setTag(null);
        this.regulationContainer.setTag(null);
        this.userBackground.setTag(null);
        this.userFansCount.setTag(null);
        this.userFansUnread.setTag(null);
        this.userFollowerCount.setTag(null);
        this.userIntroduce.setTag(null);
        this.userName.setTag(null);
        this.userSmallIcon.setTag(null);
        this.userSmallName.setTag(null);
        this.userVoteCount.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view, including the empty defaults when no entity
        // has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with the full-rebind bit 0x4. The 0x5 and 0x6 masks both
            // include this bit, so every group is written.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a setter or from invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMessageUnreadEntity(@Nullable MessageUnreadEntity messageUnreadEntity) {
        this.messageUnreadEntity = messageUnreadEntity;
        // The lock pairs with the read-and-clear at the start of executeBindings. A bit set while
        // a pass is running is therefore kept for the next pass and not lost.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this variable's property id before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setPersonalEntity(@Nullable PersonalEntity personalEntity) {
        this.personalEntity = personalEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int bindingComponent) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Field Declaration
        long dirtyFlags = 0;
        synchronized (this) {
            // Works from a snapshot of the bits, so the lock is not held while the views are being
            // updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MessageUnreadEntity messageUnreadEntity = this.messageUnreadEntity;
        PersonalEntity personalEntity = this.personalEntity;
        int messageUnreadFans;
        // The unread count is read only when bit 0x1 or 0x4 is set. A null entity gives 0 fans.
        if ((dirtyFlags & 0x5L) != 0 && messageUnreadEntity != null) {
            messageUnreadFans = messageUnreadEntity.getFans();
        } else {
            messageUnreadFans = 0;
        }
        // Nonzero when the personal entity changed or a full rebind was requested.
        long personalEntityDirty = dirtyFlags & 0x6L;
        String introduce;
        BackgroundImageEntity background;
        boolean introduceIsEmpty;
        boolean hasRegulationTest;
        Integer todayVisit;
        boolean lastVisitorIconIsEmpty;
        boolean todayVisitIsNull;
        boolean backgroundUrlNotEmpty;
        boolean lastVisitorIconNotEmpty;
        String backgroundUrl;
        String lastVisitorIcon;
        String icon;
        int countFans;
        int countVote;
        int countFollower;
        String name;
        if (personalEntityDirty != 0) {
            RegulationTest regulationTest;
            LastVisitor lastVisitor;
            PersonalEntity.Count count;
            // A null entity leaves every source value null. Below, this turns into the default
            // introduction, a visit count of "0", counts of 0 and a hidden mask.
            if (personalEntity != null) {
                introduce = personalEntity.getIntroduce();
                icon = personalEntity.getIcon();
                regulationTest = personalEntity.getRegulationTest();
                background = personalEntity.getBackground();
                name = personalEntity.getName();
                lastVisitor = personalEntity.getLastVisitor();
                count = personalEntity.getCount();
            } else {
                count = null;
                introduce = null;
                icon = null;
                regulationTest = null;
                background = null;
                name = null;
                lastVisitor = null;
            }
            introduceIsEmpty = TextUtils.isEmpty(introduce);
            hasRegulationTest = regulationTest != null;
            if (personalEntityDirty != 0) {
                // Records the introduction branch: 0x40 when the introduction is empty, 0x20 when
                // it has text.
                dirtyFlags |= introduceIsEmpty ? 0x40L : 0x20L;
            }
            if (background != null) {
                backgroundUrl = background.getUrl();
            } else {
                backgroundUrl = null;
            }
            if (lastVisitor != null) {
                lastVisitorIcon = lastVisitor.getIcon();
            } else {
                lastVisitorIcon = null;
            }
            // The vote count stays boxed here so that safeUnbox can turn a missing value into 0.
            Integer vote;
            if (count != null) {
                countFollower = count.getFollower();
                todayVisit = count.getTodayVisit();
                countFans = count.getFans();
                vote = count.getVote();
            } else {
                vote = null;
                todayVisit = null;
                countFollower = 0;
                countFans = 0;
            }
            boolean backgroundUrlIsEmpty = TextUtils.isEmpty(backgroundUrl);
            lastVisitorIconIsEmpty = TextUtils.isEmpty(lastVisitorIcon);
            todayVisitIsNull = todayVisit == null;
            countVote = ViewDataBinding.safeUnbox(vote);
            if ((dirtyFlags & 0x6L) != 0) {
                // Records whether the visit count is missing. Bit 0x10 means it is missing and
                // shows "0". Bit 0x8 means it is present and is shown as its string.
                dirtyFlags |= todayVisitIsNull ? 0x10L : 0x8L;
            }
            backgroundUrlNotEmpty = !backgroundUrlIsEmpty;
            lastVisitorIconNotEmpty = !lastVisitorIconIsEmpty;
            if ((dirtyFlags & 0x6L) != 0) {
                // Bit 0x100 marks a non-empty background URL. Only that case pays for the
                // background id lookup at the mask step.
                dirtyFlags |= backgroundUrlNotEmpty ? 0x100L : 0x80L;
            }
        } else {
            // These defaults are never written to views, because bindingDirty is zero on this path
            // and gates all the personal-view writes.
            backgroundUrl = null;
            lastVisitorIcon = null;
            icon = null;
            introduce = null;
            background = null;
            todayVisit = null;
            name = null;
            countFollower = 0;
            countVote = 0;
            countFans = 0;
            hasRegulationTest = false;
            introduceIsEmpty = false;
            backgroundUrlNotEmpty = false;
            lastVisitorIconNotEmpty = false;
            lastVisitorIconIsEmpty = false;
            todayVisitIsNull = false;
        }

        // The string is built only on the non-null branch marked by bit 0x8. For example, a visit
        // count of 12 gives "12", while a null count leaves this null and the "0" branch is used
        // instead.
        String todayVisitString = (dirtyFlags & 0x8L) != 0 && todayVisit != null ? todayVisit.toString() : null;
        long bindingDirty = 0x6L & dirtyFlags;
        String introduceText;
        if (bindingDirty != 0) {
            // Fall back to a default text when no introduction is set
            introduceText = introduceIsEmpty ? "\u8fd9\u662f\u4e00\u4e2a\u5f88\u795e\u79d8\u7684\u5d3d~" : introduce;
        } else {
            introduceText = null;
        }
        // The id is checked only when bit 0x100 is set. Otherwise the value is false and is not
        // used.
        boolean backgroundIdIsEmpty = (0x100L & dirtyFlags) != 0
                ? TextUtils.isEmpty(background != null ? background.getId() : null) : false;
        boolean backgroundMaskVisible;
        String todayVisitText;
        if (bindingDirty != 0) {
            // The mask shows only when the background has a URL but an empty id. For example, a
            // URL with an id of "" makes the mask visible, while an empty URL hides the mask
            // whatever the id is.
            backgroundMaskVisible = backgroundUrlNotEmpty ? backgroundIdIsEmpty : false;
            todayVisitText = todayVisitIsNull ? "0" : todayVisitString;
        } else {
            todayVisitText = null;
            backgroundMaskVisible = false;
        }

        // Every view fed by the personal entity is written together whenever bit 0x2 or 0x4 is
        // set.
        if (bindingDirty != 0) {
            BindingAdapters.setVisible(this.backgroundMask, Boolean.valueOf(backgroundMaskVisible));

            TextViewBindingAdapter.setText(this.todayVisitCount, todayVisitText);

            // The empty-visitor text and the visitor icon take opposite visibility, so exactly one
            // of them shows.
            BindingAdapters.setVisible(this.recentVisitEmptyTv, Boolean.valueOf(lastVisitorIconIsEmpty));

            BindingAdapters.setVisible(this.recentVisitIcon, Boolean.valueOf(lastVisitorIconNotEmpty));

            BindingAdapters.setImageUrl(this.recentVisitIcon, lastVisitorIcon);

            BindingAdapters.setVisible(this.regulationContainer, Boolean.valueOf(hasRegulationTest));

            BindingAdapters.setImageUrl(this.userBackground, backgroundUrl);

            BindingAdapters.setCountText(this.userFansCount, countFans);

            BindingAdapters.setCountText(this.userFollowerCount, countFollower);

            TextViewBindingAdapter.setText(this.userIntroduce, introduceText);

            // The same name feeds both the large name view and the small name in the toolbar.
            TextViewBindingAdapter.setText(this.userName, name);

            BindingAdapters.setImageUrl(this.userSmallIcon, icon);

            TextViewBindingAdapter.setText(this.userSmallName, name);

            BindingAdapters.setCountText(this.userVoteCount, countVote);
        }

        // Only the unread badge depends on the message entity, so a change to that entity alone
        // leaves the profile views untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setUnreadCountText(this.userFansUnread, messageUnreadFans);
        }
    }

}
