/*
 * Shows the system and customer-service message list as a ListFragment backed by KeFuViewModel,
 * with rows drawn by KeFuFragmentAdapter. Whenever the list is shown, the SERVICE unread category
 * is cleared through UnreadViewModel. Tapping an unread card posts a read mark for that message
 * and redraws the list.
 */
package com.gh.gamecenter.message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.MtaHelper;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.fenrovio.assistant.HaloApp;

public class KeFuFragment extends ListFragment<MessageKeFuEntity, KeFuViewModel> {

    private KeFuFragmentAdapter adapter;
    private UnreadViewModel mUnreadViewModel;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationTitle("系统");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unread view model is created in onCreate so it exists before any load can finish and
        // reach showList.
        UnreadViewModel.Factory factory = new UnreadViewModel.Factory(HaloApp.getInstance().getApplication());
        mUnreadViewModel = ViewModelProviders.of(this, factory).get(UnreadViewModel.class);
    }

    @Override
    public void showList() {
        super.showList();
        // This runs on every call to showList, not only the first, so the SERVICE category is
        // marked read each time rows are displayed.
        mUnreadViewModel.markRead(UnreadViewModel.UnreadType.SERVICE);
    }

    @Override
    public BaseListAdapter getAdapter() {
        // The adapter is built lazily and only once. It receives this fragment as its click
        // listener, so card taps come back to onListClick, and it shares the fragment's viewModel
        // and mEntrance.
        if (adapter == null) {
            adapter = new KeFuFragmentAdapter(getContext(), this, viewModel, mEntrance);
        }
        return adapter;
    }

    @Override
    public void onListClick(View clickView, int childPosition, Object item) {
        switch (clickView.getId()) {
            case R.id.message_kaifu_item:
                MtaHelper.reportEvent("消息中心",new String[] {"系统_二级列表", "点击卡片"});
                MessageKeFuEntity data = (MessageKeFuEntity) item;
                // Already-read messages are ignored, so repeated taps post nothing. For an unread
                // one, the read mark is posted and every row is redrawn, so the unread dot
                // reflects the entity's current state.
                if (!data.isRead()) {
                    viewModel.postMessageRead(data.getId());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
