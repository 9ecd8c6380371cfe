/*
 * Binds a SuggestedFollowEntity to a user icon, an optional auth badge icon and a name.
 * setSuggestion stores the entity and sets bit 0x1, and setVariable maps the suggestion id to it.
 * executeBindings reads the auth, the name and the icon, and sends both images through
 * BindingAdapters.loadImage. A flag word, with 0x2 for a full rebind, is shared between setter and
 * pass and guarded by a lock on this.
 */
package com.gh.gamecenter.databinding;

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
import com.ghyx.game.R;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;

public class AskRecommendsConcernListItemBindingImpl extends AskRecommendsConcernListItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The icon container and the command view are located by ID at slots 4 and 5, and this binding
     * never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.concern_user_icon_container, 4);
        sViewsWithIds.put(R.id.concern_command, 5);
    }
    // views
    private final ConstraintLayout rootLayout;
    // dirty flags
    private long mDirtyFlags = -1L;

    public AskRecommendsConcernListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: root, the user icon, the auth icon, the name, and the two ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AskRecommendsConcernListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base constructor's order: commandTv from slot 5, the auth
        // icon from 2, the user icon from 1, the container from 4 and the name from 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (SimpleDraweeView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[3]
        );
        this.authIconSdv.setTag(null);
        this.userIconSdv.setTag(null);
        this.nameTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first pass, driven by bit 0x2, binds nulls until a suggestion is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            return false;
        }
    }
    @Override
    public void setSuggestion(SuggestedFollowEntity Suggestion) {
        // Written before the bit is set, so a pass that observes 0x1 reads this value.
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids leave the binding unchanged and return false.
        if (com.gh.gamecenter.BR.suggestion == variableId) {
            setSuggestion((SuggestedFollowEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A snapshot under the lock; a suggestion set during this pass raises a new bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String authIcon = null;
        String name = null;
        String userIcon = null;
        Auth suggestion_getAuth = null;

        SuggestedFollowEntity suggestion = this.mSuggestion;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null suggestion leaves the name and both icons null.
            if (suggestion != null) {
                // read suggestion.auth
                suggestion_getAuth = suggestion.getAuth();
                // read suggestion.name
                name = suggestion.getName();
                // read suggestion.icon
                userIcon = suggestion.getIcon();
            }

            // read suggestion.auth.icon
            authIcon = (suggestion_getAuth != null) ? suggestion_getAuth.getIcon() : null;
        }

        // All three views are refreshed together on either dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {
            // Binding properties
            BindingAdapters.loadImage(this.authIconSdv, authIcon);
            BindingAdapters.loadImage(this.userIconSdv, userIcon);
            TextViewBindingAdapter.setText(this.nameTv, name);
        }
    }

}
