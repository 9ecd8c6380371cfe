package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ItemClickListener;
import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.ghyx.game.R;
import com.fenvifen.view.scale.ScaleFrameLayout;

import java.util.List;

/**
 * Abstract data binding for game_viewpager_item. It has two variables, the click handler and the
 * subject list, and each can be null.
 */
public abstract class GameViewpagerItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout dotContainer;
    @NonNull
    public final SimpleDraweeView bannerImage;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final AutoScrollViewPager bannerPager;
    @NonNull
    public final ScaleFrameLayout scaleContainer;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final TextView moreTv;
    @Bindable
    protected ItemClickListener mViewModel;
    @Bindable
    protected List<SubjectRecommendEntity> mSubjectList;

    /**
     * tagContainer is passed in but not kept as a field.
     */
    protected GameViewpagerItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout container, LinearLayout dotContainer,
        SimpleDraweeView bannerImage, TextView titleTv, TextView subtitleTv,
        LinearLayout tagContainer, AutoScrollViewPager bannerPager, ScaleFrameLayout scaleContainer,
        LinearLayout listContainer, TextView moreTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dotContainer = dotContainer;
        this.bannerImage = bannerImage;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.bannerPager = bannerPager;
        this.scaleContainer = scaleContainer;
        this.listContainer = listContainer;
        this.moreTv = moreTv;
    }
    /**
     * Both setters are generated in the subclass. Each one marks its own dirty bit and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable ItemClickListener viewModel);
    public abstract void setSubjectList(@Nullable List<SubjectRecommendEntity> subjectList);

    @NonNull
    public static GameViewpagerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an inflated game_viewpager_item view. Another layout makes the cast fail.
     */
    @Deprecated
    public static GameViewpagerItemBinding bind(View view, Object component) {
        return (GameViewpagerItemBinding)ViewDataBinding.bind(component, view, R.layout.game_viewpager_item);
    }
}
