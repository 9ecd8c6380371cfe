/*
 * Renders a version section header from a DownloadDialogSectionType. Both the version badge's
 * visibility and the header text depend only on whether the type is OTHER. setSectionType stores
 * the type, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2, and
 * executeBindings acts when either bit is present. Both TextViews come from bound-view slots 1 and
 * 2 of the mapped array rather than being looked up by id.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.gh.download.dialog.DownloadDialogSectionType;

public class DownloadDialogSectionItemBindingImpl extends DownloadDialogSectionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;

    public DownloadDialogSectionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DownloadDialogSectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionBadge.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. The 0x3 mask in executeBindings treats it the same
                // as a new section type.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSectionType(DownloadDialogSectionType SectionType) {
        // A null type is accepted and later binds as not OTHER.
        this.mSectionType = SectionType;
        synchronized(this) {
            // OR-ing keeps a pending full refresh from being lost when the type changes before the
            // next rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean sectionTypeOTHERBooleanSectionTypeOTHER = false;
        DownloadDialogSectionType sectionType = mSectionType;
        String versionTextAndroidStringSectionTypeOTHER = null;
        boolean sectionTypeOTHER = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // read sectionType == DownloadDialogSectionType.OTHER
                sectionTypeOTHER = (sectionType) == (DownloadDialogSectionType.OTHER);
            if((dirtyFlags & 0x3L) != 0) {
                if(sectionTypeOTHER) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                sectionTypeOTHERBooleanSectionTypeOTHER = sectionTypeOTHER;
                // OTHER selects the first fixed string; any other value, including null, selects
                // the second.
                versionTextAndroidStringSectionTypeOTHER = ((sectionTypeOTHER) ? ("\u5176\u5b83\u7248\u672c") : ("\u6211\u7684\u7248\u672c"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The badge receives the OTHER result through visibleInvisible. The text view always
            // receives one of the two fixed strings, never null.
            BindingAdapters.visibleInvisible(this.versionBadge, sectionTypeOTHERBooleanSectionTypeOTHER);
            TextViewBindingAdapter.setText(this.versionText, versionTextAndroidStringSectionTypeOTHER);
        }
    }
}
