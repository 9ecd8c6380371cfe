/*
 * Binds TagsListFragment's three extra views after the ListFragment bindings run. Each lookup is
 * required, so a layout missing tags_recycler_view, list_skeleton or config_container fails here
 * instead of leaving a null field.
 */
package com.gh.gamecenter.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class TagsListFragment_ViewBinding extends ListFragment_ViewBinding {
    public TagsListFragment_ViewBinding(TagsListFragment fragment, View source) {
        super(fragment, source);
        fragment.tagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.tags_recycler_view, "field 'tagsRecyclerView'", RecyclerView.class);
        fragment.skeletonView = Utils.findRequiredView(source, R.id.list_skeleton, "field 'skeletonView'");
        fragment.configFilterView = Utils.findRequiredViewAsType(source, R.id.config_container, "field 'configFilterView'", ConfigFilterView.class);
    }
}
