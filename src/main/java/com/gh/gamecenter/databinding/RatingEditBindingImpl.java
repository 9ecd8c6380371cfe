/*
 * Implements the rating-edit binding. A 19-slot bindings array holds the screen's views plus two
 * included child bindings: the toolbar and the no-connection layout. Setting the entity sets bit
 * 0x4 and schedules a rebind in which only the game icon is bound, while child changes reported
 * through onFieldChange set bits 0x1 and 0x2. invalidateAll, hasPendingBindings and
 * executeBindings each extend to both child bindings, so the parent and its includes invalidate,
 * report pending work and execute together.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public class RatingEditBindingImpl extends RatingEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes reuse_toolbar, whose binding lands in slot 3. Slot 2
        // (ratingContainer) includes reuse_no_connection in slot 4. The remaining IDs fill slots 5
        // to 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"reuse_toolbar"}, new int[]{3}, new int[]{R.layout.reuse_toolbar});
        sIncludes.setIncludes(2, new String[]{"reuse_no_connection"}, new int[]{4}, new int[]{R.layout.reuse_no_connection});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.regulationHintContainer, 5);
        sViewsWithIds.put(R.id.hintIv, 6);
        sViewsWithIds.put(R.id.ratingAndCommentLl, 7);
        sViewsWithIds.put(R.id.rating_title, 8);
        sViewsWithIds.put(R.id.rating_score, 9);
        sViewsWithIds.put(R.id.rating_edit_name, 10);
        sViewsWithIds.put(R.id.device_container, 11);
        sViewsWithIds.put(R.id.device_name, 12);
        sViewsWithIds.put(R.id.device_box, 13);
        sViewsWithIds.put(R.id.mWebView, 14);
        sViewsWithIds.put(R.id.commentRuleLl, 15);
        sViewsWithIds.put(R.id.comment_rules, 16);
        sViewsWithIds.put(R.id.view_shadow, 17);
        sViewsWithIds.put(R.id.lottieAnimationView, 18);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout ratingContainer;

    public RatingEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RatingEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two cases in onFieldChange: 0 for the toolbar
        // binding and 1 for the no-connection binding.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.GameIconView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.gh.common.view.dsbridge.DWebView) bindings[14]
            , (com.gh.gamecenter.databinding.NoConnectionBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.gh.gamecenter.databinding.ToolbarBinding) bindings[3]
            , (android.view.View) bindings[17]
            );
        this.gameIcon.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ratingContainer = (android.widget.LinearLayout) bindings[2];
        this.ratingContainer.setTag(null);
        // Registers both included bindings as children of this one, so their rebinds are tied to
        // this binding.
        setContainedBinding(this.noConnectionLayout);
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0xc mask, so the game icon is rebound; the children are
                // invalidated separately on the next lines.
                dirtyFlags = 0x8L;
        }
        toolbarLayout.invalidateAll();
        noConnectionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in either included binding counts as pending for this one.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (noConnectionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable is accepted; any other id returns false and leaves this binding
        // unchanged.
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
        // Local field 0 is the toolbar binding and 1 is the no-connection binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarLayout((com.gh.gamecenter.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNoConnectionLayout((com.gh.gamecenter.databinding.NoConnectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBinding toolbarLayout, int fieldId) {
        // Only fieldId 0 marks the parent dirty, with bit 0x1; any other property id returns
        // false. The no-connection handler below follows the same rule with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoConnectionLayout(NoConnectionBinding noConnectionLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEntity(@Nullable GameEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            // Bit 0x4 together with the invalidation bit 0x8 forms mask 0xc in executeBindings.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.entity.GameEntity entity = this.mEntity;

        // Example: after setEntity alone the flags are 0x4, and 0x4 & 0xc is nonzero, so setGame
        // runs. Bits 0x1 or 0x2 alone leave the icon as it is.
        if ((dirtyFlags & 0xcL) != 0) {
            com.gh.common.binding.BindingAdapters.setGame(this.gameIcon, entity);
        }
        // The children are executed after the parent's own views on every pass, whatever flags
        // were set.
        ViewDataBinding.executeBindingsOn(this.toolbarLayout);
        ViewDataBinding.executeBindingsOn(this.noConnectionLayout);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarLayout
        flag 1 (0x2L): noConnectionLayout
        flag 2 (0x4L): entity
        flag 3 (0x8L): null
    flag mapping end*/
}
