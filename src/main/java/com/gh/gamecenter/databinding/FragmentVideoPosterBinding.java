package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.CropImageCustom;
import com.ghyx.game.R;

/**
 * Abstract base for the video poster fragment layout. The generated subclass does the binding.
 */
public abstract class FragmentVideoPosterBinding extends ViewDataBinding {

   public final CropImageCustom posterImage;
   public final RecyclerView recyclerView;

   protected FragmentVideoPosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CropImageCustom posterImage, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.recyclerView = recyclerView;
   }

    public static FragmentVideoPosterBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentVideoPosterBinding bind(View root, Object component) {
        // The cast succeeds only when root was inflated from fragment_video_poster.
        return (FragmentVideoPosterBinding)bind(component, root, R.layout.fragment_video_poster);
    }
}
