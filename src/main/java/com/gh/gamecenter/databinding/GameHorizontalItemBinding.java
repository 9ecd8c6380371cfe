package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

/**
 * Binding for game_horizontal_item. It has two bindable inputs, game and subject, which a subclass
 * sets.
 */
public abstract class GameHorizontalItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView priceTv;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView tagTv;

    /**
     * This is an included layout, so its binding is exposed rather than a plain view.
     */
    @NonNull
    public final GameItemBinding3 ratingView;

    @Bindable
    protected GameEntity game;

    @Bindable
    protected SubjectEntity subject;

    /**
     * extraView and extraLayout are taken in but not stored, so no field gives access to them.
     */
    protected GameHorizontalItemBinding(Object _bindingComponent,
                                        View _root,
                                        int _localFieldCount,
                                        TextView nameTv,
                                        ImageView iconIv,
                                        TextView priceTv,
                                        ConstraintLayout container,
                                        View divider,
                                        View extraView,
                                        TextView tagTv,
                                        GameItemBinding3 ratingView,
                                        ConstraintLayout extraLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTv = nameTv;
        this.iconIv = iconIv;
        this.priceTv = priceTv;
        this.container = container;
        this.divider = divider;
        this.tagTv = tagTv;
        this.ratingView = ratingView;
    }

    @NonNull
    public static GameHorizontalItemBinding from(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameHorizontalItemBinding bind(@NonNull View root,
                                                 @Nullable Object bindingComponent) {
        // The cast fails if root does not come from game_horizontal_item.
        return (GameHorizontalItemBinding) bind(bindingComponent, root,
                R.layout.game_horizontal_item);
    }

    public abstract void setGame(@Nullable GameEntity game);

    public abstract void setSubject(@Nullable SubjectEntity subject);
}
