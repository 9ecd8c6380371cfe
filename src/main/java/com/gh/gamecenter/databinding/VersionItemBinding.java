/*
 * Binds a DownloadSection to a section header with a title view and an action text view. setEntity
 * stores the section and schedules executeBindings. That method compares the section with
 * DownloadSection.OTHER and uses the result twice: titleTv is marked selected, and actionTv gets
 * one of two fixed labels. The constructor calls invalidateAll, so the first pass writes both
 * views, treating a missing section as not OTHER.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.download.apk.DownloadSection;

public class VersionItemBinding extends DownloadDialogSectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No views are looked up by id; all three slots come from the bound views in the layout.
        sViewsWithIds = null;
    }

    private final ConstraintLayout mboundView0;
    // 0x1 marks a new section, 0x2 a full rebind; 0x4/0x8 record whether it is the other-version section
    private long mDirtyFlags = -1L;

    public VersionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 covers the root at index 0 and the two text views at indices 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VersionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes titleTv and slot 1 becomes actionTv, the reverse of slot order.
        super(bindingComponent, root, 0,
                (TextView) bindings[2],
                (TextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        this.actionTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isOther;
        boolean entityEqualsOtherVersion = false;
        String subMyVersion = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Copied into a local once, so a concurrent setEntity cannot split the pass between two
        // sections.
        DownloadSection section = this.section;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Reference comparison; a null section counts as not OTHER.
            isOther = section == DownloadSection.OTHER;
            if (!((dirtyFlags & 0x3L) == 0x0L)) {
                dirtyFlags = isOther ? dirtyFlags | 0x8L : dirtyFlags | 0x4L;
            }

            // OTHER gets the first literal; every other section, and null, gets the second.
            subMyVersion = isOther ? "其它版本" : "我的版本";
            entityEqualsOtherVersion = isOther;
        }

        if ((dirtyFlags & 0x3L) != 0x0L) {
            // For example, OTHER gives titleTv selected and actionTv the first label; any other
            // value gives not selected and the second label.
            BindingAdapters.setSelected(this.titleTv, entityEqualsOtherVersion);
            TextViewBindingAdapter.setText(this.actionTv, subMyVersion);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops pending section and branch bits; bit 2 alone still triggers the
            // full pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable id is accepted; a value that is not a DownloadSection fails the
        // cast.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((DownloadSection) variable);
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

    @Override
    public void setEntity(DownloadSection entity) {
        this.section = entity;
        synchronized (this) {
            // OR keeps a pending full-rebind bit from invalidateAll.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
}
