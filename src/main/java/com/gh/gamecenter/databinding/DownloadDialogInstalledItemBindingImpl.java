/*
 * Binds an installed-item row to two variables, a package name string and an ApkEntity, each with
 * its own dirty flag, so a change to one rebinds only its own views. setPackageName sets flag 0,
 * which drives the three texts built from the name (startTv, versionTv and updateTv). setApk sets
 * flag 1, which drives the platform icon, platform name and remark. Flag 2 is set by invalidateAll
 * and makes executeBindings refresh both groups.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

public class DownloadDialogInstalledItemBindingImpl extends DownloadDialogInstalledItemBinding {
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
	static {
		// Seven views are found by id in slots 7 to 13. Slots 1 to 6 are the bound views found by
		// tag, and slot 0 is the root, for fourteen slots in all.
		sViewsWithIds.put(R.id.progressbar, 7);
		sViewsWithIds.put(R.id.status, 8);
		sViewsWithIds.put(R.id.download_status_container, 9);
		sViewsWithIds.put(R.id.download_status_icon, 10);
		sViewsWithIds.put(R.id.collection, 11);
		sViewsWithIds.put(R.id.collection_pluggable_hint, 12);
		sViewsWithIds.put(R.id.install, 13);
	}
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	public DownloadDialogInstalledItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}
	private DownloadDialogInstalledItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slots go to the superclass in its parameter order, not in slot order, so each cast
		// must match the parameter it fills.
		super(bindingComponent, root, 0
			, (android.widget.TextView) bindings[11]
			, (android.view.View) bindings[12]
			, (android.widget.RelativeLayout) bindings[9]
			, (android.widget.ImageView) bindings[10]
			, (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
			, (android.widget.RelativeLayout) bindings[13]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[5]
			, (android.widget.ProgressBar) bindings[7]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[6]
			);
		// Only the six bound views and the root have their binding tags cleared; the id-mapped
		// views carry none.
		this.platformIconIv.setTag(null);
		this.startTv.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.platformNameTv.setTag(null);
		this.versionTv.setTag(null);
		this.remarkTv.setTag(null);
		this.updateTv.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x4 lies in both masks, 0x5 and 0x6, so after invalidateAll both the name texts
				// and the apk views are rebuilt.
				mDirtyFlags = 0x4L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Ids are compared against BR constants. An id that matches neither returns false without
		// touching either field.
		if (com.gh.gamecenter.BR.packageName == variableId) {
			setPackageName((java.lang.String) variable);
		}
		else if (com.gh.gamecenter.BR.apk == variableId) {
			setApk((com.gh.gamecenter.entity.ApkEntity) variable);
		}
		else {
			variableSet = false;
		}
		    return variableSet;
	}

	@Override
	public void setPackageName(String AppName) {
		// The parameter is stored as the package name, and executeBindings reads this field under
		// the local name appName.
		this.mPackageName = AppName;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void setApk(com.gh.gamecenter.entity.ApkEntity Apk) {
		this.mApk = Apk;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String appName = mPackageName;
		com.gh.gamecenter.entity.ApkEntity apk = mApk;
		java.lang.String androidStartName = null;
		java.lang.String appNameEarlyVersion = null;
		java.lang.String appNameUpdateAppNameEarlyVersion = null;
		java.lang.String apkRemark = null;
		java.lang.String apkPlatformName = null;
		java.lang.String apkPlatformIcon = null;

		// Runs for the name flag or after invalidateAll. For a name X the three texts are 启动X版,
		// X此版本 and 更新X版. String concatenation turns a null name into the text null, giving for
		// example 启动null版.
		if ((dirtyFlags & 0x5L) != 0) {

				// read 启动 + appName
				androidStartName = "启动" + appName;
				// read appName + "此版本"
				appNameEarlyVersion = appName
						+ "此版本";
				// read "更新" + appName
				appNameUpdateAppNameEarlyVersion = "更新" + appName
						+ "版";
			// The 版 suffix is appended after the first concatenation, so startTv ends up as 启动 +
			// name + 版, the same frame as the update text.
			androidStartName = androidStartName + "版";
		}
		if ((dirtyFlags & 0x6L) != 0) {

			// A null apk leaves the platform name, remark and icon null, and those nulls still
			// reach the views below.
			if (apk != null) {
				// read apk.platformName
				apkPlatformName = apk.getPlatformName();
				// read apk.remark
				apkRemark = apk.getRemark();
				// read apk.platformIcon
				apkPlatformIcon = apk.getPlatformIcon();
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {

			com.gh.common.databind.BindingAdapters.loadIcon(this.platformIconIv, apkPlatformIcon);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.platformNameTv, apkPlatformName);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, apkRemark);
		}
		// The name texts are set last and only under 0x5, so a change to the apk alone leaves them
		// untouched.
		if ((dirtyFlags & 0x5L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTv, androidStartName);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionTv, appNameEarlyVersion);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.updateTv, appNameUpdateAppNameEarlyVersion);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): appName
        flag 1 (0x2L): apk
        flag 2 (0x4L): null
    flag mapping end*/
}
