/*
 * Binds a GameEntity to a home game card: the icon, the cover image from its home setting, the
 * name, and a subtitle showing the star rating. setEntity stores the entity and schedules
 * executeBindings. That method reads the entity only when the new-entity or full-rebind bit is
 * set. It decides whether the subtitle is selected by chaining three conditions through extra
 * dirty bits: comments are shown, the comment count is at least 3, and the star rating is at least
 * 7. The constructor calls invalidateAll, so the first pass always writes every view.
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
import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagFlexLinearLayout;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HomeSetting;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.ghyx.game.R;

public class GameCardBinding extends HomeGameItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 go to views found by id; slots 1 to 4 are the bound views whose tags are
        // cleared below, and slot 0 is the root.
        sViewsWithIds.put(R.id.game_info_container, 5);
        sViewsWithIds.put(R.id.game_icon_container, 6);
        sViewsWithIds.put(R.id.game_tags, 7);
        sViewsWithIds.put(R.id.autoVideoView, 8);
        sViewsWithIds.put(R.id.game_brief, 9);
        sViewsWithIds.put(R.id.detailBtn, 10);
    }

    private final ConstraintLayout mboundView0;
    // 0x1 marks a new entity, 0x2 a full rebind; higher bits record the branches taken while binding
    private long mDirtyFlags = -1L;

    public GameCardBinding(DataBindingComponent bindingComponent, View root) {
        // The count 11 covers indices 0 through 10, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private GameCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass fields, not slot order; for example autoVideoView
        // is bindings[8] but comes first.
        super(bindingComponent, root, 0,
                (AutomaticVideoView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (GameIconView) bindings[1],
                (ConstraintLayout) bindings[6],
                (SimpleDraweeView) bindings[4],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (GameTagFlexLinearLayout) bindings[7]
        );
        this.gameIcon.setTag(null);
        this.iconImage.setTag(null);
        this.nameTv.setTag(null);
        this.subtitleTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String entityHomeSettingImageGetImage = null;
        String stringValueOfEntityGetStar = null;
        boolean showStar;
        String entityName = null;
        float entityStar = 0;
        boolean entityShowComment = false;
        int commentCount = 0;
        boolean showComment = false;
        HomeSetting entityHomeSetting = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Copied once into a local, so a setEntity during the pass cannot mix two entities.
        GameEntity entity = this.mEntity;

        // With a null entity every value keeps its default: star 0, no comments, null name and
        // image, so the subtitle reads "0.0" and is not selected.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (entity != null) {
                entityHomeSetting = entity.getHomeSetting();
                entityStar = entity.getStar();
                entityShowComment = entity.getShowComment();
                entityName = entity.getName();
            }
            if (!((dirtyFlags & 0x3L) == 0x0L)) {
                // 0x8 marks that comments are shown; only then is the comment count read below.
                dirtyFlags = entityShowComment ? dirtyFlags | 8L : dirtyFlags | 4L;
            }
            if (entityHomeSetting != null) {
                entityHomeSettingImageGetImage = entityHomeSetting.getImage();
            }
            // String concatenation formats the float; for example 8.5f becomes "8.5".
            stringValueOfEntityGetStar = "" + entityStar;
            showComment = entityShowComment;
        }

        boolean showStarTemp;
        if ((dirtyFlags & 0x8L) != 0x0L) {
            if (entity != null) {
                commentCount = entity.getCommentCount();
            }
            // Needs at least 3 comments; for example a count of 2 makes showStarTemp false.
            showStarTemp = commentCount >= 3;
        } else {
            showStarTemp = false;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // showComment ends true only when comments are shown and the count is at least 3.
            showComment &= showStarTemp;
            if (!((dirtyFlags & 0x3L) == 0x0L)) {
                // 0x20 carries that combined result into the star check that follows.
                dirtyFlags = showComment ? dirtyFlags | 0x20L : dirtyFlags | 0x10L;
            }
        } else {
            showComment = false;
        }
        // For example, comments shown, 5 comments and star 7.5 give 0x20 set and 7.5 >= 7.0, so
        // showStar is true; star 6.9 gives false.
        showStar = (dirtyFlags & 0x20L) != 0x0L && entityStar >= 7.0f;
        // Outside a rebind of the entity, showStar is forced false, but in that case no view is
        // written anyway.
        showStar = (dirtyFlags & 0x3L) != 0x0L ? showComment && showStar : false;

        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.setGame(this.gameIcon, entity);
            BindingAdapters.setImageUrl(this.iconImage, entityHomeSettingImageGetImage);
            TextViewBindingAdapter.setText(this.nameTv, entityName);
            // Selection state follows showStar, and the text is always the star value, whether or
            // not it is selected.
            BindingAdapters.setSelected(this.subtitleTv, showStar);
            TextViewBindingAdapter.setText(this.subtitleTv, stringValueOfEntityGetStar);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment clears the branch bits and pending entity bit; bit 2 alone still triggers
            // the full pass.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the entity variable id is accepted; a value of another type fails the cast with
        // ClassCastException.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((GameEntity) variable);
        }
        else {
            // Any other variable id is reported as not set.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEntity(GameEntity entity) {
        this.mEntity = entity;
        synchronized (this) {
            // OR keeps a full-rebind bit that invalidateAll may already have set.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
