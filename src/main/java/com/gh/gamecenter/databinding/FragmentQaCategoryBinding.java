package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the Q&A category list. It holds the loading, no-connection and no-data placeholder
 * views alongside the list.
 */
public abstract class FragmentQaCategoryBinding extends ViewDataBinding {

    @NonNull
    public final View includeLoading;
    @NonNull
    public final View includeNoConnection;
    @NonNull
    public final View includeNoneData;
    @NonNull
    public final RecyclerView listRecyclerView;

    protected FragmentQaCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, View includeLoading,
                                        View includeNoConnection, View includeNoneData,
                                        RecyclerView listRecyclerView) {
        // Has no bindable variables, so the binding only holds view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLoading = includeLoading;
        this.includeNoConnection = includeNoConnection;
        this.includeNoneData = includeNoneData;
        this.listRecyclerView = listRecyclerView;
    }

}
