/*
 * Binds a permission entity to one list row holding an image view and two text views, batching
 * view updates through dirty flags. setPermission stores the entity, sets flag 0x1 and schedules a
 * rebind, while invalidateAll sets flag 0x2. The framework later calls executeBindings, which
 * takes and clears the flags under the object's lock. If either flag was set, it reads the icon,
 * intro and name from the entity and pushes them into the views. A null entity leaves all three
 * values null, and they are passed on as null.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

public class PrivacyItemBindingImpl extends PrivacyItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PrivacyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array: slot 0 is the root layout and slots 1 to 3 are
        // the tagged child views. No include layouts and no id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PrivacyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags the framework used to locate these views during mapBindings frees each
        // view's tag slot for other code.
        this.icon.setTag(null);
        this.title.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and schedules the first bind, so the views are filled even
        // if setPermission is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them in; 0x2 alone is enough to pass the
                // 0x3 test in executeBindings.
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
    public void setPermission(com.gh.gamecenter.entity.PermissionsEntity Permissions) {
        this.mPermission = Permissions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setPermission that runs
            // during binding sets a fresh flag and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String permissionsIntro = null;
        java.lang.String permissionsName = null;
        com.gh.gamecenter.entity.PermissionsEntity permissions = mPermission;
        java.lang.String permissionsIcon = null;

        // Mask 0x3 covers both the entity flag and the invalidate-all flag, so either a new entity
        // or a full invalidation re-reads every field.
        if ((dirtyFlags & 0x3L) != 0) {



                if (permissions != null) {
                    // read permissions.intro
                    permissionsIntro = permissions.getIntro();
                    // read permissions.name
                    permissionsName = permissions.getName();
                    // read permissions.icon
                    permissionsIcon = permissions.getIcon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.gh.common.databind.BindingAdapters.loadIcon(this.icon, permissionsIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, permissionsIntro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, permissionsName);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other variable id. A value of another type fails the cast with
        // ClassCastException.
        if (com.gh.gamecenter.BR.permission == variableId) {
            setPermission((com.gh.gamecenter.entity.PermissionsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so field changes never cause a
        // rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissions
        flag 1 (0x2L): null
    flag mapping end*/
}
