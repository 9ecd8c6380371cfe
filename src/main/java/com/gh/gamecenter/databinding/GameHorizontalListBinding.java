/*
 * Abstract binding base for a horizontal game list layout, which holds a line view and a
 * RecyclerView supplied by the concrete subclass. The static bind overloads attach a binding to an
 * existing view of that layout. The inflate overloads build the layout and its binding together,
 * and the shorter forms use the default binding component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class GameHorizontalListBinding extends ViewDataBinding {
  @NonNull
  public final View fakeRemarkLine;

  @NonNull
  public final RecyclerView horizontalRv;


  protected GameHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fakeRemarkLine, RecyclerView horizontalRv) {
    // This class declares no bound variables, so only the two view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeRemarkLine = fakeRemarkLine;
    this.horizontalRv = horizontalRv;
  }

    public static GameHorizontalListBinding bind(View root) {
        // Delegates with the app-wide default binding component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Use {@link #bind(View)}
     */
    @Deprecated
    public static GameHorizontalListBinding bind(View root, Object component) {
        // The cast assumes the view was inflated from this layout.
        return (GameHorizontalListBinding)bind(component, root, R.layout.game_horizontal_list);
    }

  @NonNull
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step; when attachToRoot is true the view is added
    // to root.
    return ViewDataBinding.<GameHorizontalListBinding>inflateInternal(inflater, R.layout.game_horizontal_list, root, attachToRoot, component);
  }

  @NonNull
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attachment, the view comes back detached.
    return ViewDataBinding.<GameHorizontalListBinding>inflateInternal(inflater, R.layout.game_horizontal_list, null, false, component);
  }
}
