/*
 * List screen for MessageKeFuEntity items, backed by KeFuViewModel through the base ListFragment.
 * A second view model, UnreadViewModel, is scoped to this fragment and clears the SERVICE unread
 * marker each time the list is shown. Tapping a card that is still unread posts it as read through
 * the list view model and redraws the adapter.
 */
package com.gh.gamecenter.message;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

public class ServiceMessageFragment extends ListFragment<MessageKeFuEntity, KeFuViewModel> {
    private MessageKefuAdapter mAdapter;
    private UnreadViewModel mViewModel;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("系统");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HaloApp application = HaloApp.getInstance();
        application.asApplication();
        // The factory hands UnreadViewModel the app instance, and the view model is scoped to this
        // fragment.
        mViewModel = ViewModelProviders.of(this, new UnreadViewModel.Factory(application)).get(UnreadViewModel.class);
    }

    @Override
    public BaseListAdapter getAdapter() {
        if (mAdapter == null) {
            // The adapter is built on the first call and reused afterwards, and it shares the
            // fragment's list view model and entrance.
            mAdapter = new MessageKefuAdapter(getContext(), this, viewModel, mEntrance);
        }
        return mAdapter;
    }

    @Override
    public void showList() {
        super.showList();
        // This runs on every showList, so the SERVICE marker is cleared again each time the list
        // reappears.
        mViewModel.markRead(UnreadViewModel.UnreadType.SERVICE);
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        if (view.getId() == R.id.message_kaifu_item) {
            TrackUtils2.logEvent("消息中心", "系统_二级列表", "点击卡片");
            MessageKeFuEntity entity = (MessageKeFuEntity) data;
            // Cards that are already read do nothing. For unread ones, the whole adapter is
            // redrawn rather than a single position.
            if (!entity.isRead()) {
                viewModel.postMessageRead(entity.getId());
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
