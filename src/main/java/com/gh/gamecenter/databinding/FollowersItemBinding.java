/*
 * Concrete binding that fills a follower row from a FollowersOrFansEntity. setEntity stores the
 * entity, marks it dirty and requests a rebind. executeBindings later reads the name, the
 * introduction and the answer and vote counts, and pushes text and visibility into the inherited
 * views. Dirty bit 1 means the entity changed and bit 2 means everything is invalid; views are
 * touched only when one of those two bits is set. The flags are read and cleared under the lock,
 * so a setEntity that lands during a pass sets bit 1 again and triggers another pass.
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
import com.gh.common.binding.BindingAdapters;
import com.gh.common.util.FormatUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.ghyx.game.R;

public class FollowersItemBinding extends FollowersOrFansItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public FollowersItemBinding(DataBindingComponent bindingComponent, View root) {
        // Ten binding slots: index 0 is the root ConstraintLayout, indexes 1 to 5 are found
        // through the layout and 6 to 9 are found by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FollowersItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[2], (RelativeLayout)bindings[1], (View)bindings[7], (TextView)bindings[6], (SimpleDraweeView)bindings[8], (AvatarBorderView)bindings[9], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[3]);
        this.answerCountView.setTag(null);
        this.countDividerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.fansCountText.setTag(null);
        this.mLayout.setTag(null);
        this.voteCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full pass whether or not an entity has been set. With a null entity
            // both counts read as 0 and hide, the name is null and the introduction shows the
            // placeholder.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FollowersOrFansEntity entity = this.entity;
        // Mask 3 keeps the entity bit and the full-pass bit; the bits OR'd in below (4, 8, 16, 32)
        // sit outside it and so leave this mask unchanged.
        long dirtyFlags_61 = dirtyFlags & 3L;
        boolean dividerVisible = false;
        String entityName;
        String entityIntroduce;
        boolean introduceEmpty;
        boolean voteVisible;
        boolean answerVisible;
        String answerText;
        String voteText;
        if (dirtyFlags_61 != 0L) {
            FollowersOrFansEntity.Count entityCount;
            if (entity != null) {
                entityName = entity.getName();
                entityCount = entity.getCount();
                entityIntroduce = entity.getIntroduce();
            } else {
                entityIntroduce = null;
                entityName = null;
                entityCount = null;
            }

            int answerCount;
            int voteCount;
            // A missing count object reads as zero answers and zero votes, which hides both
            // counters.
            if (entityCount != null) {
                answerCount = entityCount.getAnswer();
                voteCount = entityCount.getVote();
            } else {
                voteCount = 0;
                answerCount = 0;
            }

            introduceEmpty = TextUtils.isEmpty(entityIntroduce);
            if (dirtyFlags_61 != 0L) {
                if (introduceEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            // Each count goes through FormatUtils.formatCountWan before its fixed suffix is
            // appended below.
            String answerCountFormat = FormatUtils.formatCountWan(answerCount);
            voteVisible = true;
            if (answerCount > 0) {
                answerVisible = true;
            } else {
                answerVisible = false;
            }

            // Example: answer 3 and vote 0 give answerVisible true and voteVisible false, so the
            // divider stays hidden below.
            if (voteCount <= 0) {
                voteVisible = false;
            }

            String voteCountFormat = FormatUtils.formatCountWan(voteCount);
            if ((dirtyFlags & 3L) != 0L) {
                if (answerVisible) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            answerText = answerCountFormat + "回答";
            voteText = voteCountFormat + "赞同";
        } else {
            entityIntroduce = null;
            answerText = null;
            voteVisible = false;
            voteText = null;
            entityName = null;
            answerVisible = false;
            introduceEmpty = false;
        }

        long dirtyFlags_62 = dirtyFlags & 3L;
        if (dirtyFlags_62 != 0L) {
            // The divider is only shown when both counts are shown.
            if (answerVisible) {
                dividerVisible = voteVisible;
            }

            if (introduceEmpty) {
                // An empty or null introduction is replaced by fixed placeholder text instead of
                // leaving the line blank.
                entityIntroduce = "这是一个很神秘的崽~";
            }
        } else {
            entityIntroduce = null;
        }

        // Each count's text and its visibility are written in the same block, from values computed
        // in this one pass.
        if (dirtyFlags_62 != 0L) {
            BindingAdapters.setVisible(this.answerCountView, answerVisible);
            TextViewBindingAdapter.setText(this.answerCountView, answerText);
            BindingAdapters.setVisible(this.countDividerLayout, dividerVisible);
            TextViewBindingAdapter.setText(this.fansCountText, entityIntroduce);
            TextViewBindingAdapter.setText(this.mLayout, entityName);
            BindingAdapters.setVisible(this.voteCountView, voteVisible);
            TextViewBindingAdapter.setText(this.voteCountView, voteText);
        }
    }

    @Override
    public void setEntity(FollowersOrFansEntity Entity) {
        this.entity = Entity;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Notifies property observers with id 15 before requesting the rebind; the views
        // themselves change only in the next executeBindings.
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views located by id go into slots 6 to 9; executeBindings never writes to them.
        sViewsWithIds.put(R.id.follower_btn, 6);
        sViewsWithIds.put(R.id.divider, 7);
        sViewsWithIds.put(R.id.sdv_user_badge, 8);
        sViewsWithIds.put(R.id.user_icon, 9);
    }
}
