/*
 * Loads pages of questions for the current community and one tag group, and shows them through
 * AskQuestionsNewAdapter. newInstance stores the group name in the arguments under the community
 * id current at that time. onCreate reads it back under the current id, keeping "最新" when there
 * are no arguments. provideDataObservable sends tagId and that name with each page request. When a
 * returning activity finds the community changed, the group name is read again and the list
 * refreshes. A posted-question event resets the footer and reloads. Scrolling posts events that
 * hide or show the ask button elsewhere.
 */
package com.gh.gamecenter.qa.newest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gh.common.util.LoginUtils;
import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.qa.BbsType;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskQuestionsNewBodyFragment extends ListFragment<Questions, DelegatingListViewModel> {

    /**
     * Id of the community whose questions are loaded; compared with the current community to spot
     * a switch.
     */
    private String tagId;
    /**
     * Sent as the tag_group parameter; replaced by the argument stored under the community id.
     */
    private String tagName = "最新";

    /**
     * Set in onCreate to open the question editor, so it is null until then.
     */
    private LoginUtils.LoginCallback emptyClickListener;

    private AskQuestionsNewAdapter adapter;

    @OnClick
    public void onViewClick(View v) {
        if (v.getId() == R.id.reuse_nodata_skip_tv_btn) {
            // Asks for login first, then runs emptyClickListener, which opens the question editor
            // for the game forum type.
            LoginUtils.requireLoginAndNavigate(getContext(), "问答-问题-我要提问", emptyClickListener);
        }
    }

    public static Fragment newInstance(String tagGroup) {
        Fragment fragment = new AskQuestionsNewBodyFragment();
        Bundle bundle = new Bundle();
        // the tag group is stored under the current community id
        bundle.putString(UserManager.getInstance().getCommunity().getId(), tagGroup);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseListAdapter provideListAdapter() {
        if (adapter == null) {
            // Created once and reused, so provideSyncAdapter returns the same instance once this
            // has run; the fragment itself handles footer clicks.
            adapter = new AskQuestionsNewAdapter(getContext(), mEntrance, this);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_nodate_skip;
    }

    @Override
    protected boolean addSyncPageObserver() {
        // Turns on sync-page observing, which uses the adapter from provideSyncAdapter.
        return true;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    public void scrollToTop(Boolean isSmooth) {
        // Stops any fling first, so the running scroll cannot carry the list away from position 0.
        mListRv.stopScroll();
        if (isSmooth) {
            layoutManager.smoothScrollToPosition(mListRv, null, 0);
        } else {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A changed community id means the tag group name must be read again under the new id, and
        // the list reloaded.
        if (!UserManager.getInstance().getCommunity().getId().equals(tagId)) {
            tagId = UserManager.getInstance().getCommunity().getId();
            if (getArguments() != null) {
                // Bundle.getString returns null when no entry exists under this community id.
                tagName = getArguments().getString(tagId);
            }
            onRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so tagId and tagName are ready when the base class's onCreate
        // runs.
        tagId = UserManager.getInstance().getCommunity().getId();
        if (getArguments() != null) {
            tagName = getArguments().getString(tagId);
        }
        super.onCreate(savedInstanceState);

        emptyClickListener = () -> openQuestionEdit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFour) {
        if ("QUESTION_POSTED_TAG".equals(busFour.getType())) {
            // Puts the footer back to its initial state before the reload posted 100 ms later on
            // the fragment's handler.
            adapter.updateLoadStatus(LoadStatus.INIT);
            mBaseHandler.postDelayed(this::reloadData, 100);
        }
    }

    @Override
    public void onListClick(View v, int pos, Object meta) {
        int id = v.getId();
        // Only a footer tap while loading has failed triggers a retry; other clicks are ignored.
        if (id == R.id.footerview_item && adapter.isLoadFailed()) {
            viewModel.load(LoadType.RETRY);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // hide the ask button while scrolling down, show it again while scrolling up
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Movements of 10 pixels or less either way post nothing, so small jitters do not
                // toggle the button; dy 15 hides it, dy -15 shows it.
                if (dy > 10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 3));
                } else if (dy < -10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 3));
                }
            }
        });
    }

    @Override
    public Observable<List<Questions>> provideDataObservable(int page) {
        // page comes from the list framework; tagId goes in the path argument and tagName as the
        // tag_group entry.
        return RetrofitManager.getInstance(getContext())
                .getApi()
                .getQuestions(tagId, MapUtils.createMap("tag_group", tagName), page);
    }

    private void openQuestionEdit() {
        Intent intent = QuestionEditActivity.Companion.createTypeIntent(getContext(), BbsType.GAME_BBS);
        startActivity(intent);
    }

    private void reloadData() {
        viewModel.load(LoadType.REFRESH);
    }
}
