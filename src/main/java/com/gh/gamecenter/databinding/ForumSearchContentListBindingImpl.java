/*
 * Concrete data binding for forum_search_content_list. mapBindings collects the root's tagged
 * views and the included community_answer_item into a six-slot array, and the private constructor
 * hands slots 1 to 5 to the base class. The only state is one dirty-flag word guarded by
 * synchronized(this): setAnswer and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the word. The included answer item binding is invalidated,
 * checked and executed together with this one, so it stays in step with the outer layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.AnswerEntity;

/**
 * Generated-style subclass of ForumSearchContentListBinding for forum_search_content_list: every view is found by its binding tag.
 */
public class ForumSearchContentListBindingImpl extends ForumSearchContentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the count given to mapBindings; index 0 is the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Declares that the root in slot 0 holds one include, community_answer_item, whose binding
        // goes to slot 3; the constructor casts that slot to CommunityAnswerItemBinding.
        sIncludes.setIncludes(0,
            new String[] {"community_answer_item"},
            new int[] {3},
            new int[] {R.layout.community_answer_item});
        // No views are found by plain id, so every view in the layout must carry a binding tag.
        sViewsWithIds = null;
    }

    /**
     * All bits start set, so a new binding counts as having pending work; the constructor then
     * replaces the value through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ForumSearchContentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ForumSearchContentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (CommunityAnswerItemBinding) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            );
        // The binding tags are only needed by mapBindings, so they are cleared once the views are
        // in their fields.
        this.title.setTag(null);
        this.image.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.includedAnswerItem);
        this.normalContainer.setTag(null);
        this.content.setTag(null);
        // Tags the root with this binding so that a later lookup on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full refresh and 0x1 is the answer bit from setAnswer, so a full
            // invalidate followed by setAnswer leaves 0x3.
            mDirtyFlags = 0x2L;
        }
        // The included item is invalidated too, otherwise it could keep stale views after the
        // outer refresh.
        includedAnswerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included item counts as pending for the whole binding.
        if (includedAnswerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.answer is accepted, and its value must be an AnswerEntity or null or the cast
        // throws; any other id returns false so the caller can tell the variable does not belong
        // to this layout.
        if (BR.answer == variableId) {
            setAnswer((AnswerEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnswer(@Nullable AnswerEntity answer) {
        this.mAnswer = answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that answer changed before the rebind is queued.
        notifyPropertyChanged(BR.answer);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a setter running at the same time sets
            // its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the included answer item is executed; this layout binds no expressions of its own.
        executeBindingsOn(includedAnswerItem);
    }
}
