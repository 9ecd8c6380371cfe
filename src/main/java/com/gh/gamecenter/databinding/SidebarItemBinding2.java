/*
 * Binds a sidebar row to a SidebarsEntity.SidebarEntity: the name fills the title text view, and
 * the recommended flag sets the icon's visibility through BindingAdapters.bindVisibility. The
 * constructor gets the views from a 4-slot array filled by mapBindings. setSidebar sets a dirty
 * bit and requests a rebind. executeBindings then reads and clears the bits under the instance
 * lock and applies the current sidebar.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.entity.SidebarsEntity;
import com.ghyx.game.R;

public class SidebarItemBinding2 extends SidebarItemBinding {

    /**
     * There are no included layouts, so mapBindings receives null from this field.
     */
    @Nullable
    private static final IncludedLayouts mDirtyFlags = null;
    @Nullable
    private static final SparseIntArray sparseIds = new SparseIntArray();

    static {
        // selected_tag has no binding expression, so mapBindings finds it by id and places it at
        // slot 3.
        sparseIds.put(R.id.selected_tag, 3);
    }

    /**
     * Bit 0 (value 1) means the sidebar changed and bit 1 (value 2) means everything must be
     * rebound. The field starts with all bits set until the constructor's invalidateAll replaces
     * them with 2.
     */
    private long mDirtyBits = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    public SidebarItemBinding2(@NonNull DataBindingComponent component,
                               @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, mDirtyFlags, sparseIds));
    }

    private SidebarItemBinding2(@NonNull DataBindingComponent component,
                                @NonNull View view,
                                @NonNull Object[] objects) {
        // Slot 1 is the title, slot 2 the icon and slot 3 the view found by id, passed in the
        // parent's parameter order. Slot 0, the root, is kept in this class.
        super(component,
                view,
                0,
                (TextView) objects[1],
                (ImageView) objects[2],
                (ImageView) objects[3]);
        // These views were found through their layout tags, so the tags are cleared once the
        // mapping is done.
        this.titleTv.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        this.rootLayout.setTag(null);
        this.iconIv.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setSidebar that arrives during
            // the bind triggers another pass.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0L;
        }

        String title = null;
        SidebarsEntity.SidebarEntity sidebar = this.mSidebar;
        // A null sidebar leaves the title null and recommended false, so the title is cleared and
        // bindVisibility receives false.
        boolean recommended = false;

        // Mask 3 matches either setSidebar (value 1) or invalidateAll (value 2). For example,
        // after setSidebar alone, 1 & 3 = 1 and both views are rebound.
        if ((dirtyFlags & 3L) != 0) {
            if (sidebar != null) {
                title = sidebar.getName();
                recommended = sidebar.getRecommended();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.titleTv, title);
            BindingAdapters.bindVisibility(this.iconIv, recommended);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count; there are no included layouts to check.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing is enough to pass the mask-3 test in executeBindings.
            mDirtyBits = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.gh.gamecenter.BR.sidebar == variableId) {
            setSidebar((SidebarsEntity.SidebarEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object,
                                    int fieldId) {
        return false;
    }

    @Override
    public void setSidebar(@Nullable SidebarsEntity.SidebarEntity sidebar) {
        this.mSidebar = sidebar;
        synchronized (this) {
            mDirtyBits |= 1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
