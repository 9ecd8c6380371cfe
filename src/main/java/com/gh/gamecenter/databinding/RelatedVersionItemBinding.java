/*
 * Holds the icon, container and name views of a related-version item and leaves binding a
 * GameDetailEntity.RelatedVersion to subclasses through setRelatedVersion.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.GameDetailEntity;

public abstract class RelatedVersionItemBinding extends ViewDataBinding {

    public final GameIconView iconView;
    public final LinearLayout container;
    public final TextView nameView;
    /**
     * Holds the version for subclasses to bind; this class never assigns it.
     */
    protected GameDetailEntity.RelatedVersion relatedVersion;

    /**
     * The parent is initialised with localFieldCount before the three views are stored.
     */
    protected RelatedVersionItemBinding(Object bindingComponent, View root, int localFieldCount, GameIconView iconView, LinearLayout container, TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.nameView = nameView;
    }

    public abstract void setRelatedVersion(GameDetailEntity.RelatedVersion relatedVersion);

}
