/*
 * Wraps the views of a category screen laid out in a DrawerLayout: two RecyclerViews with their
 * containers, reset and confirm text views, a guide image, and three included status layouts for
 * loading, no connection and no data. bind is the only way to build an instance. It resolves every
 * required view by id in a fixed order and binds the included layouts through their own binding
 * classes. It then either returns a complete binding or throws naming the first missing id, so
 * every public field is non-null once bind succeeds.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Holds the views of a layout whose root is a DrawerLayout; every field is looked up once in bind
 * and never changes afterwards.
 */
public final class CategoryBinding {
  /**
   * Same object as drawerLayout, since bind casts the root view for both.
   */
  private final DrawerLayout rootView;

  public final LinearLayout categoryContainer;

  public final RecyclerView categoryRv;

  public final TextView confirmTv;

  public final RelativeLayout directoryContainer;

  public final RecyclerView directoryRv;

  /**
   * Not found by id: bind reuses the root, so this field and getRoot() return the same instance.
   */
  public final DrawerLayout drawerLayout;

  public final ImageView guideContainer;

  public final TextView resetTv;

  /**
   * Nested bindings built from the included layout roots; their child views are reached through
   * these objects, not through fields here.
   */
  public final LoadingBinding reuseLoading;

  public final NoConnectionBinding reuseNoConnection;

  public final ReuseNoneDataBinding reuseNoneData;

  /**
   * The bottom and gamesContainer views are taken so bind can require them, but they are not kept
   * in any field.
   */
  private CategoryBinding(DrawerLayout rootView, LinearLayout bottom,
      LinearLayout categoryContainer, RecyclerView categoryRv,
      TextView confirmTv, RelativeLayout directoryContainer,
      RecyclerView directoryRv, DrawerLayout drawerLayout,
      FrameLayout gamesContainer, ImageView guideContainer,
      TextView resetTv, LoadingBinding reuseLoading,
      NoConnectionBinding reuseNoConnection, ReuseNoneDataBinding reuseNoneData) {
    this.rootView = rootView;
    this.categoryContainer = categoryContainer;
    this.categoryRv = categoryRv;
    this.confirmTv = confirmTv;
    this.directoryContainer = directoryContainer;
    this.directoryRv = directoryRv;
    this.drawerLayout = drawerLayout;
    this.guideContainer = guideContainer;
    this.resetTv = resetTv;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up every required view in order and fails on the first missing one; the thrown message
   * names that view's resource, so a layout edit that drops an id shows up here at bind time and
   * not later as a null field.
   */
  public static CategoryBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the id still names the view that was
    // missing.
    missingId: {
      id = R.id.bottom;
      // findViewById searches rootView and all its descendants, so a matching id inside an
      // included layout would also satisfy this lookup.
      LinearLayout bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.categoryContainer;
      LinearLayout categoryContainer = rootView.findViewById(R.id.categoryContainer);
      if (categoryContainer == null) {
        break missingId;
      }

      id = R.id.categoryRv;
      RecyclerView categoryRv = rootView.findViewById(R.id.categoryRv);
      if (categoryRv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = rootView.findViewById(R.id.confirmTv);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.directoryContainer;
      RelativeLayout directoryContainer = rootView.findViewById(R.id.directoryContainer);
      if (directoryContainer == null) {
        break missingId;
      }

      id = R.id.directoryRv;
      RecyclerView directoryRv = rootView.findViewById(R.id.directoryRv);
      if (directoryRv == null) {
        break missingId;
      }

      // The root itself serves as the drawer, so passing any view that is not a DrawerLayout
      // throws ClassCastException here rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.gamesContainer;
      FrameLayout gamesContainer = rootView.findViewById(R.id.gamesContainer);
      if (gamesContainer == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      ImageView guideContainer = rootView.findViewById(R.id.guideContainer);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.resetTv;
      TextView resetTv = rootView.findViewById(R.id.resetTv);
      if (resetTv == null) {
        break missingId;
      }

      id = R.id.reuse_loading;
      // Fetched as a plain View because only the included layout's own binding class knows its
      // root type.
      View reuseLoading = rootView.findViewById(R.id.reuse_loading);
      if (reuseLoading == null) {
        break missingId;
      }
      // Included layouts are bound through their own binding classes, so a missing child inside
      // them fails inside that bind call.
      LoadingBinding binding_reuseLoading = LoadingBinding.bind(reuseLoading);

      id = R.id.reuse_no_connection;
      View reuseNoConnection = rootView.findViewById(R.id.reuse_no_connection);
      if (reuseNoConnection == null) {
        break missingId;
      }
      NoConnectionBinding binding_reuseNoConnection = NoConnectionBinding.bind(reuseNoConnection);

      id = R.id.reuse_none_data;
      View reuseNoneData = rootView.findViewById(R.id.reuse_none_data);
      if (reuseNoneData == null) {
        break missingId;
      }
      ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);

      // Every lookup has succeeded at this point, so all arguments are non-null; the root is cast
      // again for rootView even though drawerLayout already holds it.
      return new CategoryBinding((DrawerLayout) rootView, bottom, categoryContainer,
          categoryRv, confirmTv, directoryContainer, directoryRv, drawerLayout,
          gamesContainer, guideContainer, resetTv, binding_reuseLoading, binding_reuseNoConnection,
          binding_reuseNoneData);
    }
    // Reached only by a break; a successful lookup of all views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: deleting resetTv from the layout makes every bind fail here with a message naming
    // resetTv's resource, even though all the views looked up before it were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
