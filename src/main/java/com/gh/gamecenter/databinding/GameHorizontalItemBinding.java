package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.ghyx.game.R;

/**
 * Abstract binding for the game_horizontal_item layout. It exposes remark texts with a badge
 * image, a dot and line pair, a label, an embedded simple game item binding and two constraint
 * containers. It carries two bindable variables, a GameEntity and a SubjectEntity. Subclasses
 * store them through setGame and setSubject, and callers read them back through the getters. The
 * static inflate and bind overloads go through ViewDataBinding with the game_horizontal_item
 * layout id, using the default DataBindingComponent unless one is given.
 */
public abstract class GameHorizontalItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstRemark;

  @NonNull
  public final ImageView firstRemarkBadge;

  @NonNull
  public final TextView secondRemark;

  @NonNull
  public final ConstraintLayout lineContainer;

  @NonNull
  public final View remarkDot;

  @NonNull
  public final View remarkLine;

  @NonNull
  public final TextView labelView;

  /**
   * An embedded layout, exposed as its own binding rather than as a view.
   */
  @NonNull
  public final GameHorizontalSimpleItemBinding simpleGameContainer;

  @NonNull
  public final ConstraintLayout topContainer;


    /**
     * Returned by getGame; it holds null until a game is set.
     */
    @Bindable
    protected GameEntity mGame;

    /**
     * Returned by getSubject; it holds null until a subject is set.
     */
    @Bindable
    protected SubjectEntity mSubject;

  /**
   * The concrete subclass locates the views; each argument is stored in the field of the same
   * name.
   */
  protected GameHorizontalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstRemark, ImageView firstRemarkBadge, TextView secondRemark, ConstraintLayout lineContainer,
      View remarkDot, View remarkLine, TextView labelView,
      GameHorizontalSimpleItemBinding simpleGameContainer, ConstraintLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRemark = firstRemark;
    this.firstRemarkBadge = firstRemarkBadge;
    this.secondRemark = secondRemark;
    this.lineContainer = lineContainer;
    this.remarkDot = remarkDot;
    this.remarkLine = remarkLine;
    this.labelView = labelView;
    this.simpleGameContainer = simpleGameContainer;
    this.topContainer = topContainer;
  }

    @NonNull
    public static GameHorizontalItemBinding from(@NonNull View root) {
        // Wraps an existing view with the default DataBindingComponent.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GameHorizontalItemBinding bind(@NonNull View root,
                                                 @Nullable Object bindingComponent) {
        return (GameHorizontalItemBinding) bind(bindingComponent, root,
                R.layout.game_horizontal_item);
    }

    public abstract void setGame(@Nullable GameEntity game);

    public abstract void setSubject(@Nullable SubjectEntity subject);
  @Nullable
  public SubjectEntity getSubject() {
    return mSubject;
  }

  @Nullable
  public GameEntity getGame() {
    return mGame;
  }

  @NonNull
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GameHorizontalItemBinding>inflateInternal(inflater, R.layout.game_horizontal_item, root, attachToRoot, component);
  }

  @NonNull
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GameHorizontalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is neither attached nor given layout params by a
    // parent.
    return ViewDataBinding.<GameHorizontalItemBinding>inflateInternal(inflater, R.layout.game_horizontal_item, null, false, component);
  }

  public static GameHorizontalItemBinding bind(@NonNull View view) {
    // Same as from, through the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
