/*
 * Binds the video detail surface layout to typed view fields and has no data variables. A static
 * table maps view ids to slots in a 40-entry array. The public constructor has the library fill
 * that array from the inflated view tree, and the private constructor passes each slot, cast to
 * its view type, to the superclass fields. The root LikeView sits in slot 0 and the id-bearing
 * children in slots 1 to 39. The dirty-flag state only serves the binding lifecycle:
 * executeBindings clears it and updates no view.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutVideoDetailSurfaceBindingImpl extends LayoutVideoDetailSurfaceBinding  {

    /**
     * Null because the layout includes no sub-bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put pairs a view id with its slot in the bindings array. The slot number, not the
        // order of the puts, decides which constructor argument gets the view. A new id therefore
        // needs an unused slot below the array size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ghyx.game.R.id.errorContainer, 1);
        sViewsWithIds.put(com.ghyx.game.R.id.errorBtn, 2);
        sViewsWithIds.put(com.ghyx.game.R.id.containerRl, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.videoInfoLl, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.gameNameLl, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.gameName, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.gameNameTv, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.userNameLl, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.usernameTv, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.tv_badge_name, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.videoTitleTv, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.censoringContainer, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.censorIv, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.gameContainer, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.gameIconView, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.download_btn, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.actionLayout, 18);
        sViewsWithIds.put(com.ghyx.game.R.id.userContainer, 19);
        sViewsWithIds.put(com.ghyx.game.R.id.userIconIv, 20);
        sViewsWithIds.put(com.ghyx.game.R.id.userIconBorderIv, 21);
        sViewsWithIds.put(com.ghyx.game.R.id.attentionIv, 22);
        sViewsWithIds.put(com.ghyx.game.R.id.attentionLottie, 23);
        sViewsWithIds.put(com.ghyx.game.R.id.likeContainer, 24);
        sViewsWithIds.put(com.ghyx.game.R.id.likeIv, 25);
        sViewsWithIds.put(com.ghyx.game.R.id.likeCountTv, 26);
        sViewsWithIds.put(com.ghyx.game.R.id.commentContainer, 27);
        sViewsWithIds.put(com.ghyx.game.R.id.commentCountTv, 28);
        sViewsWithIds.put(com.ghyx.game.R.id.shareContainer, 29);
        sViewsWithIds.put(com.ghyx.game.R.id.shareIv, 30);
        sViewsWithIds.put(com.ghyx.game.R.id.shareCountTv, 31);
        sViewsWithIds.put(com.ghyx.game.R.id.layout_bottom, 32);
        sViewsWithIds.put(com.ghyx.game.R.id.volume, 33);
        sViewsWithIds.put(com.ghyx.game.R.id.current, 34);
        sViewsWithIds.put(com.ghyx.game.R.id.progress, 35);
        sViewsWithIds.put(com.ghyx.game.R.id.total, 36);
        sViewsWithIds.put(com.ghyx.game.R.id.fullscreen, 37);
        sViewsWithIds.put(com.ghyx.game.R.id.bottom_progressbar, 38);
        sViewsWithIds.put(com.ghyx.game.R.id.placeholderView, 39);
    }

    /**
     * No variables are declared, so every variable id is rejected and the method returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LayoutVideoDetailSurfaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 40 is the highest slot, 39, plus one. mapBindings walks the view tree, puts
        // each view whose id is in sViewsWithIds at its slot, and puts the tagged root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private LayoutVideoDetailSurfaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order exactly, and each
        // cast throws at runtime if the layout's view type changes. The leading 0 is the count of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[22]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ProgressBar) bindings[38]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.gh.common.view.GameIconView) bindings[16]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (com.gh.common.view.LikeView) bindings[0]
            , (android.view.View) bindings[39]
            , (android.widget.SeekBar) bindings[35]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[10]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[33]
            );

        // Clearing the tag removes the marker mapBindings used to find the root view.
        this.likeView.setTag(null);
        // Records this binding on the root view, so a later lookup of that view returns this
        // instance.
        setRootTag(root);

        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() 
    {
        synchronized(this) 
        {
            // With no variables, the only flag is 0x1, the invalidate-all bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() 
    {
        synchronized(this) 
        {
            // The read uses the same lock as the writers, so a concurrent invalidateAll is either
            // fully seen or not seen at all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() 
    {
        long dirtyFlags = 0;
        // The snapshot and the reset happen together under the lock, so a flag set during the pass
        // survives for the next pass. No expressions are bound, so the snapshot is not used
        // further.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
