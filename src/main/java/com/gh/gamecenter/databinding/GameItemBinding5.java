/*
 * Binds a game card. setGame, setText and setExposureEvent each store a value, set a dirty bit and
 * request a rebind; executeBindings then turns the stored game into icon, name, size and container
 * visibility, and passes every input to the download progress bar. Bits 0x2, 0x4 and 0x8 mark the
 * exposure event, text and game, and 0x10 marks a full invalidation. Higher bits are added during
 * a pass to record which branches were taken. The constructor maps eight view slots, gives six of
 * them to the superclass and keeps the root and progress bar here.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.ArrayList;

public  class GameItemBinding5 extends  GameImageItemBinding  {

	private static final ViewDataBinding.IncludedLayouts includeIds;

	static {
		includeIds = null;
	}

	private static final SparseIntArray viewIdsMap = new SparseIntArray();

	static {
		viewIdsMap.put(R.id.game_image_icon, 6);
		viewIdsMap.put(R.id.game_des, 7);
	}
	@NonNull
	private final DownloadProgressBar downloadProgressBar;

	@NonNull
	private final ConstraintLayout rootLayout;
	/**
	 * Every bit is set at creation; the constructor's invalidateAll then replaces this with 0x10.
	 */
	private long dirtyFlags = -1L;
	public GameItemBinding5(DataBindingComponent dataBindingComponent, View view) {
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includeIds, viewIdsMap));
	}

	@Override
	protected void executeBindings() {
		boolean isGameTypeGame;
		boolean isGameApkListgetSize0;
		String gameName;
		ArrayList<ApkEntity> gameApk;
		long dirtyFlags;
		long gameDirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		View.OnClickListener clickListener = this.clickListener;
		ExposureEvent exposureEvent = this.exposureEvent;
		String text = this.text;
		GameEntity game = this.game;
		// Game-derived values are read only when the game bit (8) or the invalidate bit (16) is
		// set. Otherwise they all stay false or null.
		if ((dirtyFlags & 31) != 0 && (gameDirtyFlags = dirtyFlags & 24) != 0){
			String type;
			if((game)!=(null)){
				type = game.getType();
				gameName = game.getName();
				gameApk = game.getApk();
			}
			else {
				type = null;
				gameName = null;
				gameApk = null;
			}

			// Only an exact, case-sensitive "game" type counts. A null type gives false.
			isGameTypeGame = (type) != (null) ? (type.equals("game")) : false;

			if(gameDirtyFlags != 0) {
				if(isGameTypeGame) {
					dirtyFlags |= 256;
				}
				else {
					dirtyFlags |= 128;
				}
			}

			// A null apk list is treated as size 0, so a null list and an empty list both give
			// false.
			isGameApkListgetSize0 = (gameApk != null ? gameApk.size() : 0) > 0;

			if((dirtyFlags & 24) != 0) {
				if(isGameApkListgetSize0) {
					// Bit 64 records a non-empty apk list. It is the only gate for reading the
					// first apk's size below, which keeps get(0) from running on an empty list.
					dirtyFlags |= 64;
				}
				else {
					dirtyFlags |= 32;
				}
			}
		}
		else {
			isGameTypeGame = false;
			isGameApkListgetSize0 = false;
			gameName = null;
			gameApk = null;
		}
		long bindGameFlags = dirtyFlags & 24;
		// Parses as (bindGameFlags != 0 && isGameTypeGame) ? isGameApkListgetSize0 : false. The
		// container flag is therefore true only for type "game" with at least one apk; a "game"
		// with no apks gives false.
		boolean showContainer = bindGameFlags != 0 && isGameTypeGame ? isGameApkListgetSize0 : false;
		String gameApk0Size;
		if ((dirtyFlags & 64) != 0) {
			ApkEntity gameApk0Get;
			if((gameApk)!=(null)){
				gameApk0Get = gameApk.get(0);
			}
			else {
				gameApk0Get = null;
			}
			if((gameApk0Get)!=(null)){
				gameApk0Size = gameApk0Get.getSize();
			}
			else {
				gameApk0Size = null;
			}
		}
		else {
			gameApk0Size = null;
		}
		// When game data is bound, an empty or null apk list puts an empty string in the count
		// view instead of null. For example, a list whose first apk reports size "12M" shows
		// "12M", and a list with zero entries shows "".
		if (bindGameFlags != 0) {
			if (!isGameApkListgetSize0) {
				gameApk0Size = "";
			}
		}
		else {
			gameApk0Size = null;
		}
		if (bindGameFlags != 0) {
			BindingAdapters.visibleGone(this.container, showContainer);
			BindingAdapters.loadGameIcon(this.iconView, game);
			TextViewBindingAdapter.setText(this.tagTv, gameName);
			TextViewBindingAdapter.setText(this.countTv, gameApk0Size);
		}
		// The progress bar depends on every input, so any of bits 1 through 16 rebinds it.
		if ((dirtyFlags & 31) != 0) {
			BindingAdapters.setProgress(this.downloadProgressBar, game, exposureEvent, clickListener, text, "");
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if(dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public void setText(@Nullable String text) {
		this.text = text;
		synchronized(this) {
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	@Override
	public void setGame(@Nullable GameEntity game) {
		this.game = game;
		synchronized(this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}
	@Override
	public void setExposureEvent(@Nullable ExposureEvent exposureEvent) {
		this.exposureEvent = exposureEvent;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(48);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	private  GameItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (LinearLayout) bindings[1]
			, (TextView) bindings[7]
			, (GameIconView) bindings[2]
			, (SimpleDraweeView) bindings[6]
			, (TextView) bindings[3]
			, (TextView) bindings[4]
			);
		this.container.setTag(null);
		this.iconView.setTag(null);
		this.tagTv.setTag(null);
		this.countTv.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.downloadProgressBar = (DownloadProgressBar) bindings[5];
		this.downloadProgressBar.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
}
