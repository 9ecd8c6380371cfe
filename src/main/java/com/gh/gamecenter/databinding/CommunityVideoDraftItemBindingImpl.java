/*
 * Fills a video-draft row by copying the draft's title and its getDes value into two extra text
 * views. setVideoDraft stores the entity and marks one dirty bit, invalidateAll marks a second
 * one, and both schedule a rebind. executeBindings then consumes the bits atomically and updates
 * the texts when either is set. titleText, timeText, statusText and rootLayout are located from
 * the tagged layout but receive no values from this class.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.BR;
import com.ghyx.game.R;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gh.gamecenter.entity.VideoDraftEntity;

/**
 * Generated-style subclass of CommunityVideoDraftItemBinding for community_video_draft_item: every view is found by its binding tag.
 */
public class CommunityVideoDraftItemBindingImpl extends CommunityVideoDraftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    /**
     * Starts as all ones, but the constructor's invalidateAll narrows it to 0x2 before the first
     * pass, so the first executeBindings still writes both texts.
     */
    private long mDirtyFlags = -1L;

    public CommunityVideoDraftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns seven entries, and the constructor reads indexes 1 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommunityVideoDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are watched, which is why onFieldChange
        // always answers false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            );
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending flags; since 0x2 alone passes the 0x3 test, nothing set by
            // setVideoDraft is lost.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches on BR.videoDraft only; unknown ids leave the binding untouched and return false.
        if (BR.videoDraft == variableId) {
            setVideoDraft((VideoDraftEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVideoDraft(@Nullable VideoDraftEntity videoDraft) {
        this.mVideoDraft = videoDraft;
        synchronized(this) {
            // The lock guards only the flags; mVideoDraft is assigned before it, and the rebind is
            // requested after it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.videoDraft);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together means bits set after this point schedule another pass
            // rather than being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VideoDraftEntity entity = mVideoDraft;
        String text0 = null;
        String text1 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null draft leaves text0 and text1 null, so both text views are cleared rather than
            // keeping an older draft's text.
            if (entity != null) {
                text0 = entity.getTitle();
                text1 = entity.getDes();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, text1);
        }
    }
}
