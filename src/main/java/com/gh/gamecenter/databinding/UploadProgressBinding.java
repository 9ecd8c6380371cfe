/*
 * Binds a nullable Boolean loading flag to three text views of an upload progress item: statusText
 * and statusHint receive the flag itself, and alternateText receives its negation. setLoading sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2; executeBindings applies all three values when
 * either bit is set. The progress bar, the upload icon and the upload text are found by id and
 * passed to the superclass with no bound values.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.ghyx.game.R;

public class UploadProgressBinding extends CircleProgressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4 to 6 come from these ids; slot 0 is the root and slots 1 to 3 are the three
        // bound TextViews.
        sViewsWithIds.put(R.id.iv_upload, 4);
        sViewsWithIds.put(R.id.tv_upload, 5);
        sViewsWithIds.put(R.id.circleProgressBar, 6);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public UploadProgressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UploadProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast names its slot because the superclass's parameter order differs from slot
        // order, for example slot 6 goes first.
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
        this.statusText.setTag(null);
        this.statusHint.setTag(null);
        this.alternateText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * A null Loading is accepted and flows through to executeBindings.
     */
    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean loading = mLoading;
        boolean androidStringEmptyLoading = false;

        // safeUnbox turns null into false, so a null loading makes the negated flag true: null
        // binds alternateText with true, while statusText and statusHint receive the null Boolean
        // itself.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
                    androidStringEmptyLoading = !ViewDataBinding.safeUnbox(loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // statusText and statusHint receive the boxed value, which may be null, so how null is
            // shown depends on BindingAdapters.bindVisibility.
            BindingAdapters.bindVisibility(this.statusText, loading);
            BindingAdapters.bindVisibility(this.statusHint, loading);
            BindingAdapters.bindVisibility(this.alternateText, androidStringEmptyLoading);
        }
    }
}
