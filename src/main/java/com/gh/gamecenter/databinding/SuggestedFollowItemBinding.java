/*
 * Concrete binding for a suggested-follow row that fills two drawee images and a text view from a
 * SuggestedFollowEntity. setFollow stores the entity, sets dirty bit 0x1 and requests a rebind,
 * and executeBindings reads all three values in one pass. invalidateAll sets bit 0x2, and because
 * the shared 0x3 mask covers both bits, the constructor's call makes the first pass run. The
 * entity is not observed, so edits made inside it appear only after setFollow or invalidateAll.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ghyx.game.R;

public class SuggestedFollowItemBinding extends AskRecommendsConcernItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have ids but no expressions and sit at slots 4 and 5 of the six-slot
        // bindings array. Slots 1 to 3 hold the bound views and slot 0 holds the root.
        sViewsWithIds.put(R.id.concern_user_icon_container, 4);
        sViewsWithIds.put(R.id.concern_command, 5);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // dirty flag
    private long dirtyFlags = -1;

    public SuggestedFollowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SuggestedFollowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        this.avatarIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.actionText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing is registered for observation here, which matches the 0
        // local fields passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gh.gamecenter.qa.entity.SuggestedFollowEntity follow = m_follow;
        java.lang.String followGetAuthGetIcon = null;
        com.gh.gamecenter.entity.Auth followGetAuth = null;
        java.lang.String followGetName = null;
        java.lang.String followGetIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // read follow.getAuth()
            followGetAuth = ((follow != null) ? (follow.getAuth()) : (null));
            // read follow.getName()
            followGetName = ((follow != null) ? (follow.getName()) : (null));
            // read follow.getIcon()
            followGetIcon = ((follow != null) ? (follow.getIcon()) : (null));

            // A null auth leaves the auth icon null, so avatarIcon then receives a null uri.
            if ((followGetAuth) != null) {
                // read follow.getAuth().getIcon()
                followGetAuthGetIcon = ((followGetAuth != null) ? (followGetAuth.getIcon()) : (null));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a follow with no auth, icon u and name n leaves avatarIcon with null, gives
            // badgeIcon u and shows n in actionText. A null follow passes null to all three.
            com.gh.common.binding.BindingAdapters.setImageUri(this.avatarIcon, followGetAuthGetIcon);
            com.gh.common.binding.BindingAdapters.setImageUri(this.badgeIcon, followGetIcon);
            TextViewBindingAdapter.setText(this.actionText, followGetName);
        }
    }

    @Override
    public void setFollow(@Nullable com.gh.gamecenter.qa.entity.SuggestedFollowEntity Follow) {
        this.m_follow = Follow;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

}
