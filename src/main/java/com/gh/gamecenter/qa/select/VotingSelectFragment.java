/*
 * Shows the vote list backed by VotingSelectViewModel and handles its clicks. A game row opens the
 * game's details, a footer click retries after a failed load, and the header button opens a dialog
 * for picking installed games once the login check passes. On submit, the picker sends one
 * suggestion for each picked unrecognised app and one vote batch for the picked recognised games,
 * with a loading dialog shown in the meantime. The view model's vote result LiveData closes both
 * the loading dialog and the picker, whatever the outcome.
 */
package com.gh.gamecenter.qa.select;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.LoginUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.ghyx.game.R;

import java.util.List;

public class VotingSelectFragment extends ListFragment<CommunitySelectEntity, VotingSelectViewModel> {
    private AskSelectAdapter askAdapter;
    private Dialog selectDialog;
    private LoadingDialogFragment loadingDialog;

    @Override
    protected AskSelectAdapter provideListAdapter() {
        // The adapter is created once and reused, with the fragment itself passed in as its click
        // listener.
        if (askAdapter == null) {
            askAdapter = new AskSelectAdapter(getContext(), this);
        }
        return askAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VerticalItemDecoration(getContext(), false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListViewModel.setOverLimitSize(1000);
        // Observing with this fragment as owner ties the callback to its lifecycle. The Boolean
        // outcome is ignored, so both dialogs close after a success or a failure.
        mListViewModel.getVoteResultLiveData().observe(this, this::dismissLoading);
    }

    private void dismissLoading(Boolean aBoolean) {
        // Either dialog may not exist yet, which is why each is checked for null.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (selectDialog != null) {
            selectDialog.dismiss();
        }
    }

    @Override
    public void onListClick(View view, int position, Object o) {
        super.onListClick(view, position, o);
        // All three row kinds report here through the same listener, so the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.ask_selectgame_item_constraintlayout:
                if (o instanceof CommunitySelectEntity) {
                    CommunitySelectEntity entity = (CommunitySelectEntity) o;
                    GameDetailActivity.startGameDetailActivity(getContext(), entity.getGame().getId(), mEntrance);
                }
                break;
            case R.id.footerview_item:
                // A footer tap retries only after a failed load; in any other footer state it does
                // nothing.
                if (askAdapter.isLoadFailed()) {
                    mListViewModel.load(LoadType.RETRY);
                }
                break;
            case R.id.voting_top_btn:
                // showSelectDialog runs only after the login check passes.
                LoginUtils.checkLogin(getContext(), "问答-选择游戏-[我要投票]", this::showSelectDialog);
                break;
        }
    }

    private void showSelectDialog() {
        selectDialog = new Dialog(getContext());
        View view = View.inflate(getContext(), R.layout.dialog_suggest_voting, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_suggest_game_rv);
        TextView negativeButton = (TextView) view.findViewById(R.id.dialog_suggest_negative);
        TextView positiveButton = (TextView) view.findViewById(R.id.dialog_suggest_positive);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.dialog_suggest_game_load);
        // The grid stays hidden until the adapter's scan ends and resetSelection hides the
        // progress bar and shows the list.
        recyclerView.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Constructing the adapter starts the package scan at once.
        VotingGameSelectAdapter adapter = new VotingGameSelectAdapter(getContext(), progressBar, recyclerView);
        recyclerView.setAdapter(adapter);
        selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside does not close the picker; only the buttons or a vote result do.
        selectDialog.setCanceledOnTouchOutside(false);
        selectDialog.setContentView(view);
        selectDialog.show();
        negativeButton.setOnClickListener(this::onCancelClick);
        // The lambda captures this adapter, so submit reads its current selection.
        positiveButton.setOnClickListener(v -> onSubmitClick(adapter, v));
    }

    private void onCancelClick(View view) {
        selectDialog.cancel();
    }

    private void onSubmitClick(VotingGameSelectAdapter adapter, View view) {
        List<GameInstall> installedGames = adapter.getSelectedInstalledGames();
        List<InstallGameEntity> installs = adapter.getSelectedOtherGames();
        // When nothing is picked, only a toast appears: no requests are sent and no loading dialog
        // opens.
        if (installs.size() + installedGames.size() == 0) {
            toast("请先选择游戏");
            return;
        }
        // One suggestion request goes out per unrecognised app, and their results are not awaited;
        // only the vote batch drives the loading dialog.
        for (InstallGameEntity entity : installs) {
            mListViewModel.suggestGame(entity);
        }
        loadingDialog = LoadingDialogFragment.newInstance(getString(R.string.vote_post));
        loadingDialog.show(getChildFragmentManager(), null);
        // If only unrecognised apps were picked, this list is empty. Its merged stream then
        // completes at once, takes the success path and closes the dialogs.
        mListViewModel.submitVotes(installedGames);
    }
}
