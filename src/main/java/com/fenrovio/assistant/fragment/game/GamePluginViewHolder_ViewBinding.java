package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

/**
 * Binds the plugin holder's views by id into the holder's public fields.
 */
public class GamePluginViewHolder_ViewBinding implements Unbinder {

    public GamePluginViewHolder_ViewBinding(GamePluginViewHolder holder, View view) {
        holder.mHeadTitle = c.d(view, R.id.plugin_head_title, "field 'mHeadTitle'", TextView.class);
        // The container and head are bound as plain Views, so no type cast is checked for them.
        holder.mExtendContainer = c.c(view, R.id.plugin_extend_container, "field 'mExtendContainer'");
        holder.mPluginExtend = c.d(view, R.id.plugin_extend, "field 'mPluginExtend'", TextView.class);
        holder.mHeadOpen = c.d(view, R.id.plugin_head_open, "field 'mHeadOpen'", ImageView.class);
        // The nested list uses the generic recycler_view id from the item layout.
        holder.mPluginRv = c.d(view, R.id.recycler_view, "field 'mPluginRv'", RecyclerView.class);
        holder.mPluginHead = c.c(view, R.id.plugin_head, "field 'mPluginHead'");
    }
}
