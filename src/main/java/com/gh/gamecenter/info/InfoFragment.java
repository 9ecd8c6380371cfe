/*
 * Shows the news tab's list through InfoAdapter and InfoViewModel, with a skeleton placeholder
 * covering the list until the first load ends. The fragment is also the adapter's click listener.
 * A footer click retries a failed load, and a row click records a visit and opens the article
 * detail screen. The skeleton is bound in onViewCreated and hidden by the done, failed or empty
 * callback, whichever arrives.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.NewsEntity;

public class InfoFragment extends ListFragment<NewsEntity, InfoViewModel> {

    private ViewSkeletonScreen skeletonScreen;
    private FrameLayout skeletonContainer;
    private InfoAdapter infoAdapter;

    @Override
    protected ListAdapter createAdapter() {
        // The adapter is created once and then reused, so visitArticle in onListClick acts on the
        // same instance the list shows.
        return infoAdapter == null ? (infoAdapter = new InfoAdapter(getContext(), this)) : infoAdapter;
    }

    @Override
    public void onListClick(View view, int position, Object object) {
        if (view.getId() == R.id.footerview_item) {
            // A footer click retries only after a network error; in any other footer state it does
            // nothing.
            if (infoAdapter.isNetworkError()) {
                mListViewModel.load(LoadType.RETRY);
            }
            return;
        }

        // 资讯列表
        NewsEntity entity = (NewsEntity) object;
        DataCollectionUtils.reportClickItem(getContext(), "列表", "资讯-资讯", entity.getTitle());
        infoAdapter.visitArticle(entity, position);

        // The zone string names the tab and the row position, e.g. (资讯:资讯[3]) for the row at
        // position 3.
        String zone = StringUtils.concat("(资讯:资讯[" + position + "])");
        NewsDetailActivity.start(getContext(), entity, zone);
    }

    @Override
    protected int getLayoutId() {
        return com.ghyx.game.R.layout.fragment_list_base_skeleton;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skeletonContainer = view.findViewById(R.id.list_skeleton);
        skeletonScreen = Skeleton.bind(skeletonContainer)
                .shimmer(false)
                .load(com.ghyx.game.R.layout.fragment_zixun_skeleton)
                .show();

    }

    @Override
    public void onLoadDone() {
        super.onLoadDone();
        skeletonScreen.hide();
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        skeletonScreen.hide();
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();
        skeletonScreen.hide();
    }
}
