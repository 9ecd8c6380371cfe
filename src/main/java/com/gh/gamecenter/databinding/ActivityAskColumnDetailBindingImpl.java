/*
 * Binds the ask column detail layout to an AskTagGroupsEntity. setTagGroupsEntity sets bit 0x1 and
 * requests a rebind, and invalidateAll sets 0x2. executeBindings takes and clears the flags under
 * the lock. When either bit is set, it copies the entity's des, icon and name into three views and
 * shows mboundView2 only for a non-null entity.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gh.common.databind.BindingAdapters;
import com.ghyx.game.R;

public class ActivityAskColumnDetailBindingImpl extends ActivityAskColumnDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views fill indices 6 to 10 of the bindings array; indices 0 to 5 come from views
        // tagged in the layout.
        sViewsWithIds.put(R.id.column_detail_appbar, 6);
        sViewsWithIds.put(R.id.tab_container, 7);
        sViewsWithIds.put(R.id.tab_indicator, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.column_detail_viewpager, 10);
    }
    private final android.widget.LinearLayout mboundView0;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;

    public ActivityAskColumnDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, one past the highest index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAskColumnDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (com.gh.common.view.ExpandTextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.fenvifen.view.NoScrollableViewPager) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.gh.common.view.TabIndicatorView) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            );
        // Clears the tags the layout used so these views could be located during mapping.
        this.descView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 lies inside the 0x3 mask, so the next pass binds
                // every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setTagGroupsEntity(com.gh.gamecenter.qa.entity.AskTagGroupsEntity TagGroupsEntity) {
        this.mTagGroupsEntity = TagGroupsEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter called during the pass marks
        // its change for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descViewDes = null;
        java.lang.String iconViewIcon = null;
        boolean tagGroupsEntityIsNull = false;
        com.gh.gamecenter.qa.entity.AskTagGroupsEntity tagGroupsEntity = mTagGroupsEntity;
        java.lang.String titleViewName = null;
        boolean boolean0 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                if (tagGroupsEntity != null) {
                    // read tagGroupsEntity.des
                    descViewDes = tagGroupsEntity.getDes();
                    // read tagGroupsEntity.icon
                    iconViewIcon = tagGroupsEntity.getIcon();
                    // read tagGroupsEntity.name
                    titleViewName = tagGroupsEntity.getName();
                }


                // read tagGroupsEntity == null
                tagGroupsEntityIsNull = (tagGroupsEntity) == (null);
            // Records in the local copy which null branch was taken, using 0x8 for null and 0x4
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(tagGroupsEntityIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !(tagGroupsEntity == null)
                boolean0 = !tagGroupsEntityIsNull;
        }
        // With a null entity, the three views receive null values and mboundView2 is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descView, descViewDes);
            BindingAdapters.setDraweeImageAlt(this.iconView, iconViewIcon);
            TextViewBindingAdapter.setText(this.titleView, titleViewName);
            BindingAdapters.setVisibleOrGone(this.mboundView2, boolean0);
        }
    }
    /**
     * All bits start set, so hasPendingBindings reports true until the first pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
