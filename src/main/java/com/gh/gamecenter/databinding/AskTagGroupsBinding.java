/*
 * Binds an AskTagGroupsEntity to a column-detail screen. The entity's icon, name and description
 * fill three views, and the tab container is shown only when an entity is present. The constructor
 * fills 16 slots through mapBindings, registers four included layouts as child bindings, then
 * calls invalidateAll so the first pass writes everything. setTagGroups or setVariable store the
 * entity, set dirty bit 0x1 and request a rebind. executeBindings later snapshots and clears
 * mDirtyFlags, writes the views when bit 0x1 or 0x2 is set, then runs each child binding;
 * mDirtyFlags is only read or written under the object's lock.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ghyx.game.R;

public class AskTagGroupsBinding extends ActivityAskColumnDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, includes the toolbar layout into slot 7. Slot 1, the
        // CoordinatorLayout, includes the loading, no-connection and empty-data layouts into slots
        // 8, 9 and 10. The 16 is the total slot count and matches the count passed to mapBindings.
        sIncludes = new IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"reuse_toolbar"}, 
            new int[] {7}, 
            new int[] {R.layout.reuse_toolbar});
        sIncludes.setIncludes(1, 
            new String[] {"reuse_loading","reuse_no_connection","reuse_none_data"}, 
            new int[] {8,9,10}, 
            new int[] {R.layout.reuse_loading,R.layout.reuse_no_connection,R.layout.reuse_none_data});
        // These views have ids but no expressions, so they get fixed slots 11 to 15 for the
        // superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.column_detail_appbar, 11);
        sViewsWithIds.put(R.id.tab_container, 12);
        sViewsWithIds.put(R.id.tab_indicator, 13);
        sViewsWithIds.put(R.id.tab_layout, 14);
        sViewsWithIds.put(R.id.column_detail_viewpager, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayoutLl;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout columnDetailRoot;
    @NonNull
    private final com.gh.gamecenter.databinding.ReuseNoneDataBinding noneDataBinding;
    @NonNull
    private final com.gh.gamecenter.databinding.ToolbarBinding toolbarBinding;
    @NonNull
    private final com.gh.gamecenter.databinding.LoadingBinding loadingBinding;
    @NonNull
    private final com.gh.gamecenter.databinding.NoConnectionBinding noConnectionBinding;
    @NonNull
    private final android.widget.LinearLayout tabContainer;

    public AskTagGroupsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array indexed by slot, which this
        // constructor hands to the private one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AskTagGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (com.gh.common.view.ExpandTextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.fenvifen.view.NoScrollableViewPager) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.gh.common.view.TabIndicatorView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            );
        // Clears the tags by which mapBindings located these views, leaving the tags free for
        // other use.
        this.contentView.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.toolbarBinding = (com.gh.gamecenter.databinding.ToolbarBinding) bindings[7];
        // Registers the toolbar binding as a child of this binding; the three status layouts below
        // are registered the same way.
        setContainedBinding(this.toolbarBinding);
        this.rootLayoutLl = (android.widget.LinearLayout) bindings[0];
        this.rootLayoutLl.setTag(null);
        // Slot 6 is optional, so the search bar is bound only when the inflated layout actually
        // contains it.
        if (bindings[6] != null) {
            com.gh.gamecenter.databinding.SearchBarBinding.bind((View) bindings[6]);
        }
        this.columnDetailRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.columnDetailRoot.setTag(null);
        this.loadingBinding = (com.gh.gamecenter.databinding.LoadingBinding) bindings[8];
        setContainedBinding(this.loadingBinding);
        this.noConnectionBinding = (com.gh.gamecenter.databinding.NoConnectionBinding) bindings[9];
        setContainedBinding(this.noConnectionBinding);
        this.noneDataBinding = (com.gh.gamecenter.databinding.ReuseNoneDataBinding) bindings[10];
        setContainedBinding(this.noneDataBinding);
        this.tabContainer = (android.widget.LinearLayout) bindings[2];
        this.tabContainer.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views even though no
        // entity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 alone passes the 0x3 test in
                // executeBindings, so a pending 0x1 adds nothing.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the children as well, so a full invalidate also refreshes the toolbar and
        // the three status layouts.
        toolbarBinding.invalidateAll();
        loadingBinding.invalidateAll();
        noConnectionBinding.invalidateAll();
        noneDataBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding has no dirty bits; any child with pending work still
        // makes the whole binding pending.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (noConnectionBinding.hasPendingBindings()) {
            return true;
        }
        if (noneDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTagGroups(@Nullable com.gh.gamecenter.qa.entity.AskTagGroupsEntity tagGroups) {
        this.mTagGroups = tagGroups;
        synchronized(this) {
            // Bit 0x1 records that the entity changed; executeBindings tests it together with 0x2.
            mDirtyFlags |= 0x1L;
        }
        // Marks mTagGroups as changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged, so the caller can
        // tell the variable does not belong to this layout.
        if (com.gh.gamecenter.BR.tagGroups == variableId) {
            setTagGroups((com.gh.gamecenter.qa.entity.AskTagGroupsEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable fields are tracked and
        // field callbacks never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String tagGroupsDes = null;
        java.lang.String tagGroupsName = null;
        // Snapshot and clear happen in one locked step. A setter running after this point sets a
        // fresh bit and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.AskTagGroupsEntity mTagGroups = this.mTagGroups;
        boolean tagGroupsIsNull = false;
        java.lang.String tagGroupsIcon = null;

        // 0x3 covers both the entity bit and the invalidate bit. With a null entity the three
        // strings stay null, and those nulls are what the views receive.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mTagGroups != null) {
                    // read mTagGroups.icon
                    tagGroupsIcon = mTagGroups.getIcon();
                    // read mTagGroups.name
                    tagGroupsName = mTagGroups.getName();
                    // read mTagGroups.des
                    tagGroupsDes = mTagGroups.getDes();
                }


                // read mTagGroups == null
                tagGroupsIsNull = (mTagGroups) == (null);
            // Copies the result of the null test into the local snapshot: 0x8 for null, 0x4 for
            // not null.
            if((dirtyFlags & 0x3L) != 0) {
                if(tagGroupsIsNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read !(mTagGroups == null)
                tagGroupsIsNull = !tagGroupsIsNull;
        }
        // tagGroupsIsNull was negated just above, so here true means an entity is present. For
        // example, a non-null entity passes true to setVisible and a null one passes false.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, tagGroupsDes);
            com.gh.common.binding.BindingAdapters.loadImage(this.iconView, tagGroupsIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tagGroupsName);
            // The tab container is visible only when mTagGroups is set.
            com.gh.common.binding.BindingAdapters.setVisible(this.tabContainer, tagGroupsIsNull);
        }
        // Child bindings are run only after this binding's own views have been written.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(loadingBinding);
        executeBindingsOn(noConnectionBinding);
        executeBindingsOn(noneDataBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mTagGroups
        flag 1 (0x2L): null
        flag 2 (0x4L): mTagGroups is not null
        flag 3 (0x8L): mTagGroups is null
    flag mapping end*/
}
