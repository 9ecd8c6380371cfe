/*
 * Binds a RatingComment to a rating row. The star count drives the rating bar, and the commenting
 * user's icon and name fill an image and a text view. When the user has an auth, its icon fills a
 * second image. Setting the comment or calling invalidateAll records a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * the values to the views. The superclass supplies the view fields and mComment.
 */
package com.gh.gamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.ExpandTextView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.RatingComment;
import com.ghyx.game.R;

/**
 * No included layouts are declared, so mapBindings receives null for them.
 */
public class CommentRatingItemBinding extends ItemGameDetailRatingCommentBinding {private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array; slots 5
     * to 11 are filled this way. mapBindings locates the other five of the twelve slots
     * separately.
     */
    private static final SparseIntArray viewsWithIds;
    /**
     * Every access is guarded by synchronized(this). The constructor starts it at -1, then
     * invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags;
    static  {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.user_icon_container, 5);
        viewsWithIds.put(R.id.user_name_container, 6);
        viewsWithIds.put(R.id.sdv_user_badge, 7);
        viewsWithIds.put(R.id.tv_badge_name, 8);
        viewsWithIds.put(R.id.time, 9);
        viewsWithIds.put(R.id.more, 10);
        viewsWithIds.put(R.id.content, 11);
}

    public CommentRatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve is the number of slots, indices 0 to 11: seven come from viewsWithIds and five
        // come from elsewhere.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12 , includes, viewsWithIds));
    }

    private CommentRatingItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass's parameter order, not the slot order. Adding a view
        // requires its slot index and its position in this list to agree.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ExpandTextView) bindings[11]
            , (ImageView) bindings[10]
            , (MaterialRatingBar) bindings[4]
            , (SimpleDraweeView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (SimpleDraweeView) bindings[2]
            , (SimpleDraweeView) bindings[1]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[3]
            , (ConstraintLayout) bindings[6]
            );
        this.dirtyFlags = -1L;
        // The bound views have their tags reset to null once they are captured. setRootTag then
        // ties this binding to the root, so the binding can be found from the view later.
        this.container.setTag(null);
        this.ratingBar.setTag(null);
        this.iconUser.setTag(null);
        this.userIcon.setTag(null);
        this.userName.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views reflect state before any setter runs. With
        // mComment still null, this binds zero stars and passes null name and image URLs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so any earlier bits are replaced. That is enough
            // because executeBindings treats 0x1 and 0x2 the same under its 0x3 mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only the comment variable is recognised; any other id returns false without changing
        // state. A value that is not a RatingComment makes the cast throw ClassCastException.
        if (com.gh.gamecenter.BR.comment == variableId) {
            setComment((RatingComment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is tracked and
        // this never asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setComment(RatingComment rating) {
        // The reference is stored before the bit is set, so a bind that sees 0x1 reads the new
        // comment. Null is accepted; it binds zero stars and null name and image URLs.
        this.mComment = rating;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter that runs during the bind
        // sets fresh bits and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int starGrade = 0;
        java.lang.String userIconUrl = null;
        com.gh.gamecenter.entity.UserEntity user = null;
        com.gh.gamecenter.entity.Auth auth = null;
        java.lang.String authIcon = null;
        com.gh.gamecenter.entity.RatingComment rating = this.mComment;
        java.lang.String userName = null;
        java.lang.String userIcon = null;

        // Either bit (0x1 for the comment, 0x2 for invalidateAll) recomputes every value. The
        // reads go comment, then user, then auth, and each stops at a null link, so later values
        // keep their defaults. Example: a comment with star 4 whose user has no auth binds rating
        // 4, the user's icon and name, and a null auth icon.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rating != null) {
                    // read rating.star
                    starGrade = rating.getStar();
                    // read rating.user
                    user = rating.getUser();
                }


                if (user != null) {
                    // read user.icon
                    userIconUrl = user.getIcon();
                    // read user.auth
                    auth = user.getAuth();
                    // read user.name
                    userName = user.getName();
                }


                if (auth != null) {
                    // read user.auth.icon
                    userIcon = auth.getIcon();
                }
                // authIcon takes the auth's icon only when auth exists, so a user without auth
                // passes null to loadImage for iconUser.
                if((dirtyFlags & 0x3L) != 0) {
                    if(auth!=null) {
                        // read auth != null ? auth.icon : null
                        authIcon = userIcon;
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
                // All four views are written together whenever either bit was set. The container
                // and the id-only views are never written here.
                androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, starGrade);
                com.gh.common.binding.BindingAdapters.loadImage(this.iconUser, authIcon);
                com.gh.common.binding.BindingAdapters.loadImage(this.userIcon, userIconUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
