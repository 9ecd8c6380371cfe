package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

/**
 * Binding for a column item that holds a sliding list of game images, with title, icon, background
 * and an "all" link.
 */
public abstract class GameImageSlideItemBinding extends ViewDataBinding {
    public final TextView titleView;
    public final View backgroundView;
    public final SimpleDraweeView iconView;
    public final RecyclerView columnList;
    public final TextView allView;
    public final View guidePlace;

    protected GameImageSlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView,
                                        View backgroundView, SimpleDraweeView iconView, RecyclerView columnList, TextView allView,
                                        View guidePlace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.backgroundView = backgroundView;
        this.iconView = iconView;
        this.columnList = columnList;
        this.allView = allView;
        this.guidePlace = guidePlace;
    }

    /**
     * Uses the default DataBindingComponent that DataBindingUtil has registered.
     */
    public static GameImageSlideItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameImageSlideItemBinding bind(View view, Object component) {
        return (GameImageSlideItemBinding) bind(component, view, R.layout.game_image_slide_item);
    }
}
