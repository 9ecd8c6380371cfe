/*
 * Implements the question-draft row binding by writing the draft's title and description into two
 * extra text views. setDraft and invalidateAll record dirty bits under a lock and schedule a
 * rebind. executeBindings later takes and clears those bits in one locked step and, if either bit
 * is set, pushes the texts. The four inherited views are only located and untagged here; no
 * expression in this class writes to them.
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
import com.gh.gamecenter.qa.entity.QuestionDraftEntity;

/**
 * Generated-style subclass of CommunityQuestionDraftItemBinding for community_question_draft_item: every view is found by its binding tag.
 */
public class CommunityQuestionDraftItemBindingImpl extends CommunityQuestionDraftItemBinding {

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
     * Bit 0x1 marks a new draft and 0x2 a full invalidation; the constructor's invalidateAll call
     * replaces the initial -1 with 0x2 before any rebind runs.
     */
    private long mDirtyFlags = -1L;

    public CommunityQuestionDraftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds seven slots, and the private constructor reads indexes 1 to 6 for the
        // tagged child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CommunityQuestionDraftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            );
        // The tags that mapBindings used to locate each view are cleared once the view is stored.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.container.setTag(null);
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
            // Assigns rather than ORs, dropping any pending 0x1 bit; the 0x3 mask in
            // executeBindings still fires on 0x2, so the draft text is written anyway.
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
        // Any other variable id returns false, so the caller learns this layout does not declare
        // it.
        if (BR.draft == variableId) {
            setDraft((QuestionDraftEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDraft(@Nullable QuestionDraftEntity draft) {
        this.mDraft = draft;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; several setDraft calls before one rebind cost a single
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.draft);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields; the super call passed a local
        // field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a setDraft racing with this pass
        // sets a fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionDraftEntity entity = mDraft;
        String text0 = null;
        String text1 = null;
        // Example: after setDraft the flags are 0x1, and 0x1 & 0x3 is nonzero, so both texts are
        // written; with a null draft both views receive null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (entity != null) {
                text0 = entity.getTitle();
                text1 = entity.getDescription();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, text0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, text1);
        }
    }
}
