package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity;
import com.ghyx.game.R;

/**
 * Data binding base for the editor insert item; the concrete subclass sets mItem and pushes it
 * into the views.
 */
public abstract class EditorInsertDefaultItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatarIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView contentTv;

  protected EditorInsertDefaultEntity mItem;

  protected EditorInsertDefaultItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatarIv, TextView titleTv, TextView contentTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.titleTv = titleTv;
    this.contentTv = contentTv;
  }

  /**
   * A null item is accepted.
   */
  public abstract void setItem(@Nullable EditorInsertDefaultEntity item);

  public static EditorInsertDefaultItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditorInsertDefaultItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from editor_insert_default_item; a view from
    // another layout yields a binding of a different class.
    return (EditorInsertDefaultItemBinding)bind(component, view, R.layout.editor_insert_default_item);
  }
}
