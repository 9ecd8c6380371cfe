/*
 * Binds an AskTagGroupsEntity to an icon and a name inside a LinearLayout. setTagGroups stores the
 * group and sets bit 0x1, and setVariable routes the tagGroups id to it. executeBindings reads the
 * icon and name and hands them to BindingAdapters.loadImage and to the text view. The flag word,
 * with 0x2 meaning rebind everything, is shared between setter and pass and is guarded by a lock
 * on this.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;

public class AskColumnTagItemBindingImpl extends AskColumnTagItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no ID table, all three views are located through their binding markers, filling
        // slots 0 to 2.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Kept private because the base class declares no view fields for this layout.
     */
    private final SimpleDraweeView iconSdv;
    private final TextView nameTv;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AskColumnTagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, icon and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AskColumnTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconSdv = (SimpleDraweeView) bindings[1];
        this.iconSdv.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        setRootTag(root);
        // Bit 0x2 schedules the first pass, which binds nulls if no group has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }
    @Override
    public void setTagGroups(AskTagGroupsEntity TagGroups) {
        // Stored before the dirty bit, so the next pass sees this group.
        this.mTagGroups = TagGroups;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than tagGroups is reported as not set.
        if (com.gh.gamecenter.BR.tagGroups == variableId) {
            setTagGroups((AskTagGroupsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a concurrent setter schedule a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String icon = null;
        String name = null;

        AskTagGroupsEntity tagGroups = this.mTagGroups;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null group passes null to both the image loader and the text.
            if (tagGroups != null) {
                // read tagGroups.icon and tagGroups.name
                icon = tagGroups.getIcon();
                name = tagGroups.getName();
            }
        }

        // Both views are refreshed when either the group bit or the invalidate-all bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binding properties
            BindingAdapters.loadImage(this.iconSdv, icon);
            TextViewBindingAdapter.setText(this.nameTv, name);
        }
    }

}
