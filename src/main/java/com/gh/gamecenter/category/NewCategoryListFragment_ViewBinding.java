/*
 * Binds the tag strip, the skeleton and the filter bar of NewCategoryListFragment by view id,
 * after the base list bindings are applied. findRequiredView throws when an id is missing, and the
 * typed lookups also throw on a wrong view type. So once this constructor returns, the fragment's
 * three @BindView fields are non-null.
 */
package com.gh.gamecenter.category;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.baselist.ListFragment_ViewBinding;
import com.ghyx.game.R;

public final class NewCategoryListFragment_ViewBinding extends ListFragment_ViewBinding {
    public NewCategoryListFragment_ViewBinding(NewCategoryListFragment newCategoryListFragment, View view) {
        super(newCategoryListFragment, view);
        newCategoryListFragment.tagsRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.tags_recycler_view, "field 'tagsRecyclerView'", RecyclerView.class);
        newCategoryListFragment.skeletonView = Utils.findRequiredView(view, R.id.list_skeleton, "field 'skeletonView'");
        newCategoryListFragment.configFilterView = (ConfigFilterView) Utils.findRequiredViewAsType(view, R.id.config_container, "field 'configFilterView'", ConfigFilterView.class);
    }
}
