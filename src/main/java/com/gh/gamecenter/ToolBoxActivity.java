/*
 * Lists toolbox entries through ToolBoxAdapter, which fetches pages and reports back through the
 * LoadCallback methods here. A scroll listener asks for the next page when the list stops at its
 * last item, and a failed load turns the hint into a retry button. When a "url" extra is present
 * on first creation, that tool's web page is started on top of the list at once.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseToolbarActivity;
import com.gh.base.LoadCallback;
import com.gh.gamecenter.articlecomment.ToolBoxAdapter;
import com.ghyx.game.R;

/**
 * The game toolbox: the list of tools (ToolBoxAdapter pages "toolkits" itself). Routed with
 * "gameId", "url" and "entrance"; a given "url" opens that tool's page straight away.
 */
public class ToolBoxActivity extends BaseToolbarActivity implements LoadCallback<Object> {

    private RecyclerView listRv;
    private View loadingView;
    private TextView hintTv;
    private ToolBoxAdapter adapter;

    public static Intent newIntent(Context context, String entrance) {
        Intent intent = new Intent(context, ToolBoxActivity.class);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    public static Intent getIntent(Context context, String entrance) {
        return newIntent(context, entrance);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle("工具箱");
        listRv = findViewById(R.id.toolbox_rv);
        loadingView = findViewById(R.id.toolbox_loading);
        hintTv = findViewById(R.id.toolbox_hint);

        listRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ToolBoxAdapter(this, this, false, null);
        listRv.setAdapter(adapter);
        listRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Paging is checked only when scrolling goes idle, so one fling triggers at most
                // one check. Example: with 20 items, loadMore runs when the last visible position
                // is 19 and the adapter has neither loaded everything nor failed, so scrolling
                // never retries a failed load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager != null
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && !adapter.isLoadedAll() && !adapter.isLoadFailed()) {
                    adapter.loadMore();
                }
            }
        });

        String url = getIntent().getStringExtra("url");
        // A null savedInstanceState marks the first creation, so recreating the activity after a
        // configuration change does not open the web page a second time.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            startActivity(WebActivity.getWebIntent(this, url));
        }
    }

    @Override
    public void loadDone() {
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.GONE);
        listRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDone(Object o) {
        loadDone();
    }

    @Override
    public void loadEmpty() {
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(R.string.game_empty);
    }

    @Override
    public void loadError() {
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(R.string.loading_failed_retry);
        // Tapping the failure hint is the only retry path here, since the scroll listener skips
        // loading while the adapter reports a failure.
        hintTv.setOnClickListener(v -> {
            hintTv.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            adapter.loadMore();
        });
    }
}
