package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ghyx.game.R;

/**
 * Binds the fragment's views by resource id; each lookup fails if the layout lacks that id or the
 * view has another type.
 */
public class GameNewsSearchFragment_ViewBinding implements Unbinder {

    public GameNewsSearchFragment_ViewBinding(GameNewsSearchFragment fragment, View view) {
        // The field names in the strings are only used in the error message when a lookup fails.
        fragment.mGameNewsRv = c.d(view, R.id.game_news_list, "field 'mGameNewsRv'", RecyclerView.class);
        fragment.mGameNewsTypeRv = c.d(view, R.id.game_news_top_type_list, "field 'mGameNewsTypeRv'", RecyclerView.class);
        fragment.mNoDataLl = c.d(view, R.id.reuse_none_data, "field 'mNoDataLl'", LinearLayout.class);
        fragment.mNoDataTv = c.d(view, R.id.reuse_tv_none_data, "field 'mNoDataTv'", TextView.class);
    }
}
