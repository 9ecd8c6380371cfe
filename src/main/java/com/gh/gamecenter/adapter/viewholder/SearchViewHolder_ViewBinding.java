/*
 * ButterKnife binder for SearchViewHolder: the constructor finds each of the three views by id
 * inside the source view and assigns it to the matching holder field, and unbind clears those
 * fields and drops the holder.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class SearchViewHolder_ViewBinding implements Unbinder {
    private SearchViewHolder target;


    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;

        // Optional lookups: a view absent from the source leaves its field null instead of failing
        // the bind.
        target.searchEt = Utils.findOptionalViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
        target.searchTv = Utils.findOptionalViewAsType(source, R.id.tv_search, "field 'searchTv'", TextView.class);
        target.backTv = Utils.findOptionalViewAsType(source, R.id.tv_back, "field 'backTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchViewHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.searchEt = null;
        target.searchTv = null;
        target.backTv = null;
    }
}
