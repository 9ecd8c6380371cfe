package com.gh.gamecenter.databinding;

import android.view.View;

import com.ghyx.game.R;

/**
 * Binding for the upload dialog. Views 1 to 3 get their visibility from uploading; the views at 4
 * to 6 are only looked up by id.
 */
public class DialogUploadScheduleBindingImpl extends DialogUploadScheduleBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_upload, 4);
        sViewsWithIds.put(R.id.tv_upload, 5);
        sViewsWithIds.put(R.id.circleProgressBar, 6);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;

    public DialogUploadScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root, closeBtn in 1, retryTv in 2 and giveUpBtn in 3, then the three id-mapped
        // views in 4 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogUploadScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.gh.common.view.CircleProgressBar) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the three texts with a visibility binding have their tags cleared. The id-mapped
        // views keep theirs.
        this.giveUpBtn.setTag(null);
        this.retryTv.setTag(null);
        this.closeBtn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 30 is uploading. A value that is not a Boolean fails on the cast.
        if (com.gh.gamecenter.BR.uploadFailed == variableId) {
            setUploadFailed((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUploadFailed(Boolean Uploading) {
        this.mUploadFailed = Uploading;
        synchronized (this) {
            // The flag is OR-ed in, so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean uploading = this.mUploadFailed;
        boolean anyInvertUploading = false;

        if ((dirtyFlags & 0x3L) != 0) {

            // read !uploading, a null value counting as false
            anyInvertUploading = !safeUnbox(uploading);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // giveUpBtn and retryTv get the boxed value itself, so a null value is handled by
            // visibleGone.
            com.gh.common.databind.BindingAdapters.visibleGone(this.giveUpBtn, uploading);
            com.gh.common.databind.BindingAdapters.visibleGone(this.retryTv, uploading);
            // closeBtn is always shown in the opposite state to the other two texts, so it is visible
            // exactly when the other two are hidden.
            com.gh.common.databind.BindingAdapters.visibleGone(this.closeBtn, anyInvertUploading);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uploading
        flag 1 (0x2L): null
    flag mapping end*/
}
