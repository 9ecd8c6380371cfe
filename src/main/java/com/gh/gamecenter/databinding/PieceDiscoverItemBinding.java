package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.SettingsEntity;

/**
 * Binding base for a discover ad tile with an image and a title. The ad is supplied through setAd.
 */
public abstract class PieceDiscoverItemBinding extends ViewDataBinding {
    public final SimpleDraweeView image;
    public final TextView title;

    /**
     * Null until setAd is called. A null ad binds an empty image and a null title.
     */
    protected SettingsEntity.AD mAd;

    protected PieceDiscoverItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }

    public abstract void setAd(
            SettingsEntity.AD ad);
}
