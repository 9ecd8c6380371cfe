/*
 * Maps the rating-edit layout's nineteen views into slots and binds one expression: the stored
 * GameEntity goes to BindingAdapters.setGameIcon on the game icon view. The constructor calls c(),
 * so the first pass always binds the icon. Later setGameEntity calls set 0x1 for another pass.
 * Every other view is only passed to the base class for the screen code to use directly.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public class ActivityRatingEditBindingImpl extends ActivityRatingEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids take slots 3 to 18. Slots 0, 1 and 2 are the root, the game icon and an
        // inner LinearLayout that were found through their layout tags.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(com.ghyx.game.R.id.noConnection, 4);
        sViewsWithIds.put(com.ghyx.game.R.id.regulationHintContainer, 5);
        sViewsWithIds.put(com.ghyx.game.R.id.hintIv, 6);
        sViewsWithIds.put(com.ghyx.game.R.id.ratingAndCommentLl, 7);
        sViewsWithIds.put(com.ghyx.game.R.id.rating_title, 8);
        sViewsWithIds.put(com.ghyx.game.R.id.rating_score, 9);
        sViewsWithIds.put(com.ghyx.game.R.id.rating_edit_name, 10);
        sViewsWithIds.put(com.ghyx.game.R.id.device_container, 11);
        sViewsWithIds.put(com.ghyx.game.R.id.device_name, 12);
        sViewsWithIds.put(com.ghyx.game.R.id.device_box, 13);
        sViewsWithIds.put(com.ghyx.game.R.id.mWebView, 14);
        sViewsWithIds.put(com.ghyx.game.R.id.commentRuleLl, 15);
        sViewsWithIds.put(com.ghyx.game.R.id.comment_rules, 16);
        sViewsWithIds.put(com.ghyx.game.R.id.view_shadow, 17);
        sViewsWithIds.put(com.ghyx.game.R.id.lottieAnimationView, 18);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;

    public ActivityRatingEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A slot count of 19 covers indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRatingEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches the empty
        // onFieldChange switch.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.gh.common.view.GameIconView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (com.gh.common.view.dsbridge.DWebView) bindings[14]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (com.gh.common.view.materialratingbar.MaterialRatingBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[17]
            );
        this.gameIcon.setTag(null);
        // mboundView2 is tagged and stored, but no expression in b() writes to it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones mask left by the field initializer with 0x2, so the first pass
        // binds the icon.
        c();
    }

    @Override
    public void c() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    public boolean d() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setGameEntity(com.gh.gamecenter.entity.GameEntity GameEntity) {
        this.mGameEntity = GameEntity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.f();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gh.gamecenter.entity.GameEntity gameEntity = mGameEntity;
        if ((dirtyFlags & 0x3L) != 0) {

            com.gh.common.databind.BindingAdapters.setGameIcon(this.gameIcon, gameEntity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameEntity
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
