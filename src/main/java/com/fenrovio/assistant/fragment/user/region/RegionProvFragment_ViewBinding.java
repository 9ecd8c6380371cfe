/*
 * Assigns the fragment's recycler view from the inflated layout by ID and throws if it is missing
 * or not a RecyclerView. unbind leaves the field set.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class RegionProvFragment_ViewBinding implements Unbinder {
  public RegionProvFragment_ViewBinding(RegionProvFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.region_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
