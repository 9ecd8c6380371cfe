/*
 * Assigns GameNewsSearchFragment's four view fields from the root view by id and clears them on
 * unbind. Each lookup is a required find, so a layout missing any of these ids fails at bind time
 * instead of at first use.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsSearchFragment_ViewBinding implements Unbinder {
    private GameNewsSearchFragment target;


    public GameNewsSearchFragment_ViewBinding(GameNewsSearchFragment fragment, View view) {
        this.target = fragment;
        fragment.mGameNewsRv = Utils.findRequiredViewAsType(view, R.id.game_news_list, "field 'mGameNewsRv'", RecyclerView.class);
        fragment.mGameNewsTypeRv = Utils.findRequiredViewAsType(view, R.id.game_news_top_type_list, "field 'mGameNewsTypeRv'", RecyclerView.class);
        fragment.mNoDataLl = Utils.findRequiredViewAsType(view, R.id.reuse_none_data, "field 'mNoDataLl'", LinearLayout.class);
        fragment.mNoDataTv = Utils.findRequiredViewAsType(view, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
    }

    @Override
    public void unbind() {
        GameNewsSearchFragment target = this.target;
        // unbind works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are nulled, so the binding keeps no reference to the
        // fragment afterward.
        this.target = null;
        target.mGameNewsRv = null;
        target.mGameNewsTypeRv = null;
        target.mNoDataLl = null;
        target.mNoDataTv = null;
    }
}
