/*
 * Assigns GamePluginViewHolder's six view fields from the item view by id and nulls them on
 * unbind. Every lookup is a required find, so an item layout without one of these ids fails when
 * the binding is created.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GamePluginViewHolder_ViewBinding implements Unbinder {
    private GamePluginViewHolder target;


    public GamePluginViewHolder_ViewBinding(GamePluginViewHolder holder, View view) {
        this.target = holder;
        holder.mHeadTitle = Utils.findRequiredViewAsType(view, R.id.plugin_head_title, "field 'mHeadTitle'", TextView.class);
        // mExtendContainer and mPluginHead are plain View fields, so they use findRequiredView
        // with no type check; the other fields are checked against their classes.
        holder.mExtendContainer = Utils.findRequiredView(view, R.id.plugin_extend_container, "field 'mExtendContainer'");
        holder.mPluginExtend = Utils.findRequiredViewAsType(view, R.id.plugin_extend, "field 'mPluginExtend'", TextView.class);
        holder.mHeadOpen = Utils.findRequiredViewAsType(view, R.id.plugin_head_open, "field 'mHeadOpen'", ImageView.class);
        holder.mPluginRv = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mPluginRv'", RecyclerView.class);
        holder.mPluginHead = Utils.findRequiredView(view, R.id.plugin_head, "field 'mPluginHead'");
    }

    @Override
    public void unbind() {
        GamePluginViewHolder target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mHeadTitle = null;
        target.mExtendContainer = null;
        target.mPluginExtend = null;
        target.mHeadOpen = null;
        target.mPluginRv = null;
        target.mPluginHead = null;
    }
}
