/*
 * Binds a GameEntity into a layout made of an app bar with a collapsing toolbar, a tab pager and
 * three included layouts: reuse_no_connection, reuse_none_data and reuse_loading. Construction
 * maps the root into a 23-slot array using the include and id tables, passes the slots to the
 * superclass, registers the three included bindings and marks everything dirty. setEntity, and
 * changes reported by the included bindings, set bits in dirtyFlags. executeBindings clears those
 * bits under the lock and redraws the game tags only when the entity bit or the full-refresh bit
 * is set. It then has each included binding run its own pending work.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagContainerView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.qa.video.detail.ForumTopVideoView;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public class GameDetailBinding extends ForumVideoDetailBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The id table sends views found by id to slots 5 to 22. Slots 0 to 4 are not in it: slot 0 is
     * the root, slot 1 is the tag container located through its binding tag, and slots 2 to 4 are
     * the includes.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * The bits mean: 1, the no-connection include changed; 2, the no-data include changed; 4, the
     * loading include changed; 8, the entity was set; 16, full refresh. The field starts at -1,
     * with every bit dirty, until the constructor's invalidateAll resets it to 16.
     */
    private long dirtyFlags = -1L;

    static {
        // 23 must equal the slot count passed to mapBindings, which is one more than the highest
        // index, 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The three includes under slot 0 land in slots 2, 3 and 4, in the same order as their
        // layout names and layout ids.
        sIncludes.setIncludes(0, new String[]{"reuse_no_connection", "reuse_none_data", "reuse_loading"}, new int[]{2, 3, 4}, new int[]{R.layout.reuse_no_connection, R.layout.reuse_none_data, R.layout.reuse_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.collapsingToolbar, 7);
        sViewsWithIds.put(R.id.placeView, 8);
        sViewsWithIds.put(R.id.topVideoView, 9);
        sViewsWithIds.put(R.id.gameInfoContainer, 10);
        sViewsWithIds.put(R.id.gameIconView, 11);
        sViewsWithIds.put(R.id.gameNameTv, 12);
        sViewsWithIds.put(R.id.gameScoreTv, 13);
        sViewsWithIds.put(R.id.downloadBtn, 14);
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.tabbar, 16);
        sViewsWithIds.put(R.id.fragment_tab_layout, 17);
        sViewsWithIds.put(R.id.fragment_tab_indicator, 18);
        sViewsWithIds.put(R.id.fragment_view_pager, 19);
        sViewsWithIds.put(R.id.bottomContainer, 20);
        sViewsWithIds.put(R.id.replyTv, 21);
        sViewsWithIds.put(R.id.skeleton, 22);
    }

    public GameDetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills the array, so the private constructor can
        // read views by fixed index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private GameDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three cases in onFieldChange.
        // Each slot is cast to the type the superclass expects, so the slot numbers here and in
        // the tables above must stay in step.
        super(bindingComponent, root, 3, (AppBarLayout)bindings[6]
            , (ConstraintLayout)bindings[20], (CollapsingToolbarLayout)bindings[7]
            , (CoordinatorLayout)bindings[5], (TextView)bindings[14]
            , (TabIndicatorView)bindings[18], (TabLayout)bindings[17]
            , (NoScrollableViewPager)bindings[19], (GameIconView)bindings[11]
            , (ConstraintLayout)bindings[10], (TextView)bindings[12]
            , (TextView)bindings[13], (GameTagContainerView)bindings[1]
            , (View)bindings[8], (TextView)bindings[21]
            , (LoadingBinding)bindings[4], (NoConnectionBinding)bindings[2]
            , (ReuseNoneDataBinding)bindings[3], (FrameLayout)bindings[22], (RelativeLayout)bindings[16]
            , (Toolbar)bindings[15], (ForumTopVideoView)bindings[9]);
        // The tag markers are only needed to locate these views during mapping, so they are
        // cleared once the views are held.
        this.tagContainer.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding.
        this.setContainedBinding(this.reuseLoading);
        this.setContainedBinding(this.reuseNoConnection);
        this.setContainedBinding(this.reuseNoneData);
        // setRootTag links the root view back to this object, so DataBindingUtil.getBinding on
        // that view finds it.
        this.setRootTag(root);
        // The flag field already starts at -1. This call replaces it with the full-refresh bit and
        // schedules the first bind.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable is accepted. Any other id returns false, telling the caller the
        // variable is not part of this layout, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((GameEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local field id: 0 is no connection, 1 is no data and 2 is loading. Any
        // other id reports no change.
        switch(localFieldId) {
            case 0: {
                return this.onChangeNoConnectionBinding((NoConnectionBinding)object, fieldId);
            }
            case 1: {
                return this.onChangeNoDataBinding((ReuseNoneDataBinding)object, fieldId);
            }
            case 2: {
                return this.onChangeLoadingBinding((LoadingBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLoadingBinding(LoadingBinding LoadingBinding, int fieldId) {
        // A fieldId of 0 means the whole included binding changed rather than a single property.
        // Only that case sets bit 4 and reports a change, and the same pattern appears in the two
        // methods below with bits 1 and 2.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeNoConnectionBinding(NoConnectionBinding NoConnectionBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }

        return false;
    }

    private boolean onChangeNoDataBinding(ReuseNoneDataBinding ReuseNoneDataBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending include bits because a full refresh
            // covers them. The includes are invalidated directly just below.
            this.dirtyFlags = 16L;
        }

        this.reuseNoConnection.invalidateAll();
        this.reuseNoneData.invalidateAll();
        this.reuseLoading.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit of this binding returns true at once. Otherwise each include is
            // asked in turn, and the first one with pending work answers true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.reuseNoConnection.hasPendingBindings()) {
            return true;
        } else if (this.reuseNoneData.hasPendingBindings()) {
            return true;
        } else if (this.reuseLoading.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setEntity arriving during binding
            // therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The entity is read once into a local, so the whole pass uses one value even if setEntity
        // runs meanwhile.
        GameEntity entity = this.mEntity;
        // 24 is 8 | 16, so the tags redraw after setEntity or a full refresh. A change only in an
        // include, for example flags of 4, gives 4 & 24 = 0 and skips setGameTags.
        if ((dirtyFlags & 24L) != 0L) {
            BindingAdapters.setGameTags(this.tagContainer, entity);
        }

        // The included bindings run after this binding's own work on every pass, whatever the
        // flags were.
        ViewDataBinding.executeBindingsOn(this.reuseNoConnection);
        ViewDataBinding.executeBindingsOn(this.reuseNoneData);
        ViewDataBinding.executeBindingsOn(this.reuseLoading);
    }

    @Override
    public void setEntity(GameEntity entity) {
        // Writes the superclass field that executeBindings reads and sets bit 8 under the lock. It
        // then notifies property listeners and requests a rebind, so the next pass sees both the
        // value and the flag.
        super.mEntity = entity;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(17);
        super.requestRebind();
    }
}
