/*
 * Binds one follower or fan entry onto its row: the entity's name, introduction, and answer and
 * vote counts become text and visibility on the row's views. setEntity and invalidateAll only mark
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock. When either of the two low bits is set, it recomputes every view value
 * from the current entity. A null entity or a null count is read as empty text and zero counts, so
 * the row hides its count views and shows the placeholder introduction.
 */
package com.gh.gamecenter.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.util.NumberUtils;
import com.gh.common.view.AvatarBorderView;
import com.ghyx.game.R;
import com.gh.gamecenter.entity.FollowersOrFansEntity;

public class FollowersOrFansItemBindingImpl extends FollowersOrFansItemBinding {

    private static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * Maps views that carry no binding expression to their slots in the bindings array, after the
     * tagged views in slots 0 to 5.
     */
    private static final SparseIntArray mViewsWithIds = new SparseIntArray();
    private final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so every bit is set before the first pass; bit 1 stands for a new entity and
     * bit 2 for a full invalidation.
     */
    private long mDirtyFlags = -1;

    static {
        mViewsWithIds.put(R.id.follower_btn, 6);
        mViewsWithIds.put(R.id.divider, 7);
        mViewsWithIds.put(com.ghyx.game.R.id.sdv_user_badge, 8);
        mViewsWithIds.put(R.id.user_icon, 9);
    }

    public FollowersOrFansItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a ten-slot array from the root, placing tagged views by their tag
        // index and the views listed above by their mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, mIncludes, mViewsWithIds));
    }

    private FollowersOrFansItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot order: 1 is the container, 2 to 5 the answer, introduce, name and
        // vote texts, and 6 to 9 the unbound views.
        super(bindingComponent, root, 0, (TextView) bindings[2], (RelativeLayout) bindings[1], (View) bindings[7], (TextView) bindings[6], (SimpleDraweeView) bindings[8], (AvatarBorderView) bindings[9], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        // Clearing the binding tags once the views are found keeps them from being read as binding
        // markers again.
        this.answerTv.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.introduceTv.setTag(null);
        this.nameTv.setTag(null);
        this.voteTv.setTag(null);
        setRootTag(root);
        // Forces a first pass; with no entity yet, the name is blank, the placeholder introduction
        // shows and both counts are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping the entity bit here is harmless because
            // executeBindings treats either low bit the same way.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.mDirtyFlags != 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setEntity(FollowersOrFansEntity entity) {
        // Stored before the dirty bit is raised so the pending pass reads the new entity.
        super.mEntity = entity;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is refused with false so the caller can tell the variable does not
        // belong to this layout.
        if (com.gh.gamecenter.BR.entity == variableId) {
            setEntity((FollowersOrFansEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The entity is not observed field by field, so later changes inside it show only after
        // setEntity or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setEntity arriving during
            // the pass raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        FollowersOrFansEntity entity = super.mEntity;
        // Either bit 1 or bit 2 makes the row recompute every value.
        long entityFlags = dirtyFlags & 3;
        boolean containerVisible = false;
        String name;
        String introduce;
        boolean introduceEmpty;
        boolean voteVisible;
        boolean answerVisible;
        String answerText;
        String voteText;
        if (entityFlags != 0) {
            FollowersOrFansEntity.Count count;
            if (entity != null) {
                name = entity.getName();
                count = entity.getCount();
                introduce = entity.getIntroduce();
            } else {
                introduce = null;
                name = null;
                count = null;
            }

            int answer;
            int vote;
            if (count != null) {
                answer = count.getAnswer();
                vote = count.getVote();
            } else {
                vote = 0;
                answer = 0;
            }

            introduceEmpty = TextUtils.isEmpty(introduce);
            if (entityFlags != 0) {
                if (introduceEmpty) {
                    // Bits 4, 8, 16 and 32 only record which branch each condition took; later
                    // checks mask with 3, so they do not change what is written.
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            String answerCount = NumberUtils.formatCount(answer);
            voteVisible = true;
            // A count of zero or below hides its text: answer 0 hides the answer view, and vote -1
            // hides the vote view.
            if (answer > 0) {
                answerVisible = true;
            } else {
                answerVisible = false;
            }

            if (vote <= 0) {
                voteVisible = false;
            }

            String voteCount = NumberUtils.formatCount(vote);
            if ((dirtyFlags & 3) != 0) {
                if (answerVisible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }

            // Each label is the formatted count followed by a fixed suffix, built even when the
            // view will be hidden.
            answerText = answerCount + "回答";
            voteText = voteCount + "赞同";
        } else {
            introduce = null;
            voteText = null;
            voteVisible = false;
            answerText = null;
            name = null;
            answerVisible = false;
            introduceEmpty = false;
        }

        long bindFlags = dirtyFlags & 3;
        // Example: answer 5 and vote 0 give answerVisible true and voteVisible false, so
        // containerVisible stays false and the container is gone while the answer text still
        // shows.
        if (bindFlags != 0) {
            // The container is shown only when there are both answers and votes
            if (answerVisible) {
                containerVisible = voteVisible;
            }

            // TextUtils.isEmpty treats null and "" alike, so a missing or blank introduction is
            // replaced by the fixed placeholder text.
            if (introduceEmpty) {
                introduce = "这是一个很神秘的崽~";
            }
        } else {
            introduce = null;
        }

        // Views are written only in a pass triggered by the entity or invalidation bit; a pass
        // with neither leaves them untouched.
        if (bindFlags != 0) {
            BindingAdapters.visibleGone(this.answerTv, answerVisible);
            TextViewBindingAdapter.setText(this.answerTv, answerText);
            BindingAdapters.visibleGone(this.container, containerVisible);
            TextViewBindingAdapter.setText(this.introduceTv, introduce);
            TextViewBindingAdapter.setText(this.nameTv, name);
            BindingAdapters.visibleGone(this.voteTv, voteVisible);
            TextViewBindingAdapter.setText(this.voteTv, voteText);
        }

    }

}
