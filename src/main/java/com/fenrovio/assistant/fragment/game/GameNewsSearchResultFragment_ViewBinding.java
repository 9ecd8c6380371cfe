/*
 * Assigns GameNewsSearchResultFragment's six view fields from the root view by id when the binding
 * is constructed, so the fragment can use them as soon as the binding exists. Each lookup is a
 * required find, so a layout lacking any of these ids fails while binding rather than later at
 * first use. unbind sets all six fields back to null and works only once.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class GameNewsSearchResultFragment_ViewBinding implements Unbinder {
    private GameNewsSearchResultFragment target;


    public GameNewsSearchResultFragment_ViewBinding(GameNewsSearchResultFragment fragment, View view) {
        this.target = fragment;
        fragment.mNewsSearchRv = Utils.findRequiredViewAsType(view, R.id.gamedetail_news_rv, "field 'mNewsSearchRv'", RecyclerView.class);
        fragment.mNewsSearchTv = Utils.findRequiredViewAsType(view, R.id.tv_search, "field 'mNewsSearchTv'", TextView.class);
        fragment.mNoneData = Utils.findRequiredViewAsType(view, R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);
        fragment.mNewsSearchEt = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mNewsSearchEt'", EditText.class);
        fragment.mLoading = Utils.findRequiredViewAsType(view, R.id.gamedetail_news_ll_loading, "field 'mLoading'", LinearLayout.class);
        fragment.mNoConn = Utils.findRequiredViewAsType(view, R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GameNewsSearchResultFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its fragment reference first, so it holds nothing once cleared.
        this.target = null;
        target.mNewsSearchRv = null;
        target.mNewsSearchTv = null;
        target.mNoneData = null;
        target.mNewsSearchEt = null;
        target.mLoading = null;
        target.mNoConn = null;
    }
}
