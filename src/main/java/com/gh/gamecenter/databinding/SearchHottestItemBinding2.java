/*
 * Binds a SearchHottestEntity into a row held by CommunitySearchSpecialColumnItemBinding. The
 * image, title and subtitle views are filled from the entity. The two views with ids
 * special_column_name and special_column_skip are found by id and passed on without data.
 * setEntity stores the value and sets bit 1, and invalidateAll sets bit 2. executeBindings reads
 * the entity's description, name and icon and writes them to the three views whenever either bit
 * is pending.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.binding.BindingAdapters;
import com.gh.gamecenter.qa.entity.SearchHottestEntity;
import com.ghyx.game.R;

public class SearchHottestItemBinding2 extends CommunitySearchSpecialColumnItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 4 and 5 are looked up by id. Slots 1 to 3 are tagged views and slot 0 is the
     * root, six slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the entity was set and bit 2 means full refresh. The field holds -1 until the
     * constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.special_column_name, 4);
        sViewsWithIds.put(R.id.special_column_skip, 5);
    }

    public SearchHottestItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SearchHottestItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, which is why onFieldChange always reports no change.
        // Slot order is: 3 title, 2 image, 4 and 5 the id-found views, 1 subtitle.
        super(bindingComponent, root, 0, (TextView)bindings[3], (SimpleDraweeView)bindings[2]
            , (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed. A pending entity bit is dropped, and the full-refresh bit
            // triggers the same writes.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // A null entity leaves all three strings null, and those nulls are still passed to the
        // setters below.
        SearchHottestEntity entity = this.entity;
        String name = null;
        String description = null;
        String icon = null;
        long l2 = dirtyFlags;
        // Mask 3 covers both bits. For example, after setEntity alone the flags are 1, and 1 & 3 =
        // 1, so the values are read and written.
        if ((dirtyFlags & 3L) != 0L) {
            if (entity != null) {
                description = entity.getDescription();
                name = entity.getName();
                icon = entity.getIcon();
            }
        }

        // l2 holds the same flags as dirtyFlags, so this test matches the one above.
        if ((l2 & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
            BindingAdapters.loadIcon(this.imageView, icon);
            TextViewBindingAdapter.setText(this.subtitleView, name);
        }

    }

    @Override
    public void setEntity(SearchHottestEntity entity) {
        // Writes the superclass field that executeBindings reads and sets bit 1 under the lock. It
        // then notifies property listeners and requests a rebind.
        super.entity = entity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }
}
