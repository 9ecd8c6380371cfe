/*
 * Hosts the community voting list and the dialog for choosing games to vote for or suggest.
 * VotingAdapter rows report their clicks here. The footer retries a failed load, an item opens its
 * game detail, and the top button, after a login check, opens a dialog backed by
 * SelectGameDialogAdapter. Submitting sends one suggestion per selected local app and a vote for
 * the selected installed games through VotingViewModel. Its vote result then dismisses the waiting
 * dialog and the suggest dialog.
 */
package com.gh.gamecenter.qa.select;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.WaitingDialogFragment;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.GameDetailActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;

import java.util.List;

public class VotingFragment extends ListFragment<CommunitySelectEntity, VotingViewModel> {

    /**
     * Created lazily, so createAdapter and getAdapter hand out the same instance.
     */
    private VotingAdapter adapter;
    private Dialog suggestDialog;
    private WaitingDialogFragment waitingDialog;

    @Override
    protected ListAdapter createAdapter() {
        return getAdapter();
    }

    protected VotingAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VotingAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(getContext(), false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setOverLimitSize(1000);
        // Both outcomes, true or false, dismiss the dialogs; the value itself is not inspected.
        viewModel.getVoteResult().observe(this, this::dismissDialogs);
    }

    private void dismissDialogs(Boolean result) {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
        if (suggestDialog != null) {
            suggestDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        super.onItemClick(itemView, position, data);
        int id = itemView.getId();
        if (id == R.id.footerview_item) {
            // A footer click reloads only when the last load failed; otherwise it does nothing.
            if (adapter.isLoadFailed()) {
                viewModel.load(LoadType.RETRY);
            }
        } else if (id == R.id.voting_top_btn) {
            // The dialog opens only when the login check runs its callback.
            CheckLoginUtils.checkLogin(getContext(), "问答-选择游戏-[我要投票]", () -> showSuggestDialog());
        } else if (id == R.id.ask_selectgame_item_constraintlayout) {
            if (data instanceof CommunitySelectEntity) {
                CommunitySelectEntity gameEntity = (CommunitySelectEntity) data;
                GameDetailActivity.startGameDetailActivity(getContext(), gameEntity.getGame().getId(), source);
            }
        }
    }

    private void showSuggestDialog() {
        suggestDialog = new Dialog(getContext());
        View view = View.inflate(getContext(), com.ghyx.game.R.layout.dialog_suggest_voting, null);

        RecyclerView rvMain = view.findViewById(R.id.dialog_suggest_game_rv);
        TextView negative = view.findViewById(R.id.dialog_suggest_negative);
        TextView positive = (TextView) view.findViewById(R.id.dialog_suggest_positive);
        ProgressBar progressBar = view.findViewById(R.id.dialog_suggest_game_load);

        // The grid stays hidden until the adapter's refreshList shows it in place of the progress
        // bar.
        rvMain.setVisibility(View.GONE);
        rvMain.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Constructing this adapter starts the package scan right away.
        final SelectGameDialogAdapter adapter = new SelectGameDialogAdapter(getContext(), progressBar, rvMain);
        rvMain.setAdapter(adapter);

        suggestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps leave the dialog open; the negative button cancels it and the vote result
        // dismisses it.
        suggestDialog.setCanceledOnTouchOutside(false);
        suggestDialog.setContentView(view);
        suggestDialog.show();

        negative.setOnClickListener(this::cancelSuggestDialog);
        positive.setOnClickListener(view1 -> submitVotes(adapter, view1));
    }

    private void cancelSuggestDialog(View view) {
        suggestDialog.cancel();
    }

    private void submitVotes(SelectGameDialogAdapter adapter, View view) {

        List<GameInstall> installedGames = adapter.getSelectedInstalledGames();
        List<InstallGameEntity> localGames = adapter.getSelectedLocalGames();
        // With nothing selected, a toast is shown and the dialog stays open.
        if (localGames.size() + installedGames.size() == 0) {
            showToast("请先选择游戏");
            return;
        }

        // Suggestion results are not observed; only the vote request drives voteResult, which
        // closes the dialogs.
        for (InstallGameEntity localGame : localGames) {
            viewModel.postGameSuggestion(localGame);
        }

        waitingDialog = WaitingDialogFragment.newInstance(getString(com.ghyx.game.R.string.vote_post));
        waitingDialog.show(getChildFragmentManager(), null);
        // Also called when only local apps were chosen, in which case the vote list is empty.
        viewModel.postCommunityVotes(installedGames);
    }
}
