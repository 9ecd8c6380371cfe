/*
 * Abstract binding base for an expanded community-selection item that shows two entries side by
 * side, each with a name, an indicator, a game icon and a container. It keeps typed view fields
 * supplied by the concrete subclass and six bound variables: the selected item, the selected and
 * expanded flags, the left and right selection flags, and the open item. Each variable is read
 * through a getter and written through an abstract setter. The static bind and inflate overloads
 * create or attach a binding for the same layout, and the shorter forms fill in the default
 * binding component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.gamecenter.qa.select.CommunitySelectItem;
import com.gh.gamecenter.qa.select.OpenedNameTextView;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class CommunitySelectOpenedItemBinding extends ViewDataBinding {
  @NonNull
  public final OpenedNameTextView leftNameView;

  @NonNull
  public final OpenedNameTextView rightNameView;

  @NonNull
  public final TextView leftIndicatorView;

  @NonNull
  public final TextView rightIndicatorView;

  @NonNull
  public final GameIconView gameIconLeft;

  @NonNull
  public final GameIconView gameIconRight;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final ConstraintLayout rightContainer;


   /**
    * The subclass's setters write these values, and the getters return them as stored, so each
    * stays null until it is set.
    */
   protected CommunitySelectItem mSelectedItem;
   protected Boolean mSelected;
   protected Boolean mExpanded;

  /**
   * Because the flag is a nullable Boolean it has three states, unset, true and false, and callers
   * of the getter must handle null.
   */
  @Nullable
  protected java.lang.Boolean mRightSelected;

  @Nullable
  protected com.gh.gamecenter.qa.select.CommunitySelectOpenItem mItem;

  @Nullable
  protected java.lang.Boolean mLeftSelected;

  protected CommunitySelectOpenedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OpenedNameTextView leftNameView, OpenedNameTextView rightNameView, TextView leftIndicatorView,
      TextView rightIndicatorView, GameIconView gameIconLeft, GameIconView gameIconRight,
      ConstraintLayout leftContainer, ConstraintLayout rightContainer) {
    // Only the view references are stored here; all bound variables start out null.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftNameView = leftNameView;
    this.rightNameView = rightNameView;
    this.leftIndicatorView = leftIndicatorView;
    this.rightIndicatorView = rightIndicatorView;
    this.gameIconLeft = gameIconLeft;
    this.gameIconRight = gameIconRight;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

   public abstract void setSelectedItem(CommunitySelectItem selectedItem);

   public abstract void setSelected(Boolean selected);

   public abstract void setExpanded(Boolean expanded);

    public static CommunitySelectOpenedItemBinding bind(View root) {
        // Delegates with the app-wide default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static CommunitySelectOpenedItemBinding bind(View root, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (CommunitySelectOpenedItemBinding)bind(component, root, R.layout.community_select_opened_item);
    }
  @Nullable
  public java.lang.Boolean getRightSelected() {
    return mRightSelected;
  }

  public abstract void setRightSelected(@Nullable java.lang.Boolean rightSelected);

  @Nullable
  public com.gh.gamecenter.qa.select.CommunitySelectOpenItem getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable com.gh.gamecenter.qa.select.CommunitySelectOpenItem item);

  @Nullable
  public java.lang.Boolean getLeftSelected() {
    return mLeftSelected;
  }

  public abstract void setLeftSelected(@Nullable java.lang.Boolean leftSelected);

  @Nullable
  public CommunitySelectItem getSelectedItem() {
    return mSelectedItem;
  }

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  @NonNull
  public static CommunitySelectOpenedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and leaves the work to the longer overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySelectOpenedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; when attachToRoot is
    // true the view is added to root.
    return ViewDataBinding.<CommunitySelectOpenedItemBinding>inflateInternal(inflater, R.layout.community_select_opened_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommunitySelectOpenedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the overload above, but with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunitySelectOpenedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing null and false inflates the view detached, so no parent layout params are applied.
    return ViewDataBinding.<CommunitySelectOpenedItemBinding>inflateInternal(inflater, R.layout.community_select_opened_item, null, false, component);
  }
}
