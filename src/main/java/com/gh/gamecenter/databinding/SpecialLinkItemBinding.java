package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SpecialCatalogEntity;

/**
 * Abstract binding for a special link row; the link is set through setLink.
 */
public abstract class SpecialLinkItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView countText;

    protected SpecialCatalogEntity.SpecialLink link;

    /**
     * The rootLayout argument is not stored; name and count become nameText and countText.
     */
    protected SpecialLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         LinearLayout rootLayout,
         TextView name,
         TextView count) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = name;
        this.countText = count;
    }

    public abstract void setLink(SpecialCatalogEntity.SpecialLink link);

}
