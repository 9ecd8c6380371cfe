package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Binding for the photo poster layout. It exposes its single RecyclerView.
 */
public abstract class FragmentPhotoPosterBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    protected FragmentPhotoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPhotoPosterBinding bind(@NonNull View view) {
        // Binds an already inflated view using the app-wide default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPhotoPosterBinding bindWithComponent(@NonNull View view,
                                                               @Nullable Object i_bindingComponent) {
        // The cast holds only when the view was inflated from fragment_photo_poster.
        return (FragmentPhotoPosterBinding)bind(i_bindingComponent, view, R.layout.fragment_photo_poster);
    }

}
