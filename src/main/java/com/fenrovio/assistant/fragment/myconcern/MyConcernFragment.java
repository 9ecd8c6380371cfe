/*
 * Shows the user's followed games in a three-column grid and swaps between the list, an empty or
 * login message, and a no-connection view as the LoadCallback methods fire. Creating a
 * ConcernAdapter starts loading by itself, both in onCreate and when a login event arrives. A
 * single follow event triggers a reload only when that game is not already listed.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.LoadCallback;
import com.gh.common.util.LoginUtils;
import com.gh.common.view.Concern_LinearLayout;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyConcernFragment extends BaseFragment implements View.OnClickListener, LoadCallback {

    private ConcernAdapter adapter;

    @BindView(R.id.concern_rv_show)
    RecyclerView mConcernRv;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoneData;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_concern;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("我的关注");
    }

    @Override
    @OnClick({R.id.reuse_tv_none_data, R.id.concern_rl_title})
    public void onClick(View v) {
        if (v.getId() == R.id.reuse_tv_none_data) {
            // A tap reaches the login check only while the empty view shows the login hint, not
            // the empty-games text.
            if (getString(R.string.login_hint).equals(mNoDataTv.getText().toString())) {
                LoginUtils.checkLogin(getContext(), "我的关注-请先登录", null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mConcernRv.setHasFixedSize(true);
        mConcernRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Creating the adapter starts the network load at once.
        adapter = new ConcernAdapter(getActivity(), this, mEntrance);
        mConcernRv.setAdapter(adapter);
    }

    @Override
    public void loadDone(Object data) {
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        // A null result means no access token, so the login hint is shown in the theme color in
        // place of the list.
        if (data == null) {
            mNoneData.setVisibility(View.VISIBLE);
            mConcernRv.setVisibility(View.GONE);
            mNoDataTv.setText(R.string.login_hint);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme));
        } else {
            mConcernRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadDone() {
        // The cached root view is cast to Concern_LinearLayout, so the layout root must be that
        // type.
        if (adapter != null && adapter.getItemCount() > 0) {
            ((Concern_LinearLayout) mCachedView).hideRecyclerViewNoAnimation();
        }
    }

    @Override
    public void loadEmpty() {
        // Empty text is shown only when the adapter really holds no games, which covers both an
        // empty load and the last unfollow.
        if (adapter.getEntities() == null || adapter.getEntities().isEmpty()) {
            mNoneData.setVisibility(View.VISIBLE);
            mConcernRv.setVisibility(View.GONE);
            mNoDataTv.setText(R.string.game_empty);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c7c7c7));
        }
    }

    @Override
    public void loadError() {
        mNoConn.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event) {
        // Only single-game events are handled, and of those only follows lead to a reload.
        if (!event.isSingle()) {
            return;
        }

        if (event.isConcern()) {
            boolean contain = false;
            for (GameEntity gameEntity : adapter.getEntities()) {
                if (gameEntity.getId().equals(event.getGameId())) {
                    contain = true;
                    break;
                }
            }

            // A follow made elsewhere for a game not yet listed reloads the whole list.
            if (!contain) {
                adapter.loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if (event.getType().equals("login_tag")) {
            // 先清空适配器数据，然后重新加载数据
            adapter = new ConcernAdapter(getActivity(), this, mEntrance);
            mConcernRv.setAdapter(adapter);
            mConcernRv.setVisibility(View.VISIBLE);
        }
    }
}
