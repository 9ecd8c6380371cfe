/*
 * Binds a user home page. A PersonalEntity from setPersonal and a MessageUnreadEntity from
 * setMessageUnread are stored and flagged in a shared dirty word; executeBindings turns them into
 * text, images, counts and visibility on the next rebind. The layout maps 62 view slots, one of
 * them an included no-connection layout whose binding is invalidated, checked and executed
 * together with this one. Personal data drives most views, while unread data drives only the
 * new-fans count, so setting one leaves the other's views untouched. Extra dirty bits set during a
 * pass record which branches were taken and gate reads that depend on them.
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
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.gh.common.view.ZoomCoordinatorLayout;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.LastVisitor;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.RegulationTest;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public  class UserHomeBinding extends  PersonalBinding  {

	private static final ViewDataBinding.IncludedLayouts includeIds;

	static {
		// The included layout is attached to slot 0, the root, and occupies slot 17 of the 62-slot
		// bindings array.
		includeIds = new ViewDataBinding.IncludedLayouts(62);
		includeIds.setIncludes(0, new String[] {"reuse_no_connection"}, new int[] {17}, new int[] {R.layout.reuse_no_connection});
	}

	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		// Ids listed here take slots 18 to 61. Slots 0 to 17 hold the root, the include and the
		// views the constructor reads by index without an entry here, so these numbers must not
		// overlap them.
		viewIdsMap.put(R.id.container, 18);
		viewIdsMap.put(R.id.appbar, 19);
		viewIdsMap.put(R.id.contentContainer, 20);
		viewIdsMap.put(R.id.user_background_container, 21);
		viewIdsMap.put(R.id.statusBarView, 22);
		viewIdsMap.put(R.id.user_icon, 23);
		viewIdsMap.put(R.id.user_edit_btn, 24);
		viewIdsMap.put(R.id.regulation_and_badge_container, 25);
		viewIdsMap.put(R.id.levelContainer, 26);
		viewIdsMap.put(R.id.levelTv, 27);
		viewIdsMap.put(R.id.badge_container, 28);
		viewIdsMap.put(R.id.badge_icon, 29);
		viewIdsMap.put(R.id.badgeContentContainer, 30);
		viewIdsMap.put(R.id.badgeMyBadgeIcon, 31);
		viewIdsMap.put(R.id.badge_count_tv, 32);
		viewIdsMap.put(R.id.badge_tv, 33);
		viewIdsMap.put(R.id.badge_arrow, 34);
		viewIdsMap.put(R.id.badge_tips, 35);
		viewIdsMap.put(R.id.recent_visit_container, 36);
		viewIdsMap.put(R.id.recent_visit_tv, 37);
		viewIdsMap.put(R.id.recentVisitRightContainer, 38);
		viewIdsMap.put(R.id.today_visit_tv, 39);
		viewIdsMap.put(R.id.user_count_container, 40);
		viewIdsMap.put(R.id.user_follower_container, 41);
		viewIdsMap.put(R.id.user_fans_container, 42);
		viewIdsMap.put(R.id.user_vote_container, 43);
		viewIdsMap.put(R.id.user_concern_container, 44);
		viewIdsMap.put(R.id.user_concern_btn, 45);
		viewIdsMap.put(R.id.user_concerned_btn, 46);
		viewIdsMap.put(R.id.user_change_bg_btn, 47);
		viewIdsMap.put(R.id.changeBgTips, 48);
		viewIdsMap.put(R.id.tabTopVIew, 49);
		viewIdsMap.put(R.id.toolbar, 50);
		viewIdsMap.put(R.id.toolbar_container, 51);
		viewIdsMap.put(R.id.statusBar, 52);
		viewIdsMap.put(R.id.iv_back, 53);
		viewIdsMap.put(R.id.user_small_container, 54);
		viewIdsMap.put(R.id.user_small_icon, 55);
		viewIdsMap.put(R.id.iv_share, 56);
		viewIdsMap.put(R.id.iv_more, 57);
		viewIdsMap.put(R.id.tabContainer, 58);
		viewIdsMap.put(R.id.tabLayout, 59);
		viewIdsMap.put(R.id.tabIndicator, 60);
		viewIdsMap.put(R.id.viewpager, 61);
	}

	/**
	 * Binding of the included no-connection layout. Its rebinds, pending state and invalidation
	 * are all driven from this binding.
	 */
	@NonNull
	private final NoConnectionBinding reuseNoConnectionLayout;

	@NonNull
	private final FrameLayout rootContainer2;

	@NonNull
	private final View backgroundView;

	@NonNull
	private final SimpleDraweeView authIconIv;

	@NonNull
	private final TextView todayVisitCountTv;

	@NonNull
	private final TextView authTv;

	// Bit 1: messageUnread changed, bit 2: personal changed, bit 4: everything invalidated.
	private long dirtyFlags = -1L;
	public UserHomeBinding(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 62, includeIds, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			// Flags are copied and cleared under the lock, so a setter called during the pass sets
			// fresh bits and causes another rebind instead of being lost.
			this.dirtyFlags = 0L;
		}
		MessageUnreadEntity messageUnread = this.mMessageUnread;
		PersonalEntity personal = this.mPersonal;
		// Mask 5 is the unread bit (1) plus the invalidate bit (4). A null unread entity, or an
		// unread bit that is not set, gives 0.
		int unreadFansCount = (dirtyFlags & 5L) != 0L && messageUnread != null ? messageUnread.getFans() : 0;
		// Mask 6 is the personal bit (2) plus the invalidate bit (4). It is taken before the
		// branch bits below are ORed in.
		long personalDirtyFlags = dirtyFlags & 6L;
		BackgroundImageEntity background;
		String introduce;
		boolean hasAuth;
		boolean hasRegulationTest;
		boolean introduceEmpty;
		String authIconUrl;
		Integer todayVisit;
		String visitorIconUrl;
		String authNameText;
		int voteCount;
		boolean todayVisitMissing;
		boolean visitorIconEmpty;
		boolean hasBackgroundUrl;
		boolean hasVisitorIcon;
		String urlBgImage;
		int followerCount;
		int fansCount;
		String name;
		if (personalDirtyFlags != 0L) {
			Auth auth;
			RegulationTest regulationTest;
			PersonalEntity.Count count;
			LastVisitor lastVisitor;
			// A null personal leaves every derived value null, false or 0, so the views are
			// cleared rather than skipped.
			if (personal != null) {
				auth = personal.getAuth();
				regulationTest = personal.getRegulationTest();
				background = personal.getBackground();
				name = personal.getName();
				count = personal.getCount();
				introduce = personal.getIntroduce();
				lastVisitor = personal.getLastVisitor();
			} else {
				lastVisitor = null;
				auth = null;
				regulationTest = null;
				background = null;
				name = null;
				count = null;
				introduce = null;
			}
			hasAuth = auth != null;
			hasRegulationTest = regulationTest != null;
			introduceEmpty = TextUtils.isEmpty(introduce);
			if (personalDirtyFlags != 0L) {
				// 64 marks an empty introduce and 32 a present one. Later code reads
				// introduceEmpty directly rather than these bits.
				dirtyFlags |= introduceEmpty ? 64L : 32L;
			}
			String authText;
			if (auth != null) {
				authText = auth.getText();
				authIconUrl = auth.getIcon();
			} else {
				authText = null;
				authIconUrl = null;
			}
			if (background != null) {
				urlBgImage = background.getUrl();
			} else {
				urlBgImage = null;
			}
			Integer countVote;
			if (count != null) {
				followerCount = count.getFollower();
				fansCount = count.getFans();
				countVote = count.getVote();
				todayVisit = count.getTodayVisit();
			} else {
				todayVisit = null;
				countVote = null;
				followerCount = 0;
				fansCount = 0;
			}
			if (lastVisitor != null) {
				visitorIconUrl = lastVisitor.getIcon();
			} else {
				visitorIconUrl = null;
			}
			// Prefixes the auth text with a fixed label. The container that holds it is shown only
			// when hasAuth is true.
			authNameText = "认证：" + authText;
			boolean backgroundUrlEmpty = TextUtils.isEmpty(urlBgImage);
			// safeUnbox turns a null vote count into 0.
			voteCount = ViewDataBinding.safeUnbox(countVote);
			todayVisitMissing = todayVisit == null;
			visitorIconEmpty = TextUtils.isEmpty(visitorIconUrl);
			if ((dirtyFlags & 6L) != 0L) {
				if (todayVisitMissing) {
					// 0x10 marks a missing today-visit count and 8 a present one. Bit 8 gates
					// converting the count to text below.
					dirtyFlags |= 0x10L;
				} else {
					dirtyFlags |= 8L;
				}
			}
			hasBackgroundUrl = !backgroundUrlEmpty;
			hasVisitorIcon = !visitorIconEmpty;
			if ((dirtyFlags & 6L) != 0L) {
				if (hasBackgroundUrl) {
					// 0x100 marks a non-empty background URL and gates reading the background id
					// below.
					dirtyFlags |= 0x100L;
				} else {
					dirtyFlags |= 0x80L;
				}
			}
		} else {
			visitorIconUrl = null;
			authNameText = null;
			authIconUrl = null;
			background = null;
			todayVisit = null;
			introduce = null;
			urlBgImage = null;
			name = null;
			hasBackgroundUrl = false;
			voteCount = 0;
			todayVisitMissing = false;
			hasRegulationTest = false;
			hasVisitorIcon = false;
			hasAuth = false;
			introduceEmpty = false;
			visitorIconEmpty = false;
			followerCount = 0;
			fansCount = 0;
		}
		long bindPersonalFlags = 6L & dirtyFlags;
		// An empty or null introduce is replaced by a fixed placeholder string; otherwise the
		// introduce text is shown as is.
		String introduceText = bindPersonalFlags != 0L ? introduceEmpty ? "\u8fd9\u662f\u4e00\u4e2a\u5f88\u795e\u79d8\u7684\u5d3d~" : introduce : null;
		// Example: a today-visit count of 12 sets bit 8 and gives "12". A null count leaves bit 8
		// clear and gives null here.
		String todayVisitText = (dirtyFlags & 8L) != 0L && todayVisit != null ? todayVisit.toString() : null;
		// The background id is read only when a URL is present. A null background gives a null id,
		// which counts as empty.
		boolean backgroundIdEmpty = (0x100L & dirtyFlags) != 0L ? TextUtils.isEmpty(background != null ? background.getId() : null) : false;
		boolean showBackgroundView;
		String todayVisitCount;
		if (bindPersonalFlags != 0L) {
			// The background overlay flag is true only when there is a background URL but no
			// background id. No URL always gives false.
			showBackgroundView = hasBackgroundUrl ? backgroundIdEmpty : false;
			// A missing today-visit count shows "0" rather than leaving the view empty.
			todayVisitCount = todayVisitMissing ? "0" : todayVisitText;
		} else {
			todayVisitCount = null;
			showBackgroundView = false;
		}
		// This block runs when the personal or invalidate bit was set. An unread-only change
		// (dirtyFlags of 1) skips it and leaves these views untouched.
		if (bindPersonalFlags != 0L) {
			BindingAdapters.visibleGone(this.authContainer, hasAuth);
			TextViewBindingAdapter.setText(this.todayVisitCountTv, todayVisitCount);
			BindingAdapters.visibleGone(this.backgroundView, showBackgroundView);
			BindingAdapters.loadImage(this.authIconIv, authIconUrl);
			TextViewBindingAdapter.setText(this.authTv, authNameText);
			// The no-visitor text and the recent-visitor icon get opposite flags, so exactly one
			// of them receives true.
			BindingAdapters.visibleGone(this.noVisitorTv, visitorIconEmpty);
			BindingAdapters.visibleGone(this.recentVisitorIcon, hasVisitorIcon);
			BindingAdapters.loadImage(this.recentVisitorIcon, visitorIconUrl);
			BindingAdapters.visibleGone(this.regulationIcon, hasRegulationTest);
			BindingAdapters.loadImage(this.userBackground, urlBgImage);
			BindingAdapters.setCountText(this.fansTv, fansCount);
			BindingAdapters.setCountText(this.followerTv, followerCount);
			TextViewBindingAdapter.setText(this.introduceTv, introduceText);
			// The same name goes to both the large name view and the small toolbar name view.
			TextViewBindingAdapter.setText(this.userNameTv, name);
			TextViewBindingAdapter.setText(this.userSmallNameTv, name);
			BindingAdapters.setCountText(this.voteTv, voteCount);
		}
		// Example: after setMessageUnread alone, dirtyFlags is 1, so only this call runs. After
		// setPersonal alone it is 2, and this call is skipped.
		if ((dirtyFlags & 5L) != 0L) {
			BindingAdapters.setUnreadCount(this.newFansTv, unreadFansCount);
		}
		// Runs the included layout's pending bindings in the same pass, after this layout's own
		// views.
		executeBindingsOn(reuseNoConnectionLayout);
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included layout also counts, so a rebind is reported even when this
		// binding's own flags are clear.
		if(reuseNoConnectionLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Bit 4 alone satisfies both the 5 and 6 masks in executeBindings, so one invalidation
			// rebinds every bound view.
			dirtyFlags = 4L;
		}
		// The included layout is invalidated too, so its views are refreshed in the next pass.
		reuseNoConnectionLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public void setPersonal(@Nullable PersonalEntity Personal) {
		this.mPersonal = Personal;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}
	@Override
	public void setMessageUnread(@Nullable MessageUnreadEntity MessageUnread) {
		this.mMessageUnread = MessageUnread;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(50);
		super.requestRebind();
	}
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than personal or messageUnread, which tells the caller
        // the variable does not belong to this layout.
        if (com.gh.gamecenter.BR.personal == variableId) {
            setPersonal((PersonalEntity) variable);
        }
        else if (com.gh.gamecenter.BR.messageUnread == variableId) {
            setMessageUnread((MessageUnreadEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private  UserHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The superclass takes its views by position. Each cast must match the type and order its
		// constructor expects, and each index refers to the slot fixed by viewIdsMap or by the
		// layout.
		super(bindingComponent, root, 0
			, (AppBarLayout) bindings[19]
			, (LinearLayout) bindings[5]
			, (ImageView) bindings[34]
			, (RelativeLayout) bindings[28]
			, (LinearLayout) bindings[30]
			, (TextView) bindings[32]
			, (SimpleDraweeView) bindings[29]
			, (ImageView) bindings[31]
			, (ImageView) bindings[35]
			, (ImageView) bindings[33]
			, (LinearLayout) bindings[48]
			, (ZoomCoordinatorLayout) bindings[18]
			, (ConstraintLayout) bindings[20]
			, (ImageView) bindings[53]
			, (ImageView) bindings[57]
			, (ImageView) bindings[56]
			, (LinearLayout) bindings[26]
			, (TextView) bindings[27]
			, (ConstraintLayout) bindings[36]
			, (TextView) bindings[10]
			, (SimpleDraweeView) bindings[9]
			, (LinearLayout) bindings[38]
			, (TextView) bindings[37]
			, (LinearLayout) bindings[25]
			, (ImageView) bindings[4]
			, (StatusBarView) bindings[52]
			, (StatusBarView) bindings[22]
			, (ConstraintLayout) bindings[58]
			, (TabIndicatorView) bindings[60]
			, (TabLayout) bindings[59]
			, (View) bindings[49]
			, (TextView) bindings[39]
			, (Toolbar) bindings[50]
			, (RelativeLayout) bindings[51]
			, (SimpleDraweeView) bindings[1]
			, (RelativeLayout) bindings[21]
			, (LinearLayout) bindings[47]
			, (TextView) bindings[45]
			, (LinearLayout) bindings[44]
			, (TextView) bindings[46]
			, (LinearLayout) bindings[40]
			, (TextView) bindings[24]
			, (LinearLayout) bindings[42]
			, (TextView) bindings[13]
			, (TextView) bindings[14]
			, (LinearLayout) bindings[41]
			, (TextView) bindings[12]
			, (AvatarBorderView) bindings[23]
			, (TextView) bindings[8]
			, (TextView) bindings[3]
			, (LinearLayout) bindings[54]
			, (SimpleDraweeView) bindings[55]
			, (TextView) bindings[16]
			, (LinearLayout) bindings[43]
			, (TextView) bindings[15]
			, (ViewPager) bindings[61]
			);
		this.authContainer.setTag(null);
		this.rootContainer2 = (FrameLayout) bindings[0];
		this.rootContainer2.setTag(null);
		this.reuseNoConnectionLayout = (NoConnectionBinding) bindings[17];
		// Registers the included binding as contained by this one, so its rebind requests go
		// through this binding.
		setContainedBinding(this.reuseNoConnectionLayout);
		this.todayVisitCountTv = (TextView) bindings[11];
		this.todayVisitCountTv.setTag(null);
		this.backgroundView = (View) bindings[2];
		this.backgroundView.setTag(null);
		this.authIconIv = (SimpleDraweeView) bindings[6];
		this.authIconIv.setTag(null);
		this.authTv = (TextView) bindings[7];
		this.authTv.setTag(null);
		this.noVisitorTv.setTag(null);
		this.recentVisitorIcon.setTag(null);
		this.regulationIcon.setTag(null);
		this.userBackground.setTag(null);
		this.fansTv.setTag(null);
		this.newFansTv.setTag(null);
		this.followerTv.setTag(null);
		this.introduceTv.setTag(null);
		this.userNameTv.setTag(null);
		this.userSmallNameTv.setTag(null);
		this.voteTv.setTag(null);
		setRootTag(root);
		// Replaces the initial all-bits value with the invalidate bit, so the first pass binds
		// everything.
		invalidateAll();
	}
}
