package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binding for a search history row. It holds only the keyword variable and no view fields.
 */
public abstract class CommunitySearchHistoryItemBinding extends ViewDataBinding  {

    protected String mKeyword;

    protected CommunitySearchHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static CommunitySearchHistoryItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CommunitySearchHistoryItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Works only on a view inflated from community_search_history_item.
        return (CommunitySearchHistoryItemBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.community_search_history_item);
    }
    public abstract void setKeyword(@Nullable String keyword);

}
