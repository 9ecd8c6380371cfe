/*
 * Binds the title TextView and the list LinearLayout of a NewsDetailCommentListViewHolder by id,
 * and nulls both on unbind, which throws if called again.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class NewsDetailCommentListViewHolder_ViewBinding implements Unbinder {
    private NewsDetailCommentListViewHolder target;

  public NewsDetailCommentListViewHolder_ViewBinding(NewsDetailCommentListViewHolder target,
      View source) {
        this.target = target;
    target.title = Utils.findRequiredViewAsType(source, R.id.newsdetail_comment_title, "field 'title'", TextView.class);
    // list must be a LinearLayout or a subclass; any other container at this id makes binding
    // throw IllegalStateException.
    target.list = Utils.findRequiredViewAsType(source, R.id.newsdetail_comment_list, "field 'list'", LinearLayout.class);
  }

    @Override
    public void unbind() {
        NewsDetailCommentListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.list = null;
    }
}
