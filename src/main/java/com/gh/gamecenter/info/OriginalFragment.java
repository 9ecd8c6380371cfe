/*
 * Shows the original-news list. It builds one adapter per fragment and retries loading when the
 * footer is tapped after a network error. For an article tap it reports the click, marks the
 * article visited in the adapter and opens the detail screen.
 */
package com.gh.gamecenter.info;

import android.view.View;

import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;

public class OriginalFragment extends ListFragment<NewsEntity, OriginalViewModel> {
    private OriginalAdapter adapter;

    @Override
    protected ListAdapter createAdapter() {
        // Creates the adapter once and hands back the same instance on later calls, since
        // onListClick works through this field.
        if (adapter == null) {
            adapter = new OriginalAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    public void onListClick(View v, int position, Object entity) {
        super.onListClick(v, position, entity);
        // 点击了底部刷新布局的事件
        if (v.getId() == R.id.footerview_item) {
            if (adapter.isNetworkError()) {
                mListViewModel.load(LoadType.RETRY);
            }
        } else {
            NewsEntity newsEntity = (NewsEntity) entity;
            DataCollectionUtils.reportClickItem(getContext(), "列表", "资讯-原创", newsEntity.getTitle());
            adapter.visitArticle(newsEntity, position);
            // The source label carries the tapped position, e.g. position 3 gives "(资讯:原创[3])".
            NewsDetailActivity.start(getContext(), newsEntity, StringUtils.concat("(资讯:原创[" + position + "])"));
        }
    }
}
