/*
 * Assigns shadowView from the inflated source through findRequiredView; unbind does nothing, so
 * the target keeps the reference.
 */
package com.gh.gamecenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    target.shadowView = Utils.findRequiredView(source, R.id.shadowView, "field 'shadowView'");
  }

  @Override
  public void unbind() {
  }
}
