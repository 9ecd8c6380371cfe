/*
 * Shows a game's list of version requests as a paged list, and lets a logged-in user vote for an
 * existing option or add a new one. The list pages come from provideDataObservable using the
 * gameId read in onCreate. Votes from the adapter and names typed in the input dialog both pass a
 * login check and then reach postVote. postVote sends the request and, on success, updates the
 * same adapter instance that createAdapter built. An optional ad line is filled from the
 * "game_request_version" ad slot.
 */
package com.fenrovio.assistant.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gh.common.util.AdConfigManager;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.WebHelper;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.articlecomment.VersionVoteAdapter;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.utils.Util_System_Keyboard;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class VoteFragment extends ListFragment<VersionVoteEntity, DelegatingListViewModel> implements SwipeRefreshLayout.OnRefreshListener, VersionVoteAdapter.AddOptionListener {

    private VersionVoteAdapter adapter;
    private String gameId;

    @BindView(R.id.vote_add_tv)
    TextView mAddTv;

    @BindView(R.id.tv_ad)
    TextView mAdTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vote;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Built lazily and kept, so every call returns the same adapter that postVote later reads
        // and updates; this fragment is passed for two of the constructor arguments.
        if (adapter == null) {
            adapter = new VersionVoteAdapter(getContext(), this, this);
        }
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(getContext(), true);
    }

    @Override
    public Observable<List<VersionVoteEntity>> provideDataObservable(int page) {
        // The page number is passed through unchanged, with the gameId taken from the fragment
        // arguments in onCreate.
        return RetrofitManager.getInstance(getContext()).getApi().getGamePlatformRequests(gameId, page);
    }

    @Override
    public void loadDone(Object optionId) {
        // Called back by the adapter with the chosen option; the vote runs only after the login
        // check passes, and optionId is cast to String in voteForOption.
        LoginUtils.checkLogin(getContext(), "下载游戏-求版本-[投票]", () -> voteForOption(optionId));
    }

    @Override
    public void onAddOption() {
        LoginUtils.checkLogin(getActivity(), "下载游戏-求版本-[添加选项]", () -> showInputDialog());
    }

    @Override
    public void loadDone() {
        // Clears the loading state and marks the first load as finished on the adapter.
        setLoading(false);
        adapter.updateLoadStatus(LoadStatus.INIT_OVER);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title and gameId come from the arguments before super.onCreate runs, so gameId is
        // already set by the time any page is requested.
        Bundle args = getArguments();
        String gameName = args.getString("gameName");
        gameId = args.getString("gameId");
        setNavigationTitle(getString(R.string.title_vote_formatable, gameName));

        super.onCreate(savedInstanceState);

        mAddTv.setOnClickListener(v -> LoginUtils.checkLogin(getContext(), "下载游戏-求版本-[添加选项]", () -> showInputDialog()));

        // When the slot has no ad, the ad view's visibility is left as the layout sets it, and it
        // gets no click handler.
        SettingsEntity.AD ad = AdConfigManager.INSTANCE.getAd("game_request_version");
        if (ad != null) {
            mAdTv.setVisibility(View.VISIBLE);
            mAdTv.setText(ad.getTitle());
            mAdTv.setOnClickListener(view -> {
                TrackUtils2.onEvent("广告位统计", "游戏下载求版本", ad.getTitle());
                BrowserLauncher.openLinkEntity(requireContext(), ad.toLinkEntity(), "(游戏下载求版本-广告位)", "");
            });
        }
    }

    private void voteForOption(Object optionId) {
        // Existing options are voted for by their id, so isNew is false and the id is sent as the
        // content.
        postVote((String) optionId, false);
    }

    private void showInputDialog() {
        final Dialog dialog = new Dialog(getContext());
        // Reuses the nickname dialog layout, with the title replaced by the vote prompt and the
        // hint cleared.
        @SuppressLint("InflateParams") View dv = View.inflate(getContext(),
                R.layout.dialog_modify_nickname, null);
        TextView tv = dv.findViewById(R.id.dialog_nickname_title);
        tv.setText(R.string.vote_input_hint);
        EditText ev = dv.findViewById(R.id.dialog_nickname_input);
        ev.setHint("");
        ev.setSelection(ev.getText().length());
        // The keyboard Done action follows the same path as the confirm button: empty or
        // whitespace-only input shows a hint and keeps the dialog open. Returning true consumes
        // only the Done action; other actions fall through.
        ev.setOnEditorActionListener((v, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                String content = ev.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast(R.string.vote_empty_hint);
                } else {
                    postVote(content, true);
                    dialog.dismiss();
                }
                return true;
            }
            return false;
        });

        dv.findViewById(R.id.dialog_nickname_cancel).setOnClickListener(v -> dialog.dismiss());
        dv.findViewById(R.id.dialog_nickname_confirm).setOnClickListener(v -> {
            String content = ev.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                toast(R.string.vote_empty_hint);
            } else {
                postVote(content, true);
                dialog.dismiss();
            }
        });

        // The keyboard is hidden on every dismissal, whether by cancel, confirm or Done.
        dialog.setOnDismissListener(dialogInterface -> Util_System_Keyboard.hideKeyboard(getActivity()));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dv);
        dialog.show();
        // The keyboard is requested on the fragment's cached view 300 ms after show(), not in the
        // same step.
        mCachedView.postDelayed(() -> showKeyboard(ev), 300);
    }

    private void showKeyboard(EditText ev) {
        Util_System_Keyboard.showSoftInput2(getContext(), ev);
    }

    private void postVote(final String content, final boolean isNew) {
        // Adding a name that matches an option this user has already requested only shows the
        // success toast and returns, so no request is sent. For example, typing "PC" when the "PC"
        // entry's me.isVersionRequested() is true.
        if (isNew) {
            for (VersionVoteEntity entity : adapter.getEntities()) {
                if (content.equals(entity.getName())) {
                    MeEntity me = entity.getMe();
                    if (me != null && me.isVersionRequested()) {
                        toast(R.string.vote_success);
                        return;
                    }
                }
            }
        }

        // The waiting dialog is dismissed in both onResponse and onFailure.
        final Dialog loadingDialog = WebHelper.showWaitingDialog(getContext(), getString(R.string.vote_post));
        JSONObject jsonObject = new JSONObject();
        try {
            // The same {"name": content} body is built for both paths, but only the add-option
            // call passes it; a vote sends content, the option id, as its only argument.
            jsonObject.put("name", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Observable<ResponseBody> observable;
        // A new option is posted for this gameId; a vote is sent against the option id alone.
        if (isNew) {
            observable = RetrofitManager.getInstance(getContext()).getApi().postPlatformRequest(body, gameId);
        } else {
            observable = RetrofitManager.getInstance(getContext()).getApi()
                    .voteGamePlatformRequest(content);
        }
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        super.onResponse(responseBody);
                        loadingDialog.dismiss();
                        try {
                            // A new option is shown only if the response carries a non-empty
                            // "_id". It is appended through addVote, and the list scrolls to the
                            // last item. A missing "_id" makes getString throw, which the catch
                            // below absorbs.
                            if (isNew) {
                                String response = responseBody.string();
                                JSONObject obj = new JSONObject(response);
                                String id = obj.getString("_id");
                                toast(R.string.vote_success);
                                if (!TextUtils.isEmpty(id)) {
                                    adapter.addVote(isNew, id, content);
                                    mListRv.scrollToPosition(adapter.getItemCount() - 1);
                                }
                            } else {
                                // For a vote, content is the option id, and no name is passed.
                                adapter.addVote(isNew, content, null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // Only a 403 is read for its "detail" text: "illegal" in any letter case
                        // shows the illegal-content hint, and "already has" shows the duplicate
                        // message only when adding. Any other 403 detail shows no toast, and every
                        // other error shows the generic failure hint.
                        if (e != null && e.code() == 403) {
                            try {
                                String response = e.response().errorBody().string();
                                JSONObject json = new JSONObject(response);
                                String detail = json.getString("detail");
                                if ("illegal".equals(detail.toLowerCase())) {
                                    toast(R.string.vote_illegal_hint);
                                } else if ("already has".equals(detail.toLowerCase())
                                        && isNew) {
                                    toast("已经存在相同的选项");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            toast(R.string.post_failure_hint);
                        }
                        loadingDialog.dismiss();
                    }
                });
    }

}
