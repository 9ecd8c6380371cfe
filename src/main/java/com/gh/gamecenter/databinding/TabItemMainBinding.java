/*
 * Looks up the two CheckedTextViews of tab_item_main under a RelativeLayout root, without data
 * binding. inflate always inflates unattached, adds the view to parent itself when asked, then
 * binds. bind fails fast with the resource name of the first id it cannot find.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class TabItemMainBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckedTextView invisibleTabTitle;

  @NonNull
  public final CheckedTextView tabTitle;

  private TabItemMainBinding(@NonNull RelativeLayout root,
      @NonNull CheckedTextView invisibleTabTitle, @NonNull CheckedTextView tabTitle) {
    this.root = root;
    this.invisibleTabTitle = invisibleTabTitle;
    this.tabTitle = tabTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view can be added explicitly below; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tab_item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A successful pass returns from inside the block, so the code after it runs only after a
    // break.
    missingId: {
      id = R.id.invisible_tab_title;
      CheckedTextView invisibleTabTitle = rootView.findViewById(id);
      if (invisibleTabTitle == null) {
        break missingId;
      }

      id = R.id.tab_title;
      CheckedTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new TabItemMainBinding((RelativeLayout) rootView, invisibleTabTitle, tabTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
