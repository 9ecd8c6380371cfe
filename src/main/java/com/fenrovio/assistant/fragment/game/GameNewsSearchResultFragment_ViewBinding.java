package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

/**
 * Binds the result fragment's views by resource id; each lookup fails if the id is missing or the
 * view has a different type.
 */
public class GameNewsSearchResultFragment_ViewBinding implements Unbinder {

    public GameNewsSearchResultFragment_ViewBinding(GameNewsSearchResultFragment fragment, View view) {
        fragment.mNewsSearchRv = c.d(view, R.id.gamedetail_news_rv, "field 'mNewsSearchRv'", RecyclerView.class);
        fragment.mNewsSearchTv = c.d(view, R.id.tv_search, "field 'mNewsSearchTv'", TextView.class);
        fragment.mNoneData = c.d(view, R.id.reuse_none_data, "field 'mNoneData'", LinearLayout.class);
        fragment.mNewsSearchEt = c.d(view, R.id.et_search, "field 'mNewsSearchEt'", EditText.class);
        // The loading and no-connection views are toggled by loadNews for first-page results.
        fragment.mLoading = c.d(view, R.id.gamedetail_news_ll_loading, "field 'mLoading'", LinearLayout.class);
        fragment.mNoConn = c.d(view, R.id.reuse_no_connection, "field 'mNoConn'", LinearLayout.class);
    }
}
