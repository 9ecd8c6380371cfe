/*
 * Exposes the views of the home_amway_item layout as public fields: author avatar, name and time,
 * the game icon and name, a rating bar, the comment text, two pictures, and the like and reply
 * counts. It also holds the comment entity they show. A concrete subclass implements
 * setAmwayComment and fills mAmwayComment. bind finds the binding the data binding library keeps
 * for an inflated view of that layout, so it expects that layout's root view.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.materialratingbar.MaterialRatingBar;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.ghyx.game.R;

public abstract class AmwayCommentBinding extends ViewDataBinding
{
    public final SimpleDraweeView avatarIv;
    public final TextView contentTv;
    public final View divider;
    public final GameIconView gameIcon;
    public final TextView gameNameTv;
    public final ConstraintLayout itemLayout;
    public final TextView likeCountTv;
    /**
     * The comment being shown. Subclasses store it here from setAmwayComment so their binding pass
     * can read it.
     */
    protected AmwayCommentEntity mAmwayComment;
    public final SimpleDraweeView picture1Iv;
    public final SimpleDraweeView picture2Iv;
    public final MaterialRatingBar ratingBar;
    public final TextView replyCountTv;
    public final TextView timeTv;
    public final TextView userNameTv;
    
    protected AmwayCommentBinding(final Object o, final View view, final int n, final TextView userNameTv, final View divider, final ImageView imageView, final TextView timeTv, final TextView likeCountTv, final GameIconView gameIcon, final TextView gameNameTv, final TextView contentTv, final ConstraintLayout itemLayout, final TextView textView, final MaterialRatingBar ratingBar, final SimpleDraweeView avatarIv, final SimpleDraweeView picture1Iv, final SimpleDraweeView picture2Iv, final RelativeLayout relativeLayout, final TextView replyCountTv) {
        super(o, view, n);
        this.userNameTv = userNameTv;
        this.divider = divider;
        this.timeTv = timeTv;
        this.likeCountTv = likeCountTv;
        this.gameIcon = gameIcon;
        this.gameNameTv = gameNameTv;
        this.contentTv = contentTv;
        this.itemLayout = itemLayout;
        this.ratingBar = ratingBar;
        this.avatarIv = avatarIv;
        this.picture1Iv = picture1Iv;
        this.picture2Iv = picture2Iv;
        this.replyCountTv = replyCountTv;
    }
    
    /**
     * Passes the library's default component and otherwise behaves exactly like bindWithComponent.
     */
    public static AmwayCommentBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static AmwayCommentBinding bindWithComponent(final View view, final Object o) {
        // The cast holds because the library is asked for the binding of home_amway_item
        // specifically. A view inflated from another layout does not yield this type.
        return (AmwayCommentBinding)ViewDataBinding.bind(o, view, R.layout.home_amway_item);
    }
    
    /**
     * Implemented by the concrete subclass, which stores the entity and schedules a rebind so the
     * views above pick it up.
     */
    public abstract void setAmwayComment(final AmwayCommentEntity p0);
}
