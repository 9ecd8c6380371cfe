/*
 * Abstract data-binding base for the download_dialog_link_item layout. It holds the title and URL
 * text views and two nullable bindable variables, a click callback and a list of plugin links,
 * whose setters a subclass implements. The static bind overloads attach it to a view that is
 * already inflated, and the one-argument form passes DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.ghyx.game.R;

import java.util.List;

public abstract class DownloadLinkItemBinding extends ViewDataBinding {

    public final android.widget.TextView titleTextView;
    public final android.widget.TextView urlTextView;
    @Nullable
    protected com.gh.base.ItemClickListener clickCallback;
    @Nullable
    protected List<com.gh.gamecenter.entity.GameEntity.PluginLink> pluginLinks;
    protected DownloadLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.TextView titleTextView
            , android.widget.TextView urlTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTextView = titleTextView;
        this.urlTextView = urlTextView;
    }

    public abstract void setClickCallback(@Nullable com.gh.base.ItemClickListener ClickCallback);

    public abstract void setPluginLinks(@Nullable List<GameEntity.PluginLink> PluginLinks);

    @Deprecated
    @NonNull
    public static DownloadLinkItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding created for this layout extends this class.
        return (DownloadLinkItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.download_dialog_link_item);
    }

    @NonNull
    public static DownloadLinkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
