/*
 * Assigns GameServerTimeViewHolder's three view fields by looking up their ids in the row view.
 */
package com.gh.gamecenter.servers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameServerTimeViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup fails with the quoted field name if the layout lacks the id. The two typed
     * lookups also check the view's class.
     */
    public GameServerTimeViewHolder_ViewBinding(GameServerTimeViewHolder gameServerTimeViewHolder, View view) {
        gameServerTimeViewHolder.container = Utils.findRequiredView(view, R.id.kaifu_item_time, "field 'container'");
        gameServerTimeViewHolder.header = Utils.findRequiredViewAsType(view, R.id.kaifu_item_header, "field 'header'", ImageView.class);
        gameServerTimeViewHolder.time = Utils.findRequiredViewAsType(view, R.id.kaifu_item_time_tv, "field 'time'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
