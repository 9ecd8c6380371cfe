package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameDetailEntity;

/**
 * Base binding for a related-version row. It exposes the index and name text views and holds the
 * bound RelatedVersion.
 */
public abstract class GamedetailItemRelatedVersionBinding extends ViewDataBinding {
    public final TextView indexView;
    public final TextView nameView;
    protected GameDetailEntity.RelatedVersion mRelatedVersion;

    protected GamedetailItemRelatedVersionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView indexView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexView = indexView;
        this.nameView = nameView;
    }
}
