/*
 * Fills the view fields of a GameDetailPluginViewHolder from the row's view tree and later clears
 * them. The constructor does every lookup; unbind reverses it once and refuses a second call.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameDetailPluginViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only from construction until the first unbind; its null value is how unbind detects
     * bindings already cleared.
     */
    private GameDetailPluginViewHolder target;

    public GameDetailPluginViewHolder_ViewBinding(GameDetailPluginViewHolder target, View source) {
        this.target = target;

        target.gameDetailPluginRv = Utils.findOptionalViewAsType(source, R.id.gamedetail_plugin_rv, "field 'gameDetailPluginRv'", RecyclerView.class);
        // Required lookups, this one and gamedetailPluginLinkIv, throw when source lacks the id.
        // The optional ones leave the field null, and throw only when the found view has another
        // type.
        target.gamedetailPluginOpen = Utils.findRequiredView(source, R.id.gamedetail_plugin_open_list, "field 'gamedetailPluginOpen'");
        target.gamedetailPluginTitle = Utils.findOptionalViewAsType(source, R.id.gamedetail_plugin_title, "field 'gamedetailPluginTitle'", TextView.class);
        target.gamedetailPluginExpandIv = Utils.findOptionalViewAsType(source, R.id.gamedetail_plugin_expand_iv, "field 'gamedetailPluginExpandIv'", ImageView.class);
        target.gamedetailPluginLinkTv = Utils.findOptionalViewAsType(source, R.id.gamedetail_plugin_link_tv, "field 'gamedetailPluginLinkTv'", TextView.class);
        target.gamedetailPluginLinkIv = Utils.findRequiredView(source, R.id.gamedetail_plugin_link_iv, "field 'gamedetailPluginLinkIv'");
    }

    @Override
    public void unbind() {
        GameDetailPluginViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields means any later unbind sees null and throws,
        // while the local copy is still used for the resets below.
        this.target = null;

        target.gameDetailPluginRv = null;
        target.gamedetailPluginOpen = null;
        target.gamedetailPluginTitle = null;
        target.gamedetailPluginExpandIv = null;
        target.gamedetailPluginLinkTv = null;
        target.gamedetailPluginLinkIv = null;
    }
}
