package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

public abstract class RatingReplyHeadItemBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final TextView titleTv;
    public final GameIconView gameIcon;
    public final TextView nicknameTv;
    public final TextView contentTv;
    protected GameEntity gameEntity;

    /**
     * The constructor accepts a gamesecretTv view but keeps no field for it, so callers pass it
     * only to satisfy the signature.
     */
    protected RatingReplyHeadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, TextView titleTv, GameIconView gameIcon, TextView nicknameTv,
        TextView contentTv, TextView gamesecretTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleTv = titleTv;
        this.gameIcon = gameIcon;
        this.nicknameTv = nicknameTv;
        this.contentTv = contentTv;
    }

    /**
     * Implementations store the entity in gameEntity and schedule a rebind; the abstract form lets
     * the layout supply the actual binding logic.
     */
    public abstract void setEntity(GameEntity entity);

    public static RatingReplyHeadItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RatingReplyHeadItemBinding bind(View view, Object component) {
        // The layout id ties this binding to rating_reply_head_item; binding a view inflated from
        // another layout fails the cast.
        return (RatingReplyHeadItemBinding)bind(component, view, R.layout.rating_reply_head_item);
    }
}
