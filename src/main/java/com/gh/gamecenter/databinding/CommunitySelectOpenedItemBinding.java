package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.qa.select.CommunitySelectItem;
import com.gh.gamecenter.qa.select.OpenedNameTextView;
import com.ghyx.game.R;

/**
 * Abstract base for the opened community select item. It has three variables, and each has its own
 * setter in the subclass.
 */
public abstract class CommunitySelectOpenedItemBinding extends ViewDataBinding {

   public final OpenedNameTextView nameViewFirst;
   public final OpenedNameTextView nameViewSecond;
   public final TextView titleView;
   public final TextView subtitleView;
   protected CommunitySelectItem selectedItem;
   public final GameIconView iconFirst;
   public final GameIconView iconSecond;
   public final ConstraintLayout containerFirst;
   public final ConstraintLayout containerSecond;
   /**
    * Boxed Boolean, so selected and expanded may be null until they are set.
    */
   protected Boolean selected;
   protected Boolean expanded;

   /**
    * The argument order must match the generated subclass that calls this constructor.
    */
   protected CommunitySelectOpenedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        OpenedNameTextView nameViewFirst, OpenedNameTextView nameViewSecond, TextView titleView, TextView subtitleView,
        GameIconView iconFirst, GameIconView iconSecond, ConstraintLayout containerFirst,
        ConstraintLayout containerSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameViewFirst = nameViewFirst;
        this.nameViewSecond = nameViewSecond;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
   }

   public abstract void setSelectedItem(CommunitySelectItem selectedItem);

   public abstract void setSelected(Boolean selected);

   public abstract void setExpanded(Boolean expanded);

    public static CommunitySelectOpenedItemBinding bind(View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static CommunitySelectOpenedItemBinding bind(View root, Object component) {
        // Binding is looked up by this layout id. The cast assumes root came from
        // community_select_opened_item.
        return (CommunitySelectOpenedItemBinding)bind(component, root, R.layout.community_select_opened_item);
    }
}
