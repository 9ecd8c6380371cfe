/*
 * Wraps an item click callback with a fixed row position, so each click reports that stored
 * position together with the clicked view.
 */
package com.gh.gamecenter.click;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

  public interface ItemClickCallback {
    void onItemClick(int position, View v);
  }

  final ItemClickCallback listener;

  final int position;

  public ItemClickListener(ItemClickCallback listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override public void onClick(View v) {
    listener.onItemClick(position, v);
  }
}
