/*
 * Binds an ApkEntity and a package-name string onto a ConstraintLayout row. Three views show the
 * apk's platform icon, name and remark, and three show text built around the package name. Each
 * setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed. Bit
 * 0x4 marks a full refresh; the constructor sets it through invalidateAll, so the first pass fills
 * all six views.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class ApkItemBinding extends DownloadDialogInstalledItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots 7–13 of the bindings array; those views are found by id, while
        // slots 0–6 are found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressbar, 7);
        sViewsWithIds.put(R.id.status, 8);
        sViewsWithIds.put(R.id.download_status_container, 9);
        sViewsWithIds.put(R.id.download_status_icon, 10);
        sViewsWithIds.put(R.id.collection, 11);
        sViewsWithIds.put(R.id.collection_pluggable_hint, 12);
        sViewsWithIds.put(R.id.install, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ApkItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot count of 14 covers indexes 0 to 13, the highest slot named in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ApkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // These views have been found through their tags, so the lookup tags are cleared before
        // the first bind.
        this.icon.setTag(null);
        this.me.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.openType.setTag(null);
        this.otherOpenType.setTag(null);
        this.playVersion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending per-field bits are replaced by the single
                // full-refresh bit, which both masks in executeBindings include.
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
    public void setPackageName(@Nullable java.lang.String packageName) {
        this.mPackageName = packageName;
        synchronized(this) {
            // Bit 0x1 selects only the three package-name texts in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setApk(@Nullable com.gh.gamecenter.entity.ApkEntity apk) {
        this.mApk = apk;
        synchronized(this) {
            // Bit 0x2 selects only the icon, name and remark views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock; a setter that runs during
        // this pass sets fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String launchVersionText = null;
        java.lang.String apkPlatformName = null;
        java.lang.String apkRemark = null;
        java.lang.String thisVersionText = null;
        java.lang.String apkPlatformIcon = null;
        java.lang.String updateVersionText = null;
        com.gh.gamecenter.entity.ApkEntity apk = mApk;
        java.lang.String packageName = mPackageName;

        // Mask 0x5 is the packageName bit plus the full refresh. For example, packageName "A"
        // gives "启动A版", "A此版本" and "更新A版"; a null packageName is concatenated as the text "null".
        if ((dirtyFlags & 0x5L) != 0) {
                launchVersionText = ("启动") + (packageName) + ("版");
                thisVersionText = (packageName) + ("此版本");
                updateVersionText = ("更新") + (packageName) + ("版");
        }
        // Mask 0x6 is the apk bit plus the full refresh. After only setApk the flags are 0x2: 0x2
        // & 0x6 is nonzero, so this block runs, while 0x2 & 0x5 is 0, so the three version texts
        // are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null apk all three values stay null and are still passed to the binders
                // below.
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

            BindingAdapters.bindImage(this.icon, apkPlatformIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, apkPlatformName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otherOpenType, apkRemark);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.me, launchVersionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openType, thisVersionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playVersion, updateVersionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): packageName
        flag 1 (0x2L): apk
        flag 2 (0x4L): null
    flag mapping end*/
}
