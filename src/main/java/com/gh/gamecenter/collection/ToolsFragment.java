/*
 * Pages the current user's collected tools from the server into a ToolsAdapter and opens the tool
 * that is tapped. An EBCollectionChanged event of the toolkit type, received on the main thread,
 * reloads the list from the start. Article links open the in-app news detail by an extracted id;
 * every other tool opens in the web activity.
 */
package com.gh.gamecenter.collection;

import android.view.View;

import com.gh.common.util.CollectionHelper;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.NormalListViewModel;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsFragment extends ListFragment<ToolBoxEntity, NormalListViewModel> {

    private ToolsAdapter toolsAdapter;

    @Override
    protected ListAdapter provideListAdapter() {
        // Created once and reused, with this fragment as the click listener.
        if (toolsAdapter == null) {
            toolsAdapter = new ToolsAdapter(getContext(), this);
        }
        return toolsAdapter;
    }

    @Override
    public Observable<List<ToolBoxEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getContext()).getApi()
                .getCollectionTools(UserManager.getInstance().getUserId(), page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged e) {
        // Collection changes of other types leave this list alone.
        if (e.getCollectionType().equals(CollectionHelper.CollectionType.toolkit)) {
            mListViewModel.load(LoadType.REFRESH);
        }
    }

    @Override
    public void onListClick(View v, int pos, Object data) {
        ToolBoxEntity entity = (ToolBoxEntity) data;
        String link = entity.getUrl();

        // A null URL, or one without the article path, falls through to the web activity.
        if (link != null && link.contains("http://www.app.example/article/")) {
            // 文章 id 取链接最后一段并去掉末尾 5 个字符
            link = link.substring(link.lastIndexOf("/") + 1, link.length() - 5);
            String title = "(收藏:工具箱)";
            startActivity(NewsDetailActivity.createIntent(getContext(), link, title));
        } else {
            startActivity(WebActivity.getIntentForTool(getContext(), entity ,true));
        }
    }
}
