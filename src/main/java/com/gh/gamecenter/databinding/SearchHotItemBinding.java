/*
 * Abstract binding base for a hot-search keyword row, holding a game icon, left and right icons
 * and the keyword text, with the HotSearch entry set through setHotSearch. Both bind overloads
 * bind the search_default_hot_item layout and return SearchDefaultHotItemBinding rather than this
 * class's own type.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;

public abstract class SearchHotItemBinding extends ViewDataBinding {
    @NonNull
    public final GameIconView iconView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView keywordView;

    protected SettingsEntity.HotSearch mHotSearch;

    protected SearchHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GameIconView iconView, ImageView leftIcon, ImageView rightIcon, TextView keywordView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.keywordView = keywordView;
    }

    /**
     * Callers that go through this class still get SearchDefaultHotItemBinding, and the default
     * component is filled in for them.
     */
    @NonNull
    public static SearchDefaultHotItemBinding bind(@NonNull View rootView) {
        return bind(rootView, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static SearchDefaultHotItemBinding bind(@NonNull View rootView, @Nullable Object component) {
        // The mapper builds a SearchDefaultHotItemBinding for views inflated from
        // search_default_hot_item. Another layout maps to another binding class.
        return (SearchDefaultHotItemBinding) ViewDataBinding.bind(component, rootView,
                R.layout.search_default_hot_item);
    }

    public abstract void setHotSearch(@Nullable SettingsEntity.HotSearch hotSearch);
}
