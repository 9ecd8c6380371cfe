/*
 * Binds the single MarqueeView of the notice row into the holder and clears it in an unbind that
 * may run once.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.MarqueeView;
import com.ghyx.game.R;

public class GameDetailNoticeViewHolder_ViewBinding implements Unbinder {
    private GameDetailNoticeViewHolder target;



    public GameDetailNoticeViewHolder_ViewBinding(GameDetailNoticeViewHolder target, View source) {
        this.target = target;
        // Required and typed: the layout must contain this ID as a MarqueeView.
        target.mvNotice = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_notice, "field 'mvNotice'", MarqueeView.class);
    }

    @Override
    public void unbind() {
        GameDetailNoticeViewHolder target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mvNotice = null;
    }
}
