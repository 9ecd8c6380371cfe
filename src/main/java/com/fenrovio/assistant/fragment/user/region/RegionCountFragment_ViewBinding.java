/*
 * Looks up the recycler view and the header text view by ID in the inflated layout and assigns
 * them to the fragment's bound fields. ButterKnife throws here if either view is missing or has
 * the wrong type.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class RegionCountFragment_ViewBinding implements Unbinder {
  public RegionCountFragment_ViewBinding(RegionCountFragment target, View source) {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.region_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRvTitle = Utils.findRequiredViewAsType(source, R.id.region_rv_title, "field 'mRvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
