/*
 * Shows one game's news list with a grid of category tabs above it. On create it reads the game
 * name and id from the arguments and fetches the article types, putting "全部" first. It builds one
 * NewsListAdapter per type, caches each in adapterMap, and swaps it into mGameNewsRv when an
 * EBTypeChange event arrives. Once the first row has scrolled off, the type grid and the search
 * menu item appear; back at the top they hide again. Reaching the last item while idle asks the
 * current adapter to load more, and the search item returns to the top and focuses the adapter's
 * search field.
 */
package com.fenrovio.assistant.fragment.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.articlecomment.NewsListAdapter;
import com.gh.gamecenter.articlecomment.NewsTypeAdapter;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * 游戏新闻列表搜索
 */

public class GameNewsSearchFragment extends BaseFragment {

    @BindView(R.id.game_news_list)
    RecyclerView mGameNewsRv;
    @BindView(R.id.game_news_top_type_list)
    RecyclerView mGameNewsTypeRv;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoDataLl;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;

    public LinearLayoutManager layoutManager;
    public String gameId;
    public List<String> typeNames;
    public NewsListAdapter newsAdapter;
    public NewsTypeAdapter typeAdapter;
    /**
     * Adapters keyed by type name, so switching back to a type reuses the adapter built the first
     * time instead of creating a new one.
     */
    public androidx.collection.ArrayMap<String, NewsListAdapter> adapterMap;
    /**
     * Y of the last ACTION_DOWN on the type grid, compared against each ACTION_MOVE to decide
     * whether the move is consumed.
     */
    public float touchDownY = 0;
    /**
     * Stays null until onCreateOptionsMenu runs; setSearchMenuVisible checks for that because
     * scroll events can arrive first.
     */
    private MenuItem searchMenuItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_news_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu is never invoked and the search item never exists.
        setHasOptionsMenu(true);
        Bundle bundle = getArguments();
        // With no arguments nothing below runs, so no list setup happens and no types are loaded.
        if (bundle == null) return;

        String gameName = bundle.getString("gameName");
        setNavigationTitle(gameName);
        mNoDataTv.setText("暂无内容");

        adapterMap = new androidx.collection.ArrayMap<>();
        typeNames = new ArrayList<>();
        gameId = bundle.getString("gameId");
        layoutManager = new LinearLayoutManager(getContext());
        mGameNewsRv.setHasFixedSize(true);
        mGameNewsRv.setLayoutManager(layoutManager);
        mGameNewsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newsAdapter is null until loadTypes succeeds, so scrolling before then does
                // nothing.
                if (newsAdapter == null) return;
                // Loading more only starts when scrolling has stopped with the final row visible;
                // with 21 rows the last visible position must be 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == newsAdapter.getItemCount() - 1) {
                    // These checks keep to one request at a time and stop paging once the end is
                    // reached or a load has failed.
                    if (!newsAdapter.isEndReached() && !newsAdapter.isLoading() && !newsAdapter.isLoadFailed()) {
                        newsAdapter.loadNews();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step: any first visible position of 1 or more shows the
                // grid and search item, and position 0 hides both.
                if (layoutManager.findFirstVisibleItemPosition() >= 1) {
                    mGameNewsTypeRv.setVisibility(View.VISIBLE);
                    setSearchMenuVisible(true);
                } else {
                    mGameNewsTypeRv.setVisibility(View.GONE);
                    setSearchMenuVisible(false);
                }

            }
        });

        // 新闻类型
        mGameNewsTypeRv.setHasFixedSize(true);
        // Five tabs per row; loadTypes sizes the grid's height with the same 5.
        mGameNewsTypeRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mGameNewsTypeRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any ACTION_MOVE that has moved from the down point is consumed so the grid
                // itself does not scroll, while down and up return false so tab clicks still reach
                // the items.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    touchDownY = motionEvent.getY();
                } else if (MotionEvent.ACTION_MOVE == motionEvent.getAction()) {
                    float move = touchDownY - motionEvent.getY();
                    if (!(Math.abs(move) > 0)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });

        // Types are fetched only for a non-empty game id; otherwise the list never gets an
        // adapter.
        if (!TextUtils.isEmpty(gameId)) {
            loadTypes();
        }
    }

    private void loadTypes() {
        // The request runs on the io scheduler and the result is delivered on the main thread
        // because the callback touches views.
        RetrofitManager.getInstance(getContext()).getApi().getGameArticleTypes(gameId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<String>>() {
                    @Override
                    public void onResponse(final List<String> arrayList) {
                        super.onResponse(arrayList);
                        // The server list becomes typeNames itself and is shared with both
                        // adapters, so after the insert index 0 is "全部".
                        typeNames = arrayList;
                        typeNames.add(0, "全部");
                        // The "全部" adapter is shown first and cached, so choosing that tab later
                        // reuses it.
                        newsAdapter = new NewsListAdapter(getContext(), typeNames, mGameNewsRv, gameId, "全部", mEntrance, mNoDataLl);
                        adapterMap.put("全部", newsAdapter);

                        mGameNewsRv.setAdapter(newsAdapter);
                        typeAdapter = new NewsTypeAdapter(getContext(), typeNames, "全部");
                        mGameNewsTypeRv.setAdapter(typeAdapter);
                        ViewGroup.LayoutParams layoutParams = mGameNewsTypeRv.getLayoutParams();
                        // Height is the number of rows times 35dp plus 12dp, with rows =
                        // ceil(count / 5); 7 server types plus "全部" gives 8 names, 2 rows, so 70dp
                        // + 12dp = 82dp converted to pixels.
                        layoutParams.height = (int) Math.ceil(typeNames.size() / 5f)
                                * DensityUtils.dip2px(getContext(), 35)
                                + DensityUtils.dip2px(getContext(), 12);
                        mGameNewsTypeRv.setLayoutParams(layoutParams);

                    }

                    // Only the base handling runs; the list stays without an adapter and the grid
                    // stays empty.
                    @Override
                    public void onFailure(HttpException httpException) {
                        super.onFailure(httpException);
                    }
                });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_white, menu);
        // Kept so setSearchMenuVisible can toggle it from the scroll listener and event handler.
        searchMenuItem = menu.findItem(R.id.menu_search);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBTypeChange eb) {
        // A tab choice looks up that type's cached adapter or creates and caches a new one, shows
        // it, hides the grid and search item, then tells typeAdapter which type and position to
        // mark as selected.
        newsAdapter = adapterMap.get(eb.getType());
        if (newsAdapter == null) {
            newsAdapter = new NewsListAdapter(getContext(), typeNames, mGameNewsRv, gameId, eb.getType(), mEntrance, mNoDataLl);
            adapterMap.put(eb.getType(), newsAdapter);
        }
        mGameNewsRv.setAdapter(newsAdapter);
        mGameNewsTypeRv.setVisibility(View.GONE);
        setSearchMenuVisible(false);
        // typeAdapter is assigned only in the loadTypes success callback.
        typeAdapter.setSelectedType(eb.getType(), eb.getPosition());
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search){
            // Jumping to the top and hiding the grid and search item matches the state the scroll
            // listener sets at position 0.
            mGameNewsRv.scrollToPosition(0);
            mGameNewsTypeRv.setVisibility(View.GONE);
            setSearchMenuVisible(false);
            // newsAdapter is null until loadTypes succeeds, so there is no search field to focus before that.
            if (newsAdapter != null) {
                newsAdapter.requestSearchFocus();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The null check covers calls made before the menu has been inflated.
     */
    public void setSearchMenuVisible(boolean visible) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(visible);
        }
    }
}
