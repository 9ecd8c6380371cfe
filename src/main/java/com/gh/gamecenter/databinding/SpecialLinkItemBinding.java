/*
 * Abstract data-binding base for the catalog_header_item layout. It exposes a name text and a
 * count text, and holds a SpecialCatalogEntity.SpecialLink that a subclass stores through setLink.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call the ViewDataBinding helpers for that
 * layout.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.SpecialCatalogEntity;

public abstract class SpecialLinkItemBinding extends ViewDataBinding {

    public final TextView nameText;
    public final TextView countText;

    /**
     * The bound link. It is written only by the subclass's setLink and returned by getLink.
     */
    protected SpecialCatalogEntity.SpecialLink mLink;

    /**
     * rootLayout is accepted but not kept. Only the name and count views become fields.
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

  @Nullable
  public com.gh.gamecenter.entity.SpecialCatalogEntity.SpecialLink getLink() {
    return mLink;
  }

  @NonNull
  public static SpecialLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SpecialLinkItemBinding>inflateInternal(inflater, R.layout.catalog_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialLinkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialLinkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SpecialLinkItemBinding>inflateInternal(inflater, R.layout.catalog_header_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view is expected to come from catalog_header_item.
   */
  public static SpecialLinkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialLinkItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SpecialLinkItemBinding) bind(component, view, R.layout.catalog_header_item);
  }
}
