package com.gh.gamecenter.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gh.common.view.MarqueeView;
import com.ghyx.game.R;

public class GameDetailNoticeViewHolder_ViewBinding implements Unbinder {


    public GameDetailNoticeViewHolder_ViewBinding(GameDetailNoticeViewHolder target, View source) {
        // The notice id must be a MarqueeView in the layout, matching the class literal.
        target.mvNotice = Utils.d(source, R.id.gamedetail_item_notice, "field 'mvNotice'", MarqueeView.class);
    }
}
