package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Base binding for a plugin item whose content is an included game item binding, plus a name
 * label.
 */
public abstract class PluggableItemBinding extends ViewDataBinding
{
    public final GameItemBinding7 pluginContent;
    public final TextView pluginNameTv;
    
    protected PluggableItemBinding(final Object o, final View view, final int n, final GameItemBinding7 pluginContent, final TextView pluginNameTv) {
        super(o, view, n);
        this.pluginContent = pluginContent;
        this.pluginNameTv = pluginNameTv;
    }
    
    /**
     * Uses the default binding component; the view must come from the game_pluggable_item layout.
     */
    public static PluggableItemBinding bind(final View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static PluggableItemBinding bindWithComponent(final View view, final Object o) {
        return (PluggableItemBinding)ViewDataBinding.bind(o, view, R.layout.game_pluggable_item);
    }
}
