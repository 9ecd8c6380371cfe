/*
 * Connects a GameDetailFuLiViewHolder to its layout. The constructor looks up each of the nine
 * views by id, checks its type, and assigns it to the matching holder field. A missing view or a
 * view of the wrong type throws an exception naming the field. unbind drops the target first and
 * then sets all nine fields to null.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.MarqueeView;
import com.ghyx.game.R;

public class GameDetailFuLiViewHolder_ViewBinding implements Unbinder {
    private GameDetailFuLiViewHolder target;

    public GameDetailFuLiViewHolder_ViewBinding(GameDetailFuLiViewHolder target, View source) {
        this.target = target;

        target.fuliDes = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_fuli_des, "field 'fuliDes'", TextView.class);
        target.fuliQqRl = Utils.findRequiredViewAsType(source, R.id.gamedetail_qq_rl, "field 'fuliQqRl'", RelativeLayout.class);
        target.fuliQqDes = Utils.findRequiredViewAsType(source, R.id.gamedetail_qq_des, "field 'fuliQqDes'", TextView.class);
        target.fuliQqBtn = Utils.findRequiredViewAsType(source, R.id.gamedetail_qq_btn, "field 'fuliQqBtn'", TextView.class);
        target.fuliQqunRl = Utils.findRequiredViewAsType(source, R.id.gamedetail_qqun_rl, "field 'fuliQqunRl'", RelativeLayout.class);
        target.fuliQqunBtn = Utils.findRequiredViewAsType(source, R.id.gamedetail_qqun_btn, "field 'fuliQqunBtn'", TextView.class);
        target.fuliQqunDes = Utils.findRequiredViewAsType(source, R.id.gamedetail_qqun_des, "field 'fuliQqunDes'", TextView.class);
        // The notice must be a MarqueeView and its container a LinearLayout; any other view type
        // stops the binding with an exception.
        target.filiNotice  = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_notice, "field 'filiNotice'", MarqueeView.class);
        target.filiNoticeLl = Utils.findRequiredViewAsType(source, R.id.gamedetail_item_notice_ll, "field 'filiNoticeLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameDetailFuLiViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fuliDes = null;
        target.fuliQqRl = null;
        target.fuliQqDes = null;
        target.fuliQqBtn = null;
        target.fuliQqunRl = null;
        target.fuliQqunBtn = null;
        target.fuliQqunDes = null;
        target.filiNotice = null;
        target.filiNoticeLl = null;
    }
}
