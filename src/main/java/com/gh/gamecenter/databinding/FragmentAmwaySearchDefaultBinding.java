package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Wraps an included fragment_search_default binding next to a no-data container.
 */
public abstract class FragmentAmwaySearchDefaultBinding extends ViewDataBinding {

    public final LinearLayout noDataContainer;

    public final FragmentSearchDefaultBinding searchDefault;

    protected FragmentAmwaySearchDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout noDataContainer, FragmentSearchDefaultBinding searchDefault) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noDataContainer = noDataContainer;
        this.searchDefault = searchDefault;
        // Registers the included binding so its pending work runs with this one.
        setContainedBinding(this.searchDefault);
    }

}
