/*
 * Shows an article's comment list with a bottom reply editor, posts new comments and keeps local
 * state and cache in step. onCreate reads the cached article and the arguments, wires the
 * RecyclerView to ArticleCommentAdapter and sets up the editor. It calls fetchArticle only when no
 * matching cached article exists, and fetchArticle fills the adapter and chains fetchCommentNum
 * and fetchArticleViews. Replies flow from the adapter through onReply into switchReplyMode, and
 * sendComment inserts a locally built comment and rewrites the paged comment cache. Keyboard
 * height callbacks arrive only between onResume and onPause and reshape the editor layout.
 */
package com.gh.gamecenter.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.KeyboardHeightListener;
import com.gh.common.util.KeyboardPopupWindow;
import com.gh.common.util.CommentRequests;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.UrlTimestampHelper;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.articlecomment.ArticleCommentAdapter;
import com.gh.gamecenter.articlecomment.OnReplyListener;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.entity.ViewsEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.CommentManager;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.retrofit.OkHttpCache;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.google.gson.Gson;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.listeners.BackPressedHandler;

import com.fenvifen.utils.Util_System_Keyboard;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class MessageDetailFragment extends BaseFragment implements OnReplyListener, BackPressedHandler, KeyboardHeightListener {

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    @BindView(R.id.message_detail_rv)
    RecyclerView mMessageDetailRv;

    @BindView(R.id.answer_comment_et)
    EditText mMessageDetailEt;

    @BindView(R.id.answer_comment_send_btn)
    TextView mMessageDetailCommentSend;

    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConnection;

    @BindView(R.id.comment_line)
    View mCommentLine;

    @BindView(R.id.shadowView)
    View mShadowView;

    @BindView(R.id.answer_content)
    LinearLayout mCommentContainer;

    @BindView(R.id.answer_comment_content_container)
    View mReplyEditorContainer;

    public String newsId;
    /**
     * -1 means the count is unknown. Any other value is the count passed in or fetched, and
     * onHandleBackPressed compares it with the adapter's count to detect a change.
     */
    public int commentCount = -1;
    public UserInfoEntity currentUser;
    public ArticleCommentAdapter adapter;
    public ConcernEntity article;
    public LinearLayoutManager layoutManager;
    /**
     * The comment being replied to, or null for a top-level comment. It drives the editor hint,
     * the login entrance label and the parent block sent to CommentRequests.postComment.
     */
    public CommentEntity replyComment;
    public Dialog loadingDialog;
    private KeyboardPopupWindow softInputHelper = null;
    /**
     * Keyboard height saved as an absolute value when the keyboard closes, and added to the
     * editor's bottom margin the next time it opens.
     */
    private int keyboardOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_detail;
    }

    /**
     * Runs from onCreate through mMessageDetailRv.post, so the popup is shown on a later
     * main-thread pass rather than inside onCreate.
     */
    private void adjustInputLayout() {
        softInputHelper.showPopup();
    }

    private TextWatcher commentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Send is enabled only when the text has non-whitespace content, so "  " keeps it
            // disabled. OnSendCommentListener itself rejects only a fully empty string.
            if (s.toString().trim().length() > 0) {
                mMessageDetailCommentSend.setEnabled(true);
            } else {
                mMessageDetailCommentSend.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Focus listener that uses the hint colour while focused and the theme font colour otherwise.
     */
    private void updateHintColor(View v, boolean hasFocus) {
        if (hasFocus) {
            mMessageDetailEt.setHintTextColor(ContextCompat.getColor(getContext(), R.color.hint));
        } else {
            mMessageDetailEt.setHintTextColor(ContextCompat.getColor(getContext(), R.color.theme_font));
        }
    }

    private void hideKeyboard(View view) {
        Util_System_Keyboard.hideSoftInput(getActivity());
    }

    /**
     * Login callback of switchReplyMode. The hint names the replied user, and falls back to the
     * general comment hint when replyComment or its user is null.
     */
    private void focusReplyEditor() {
        Util_System_Keyboard.showSoftInput(getContext(), mMessageDetailEt);
        mMessageDetailEt.setFocusable(true);
        mMessageDetailEt.setFocusableInTouchMode(true);
        mMessageDetailEt.requestFocus();

        if (replyComment != null && replyComment.getUser() != null) {
            mMessageDetailEt.setHint(getString(R.string.comment_repty_hint, replyComment.getUser().getName()));
        } else {
            mMessageDetailEt.setHint(getString(R.string.message_detail_comment_hint));
        }
    }

    /**
     * Switches between a compact one-line bar and an expanded editor. When open, the row stacks
     * vertically, the scroll area becomes full width and 64dp high, and the container becomes
     * 130dp high and sits above the keyboard. When closed, it returns to a horizontal row 28dp
     * high.
     */
    private void updateLayoutForKeyboard(boolean isKeyboardOpen, int keyboardHeight) {
        // The host activity's shadow view covers the screen while typing and hides the keyboard
        // when tapped. This step is skipped under any other host activity.
        if (requireActivity() instanceof MessageDetailActivity) {
            View shadowView = ((MessageDetailActivity) requireActivity()).shadowView;
            shadowView.setVisibility(isKeyboardOpen ? View.VISIBLE : View.GONE);
            shadowView.setOnClickListener(this::hideKeyboard);
        }

        mCommentLine.setVisibility(isKeyboardOpen ? View.GONE : View.VISIBLE);
        mShadowView.setVisibility(isKeyboardOpen ? View.VISIBLE : View.GONE);
        mCommentContainer.setOrientation(isKeyboardOpen ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

        if (isKeyboardOpen) {
            mCommentContainer.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only));
        } else {
            mCommentContainer.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            // A close reported with -40 stores 40. The next open at height 800 then gives a bottom
            // margin of 800 + 40 - dip2px(12).
            keyboardOffset = Math.abs(keyboardHeight);
        }

        DensityUtils.updateWindowMode(requireActivity(), !isKeyboardOpen);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        lp1.width = isKeyboardOpen ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        lp1.height = DensityUtils.dip2px(isKeyboardOpen ? 64f : 28f);
        mScrollView.setLayoutParams(lp1);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) mReplyEditorContainer.getLayoutParams();
        lp2.height = isKeyboardOpen ? DensityUtils.dip2px(130f) : ViewGroup.LayoutParams.WRAP_CONTENT;
        lp2.bottomMargin = isKeyboardOpen ? keyboardHeight + keyboardOffset - DensityUtils.dip2px(12f) : 0;

        mReplyEditorContainer.setLayoutParams(lp2);
    }

    /**
     * Finishes with RESULT_OK and a commentNum extra only when a known starting count differs from
     * the adapter article's current count. Otherwise it returns false, so normal back handling
     * runs.
     */
    @Override
    public boolean onHandleBackPressed() {
        //返回时的评论总数不同时通知上个页面
        if (commentCount != -1
                && adapter.getArticle() != null
                && commentCount != adapter.getArticle().getCommentnum()) {
            Intent intent = new Intent();
            intent.putExtra("commentNum", adapter.getArticle().getCommentnum());
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the article by newsId into the adapter. With an unknown count (-1) it fetches the
     * count separately; with a passed count it overrides the article's count. A count of 0 opens
     * the editor at once, and a failed request shows the no-connection view.
     */
    private void fetchArticle() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getArticleRich(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ConcernEntity>() {
                    @Override
                    public void onResponse(ConcernEntity response) {
                        article = response;
                        if (commentCount == -1) {
                            fetchCommentNum();
                        } else {
                            article.setCommentnum(commentCount);
                        }
                        adapter.setArticle(article);
                        adapter.notifyDataSetChanged();
                        adapter.loadHotComments();
                        fetchArticleViews();
                        if (commentCount == 0) switchReplyMode(true);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        showNoConnection(true);
                    }
                });
    }

    /**
     * Any positive height counts as open; zero or negative counts as closed.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        updateLayoutForKeyboard(height > 0, height);
    }

    /**
     * Shows a wait dialog, then posts content. The id is taken from newsId, falling back to the
     * article's id. On success it clears the editor, builds a local comment from currentUser and
     * the returned _id, inserts it into the adapter and the cached pages, raises the counters and
     * leaves reply mode.
     */
    private void sendComment(String content) {
        loadingDialog = DialogUtils.showWaitDialog(getActivity(), getString(R.string.post_dialog_hint));

        JSONObject body = new JSONObject();
        try {
            body.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stops with a toast when neither newsId nor an article id is available.
        if ((newsId == null && article == null) || (newsId == null && article.getId() == null)) {
            Utils.showToast(getContext(), "评论异常 id null");
            loadingDialog.cancel();
            return;
        }

        // Stored back so later cache updates, counters and reloads all use the same id.
        if (newsId == null) {
            newsId = article.getId();
        }

        CommentRequests.postComment(getContext(), newsId, body, replyComment, new CommentRequests.RequestCallback() {
            @Override
            public void onFailure2(Throwable throwable) {
                loadingDialog.dismiss();
                String errorMessage = null;
                if (throwable instanceof HttpException) {
                    try {
                        // The raw error body becomes the toast text. It stays null for non-HTTP
                        // errors or an unreadable body.
                        errorMessage = ((HttpException) throwable).response().errorBody().string();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                ToastUtils2.showErrorToast(requireContext(), errorMessage, false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                loadingDialog.dismiss();
                toast("发表成功");
                mMessageDetailEt.setText("");
                boolean commentAdded = false;
                // Builds one JSON comment that is both parsed into the adapter's CommentEntity and
                // written into the cache, so the two match. The time is in seconds.
                try {
                    JSONObject json = new JSONObject();
                    JSONObject user = new JSONObject();
                    JSONObject me = new JSONObject();
                    JSONObject userBadge = new JSONObject();

                    user.put("_id", currentUser.getUserId());
                    user.put("icon", currentUser.getIcon());
                    user.put("name", currentUser.getName());
                    if (currentUser.getBadge() != null) {
                        userBadge.put("name", currentUser.getBadge().getName());
                        userBadge.put("icon", currentUser.getBadge().getIcon());
                        user.put("badge", userBadge);
                    }
                    me.put("is_comment_own", true);

                    json.put("_id", response.getString("_id"));
                    json.put("content", content);
                    json.put("time", System.currentTimeMillis() / 1000);
                    json.put("vote", 0);
                    json.put("user", user);
                    json.put("me", me);
                    // A reply carries a parent block with the replied user and their text.
                    if (replyComment != null) {
                        JSONObject parent = new JSONObject();
                        parent.put("user", new JSONObject(GsonUtils.toJson(replyComment.getUser())));
                        parent.put("comment", replyComment.getContent());
                        json.put("parent", parent);
                    }

                    CommentEntity newComment = new Gson().fromJson(json.toString(), CommentEntity.class);
                    if (article != null) {
                        adapter.addComment(newComment);
                        commentAdded = true;
                    }

                    // The cache rewrite starts at the adapter's pinned count as the page offset.
                    updateCommentCache(adapter.getPinnedCount(), json, newsId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Without an article the comment can't be shown. showNoConnection(false) is called
                // instead, which also reloads the article.
                if (article != null) {
                    adapter.refreshCommentCount();
                    CommentManager.increaseCommentNum(getContext(), newsId);
                    CommentManager.increaseArticleCommentNum(getContext(), newsId);

                    int headerPosition = adapter.getNewHeaderPosition();
                    if (commentAdded) {
                        // The new row goes two positions past the new-comments header, so a header
                        // at 3 notifies an insert at 5.
                        adapter.notifyItemInserted(headerPosition + 1 + 1);
                    }
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                } else {
                    showNoConnection(false);
                }
                // Leaves reply mode, so the next send is a top-level comment unless a new reply
                // target is chosen.
                switchReplyMode(false);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();

        // 默认使用临时缓存的文章
        article = (ConcernEntity) HaloApp.getCache("ConcernEntity", true);
        replyComment = arguments.getParcelable("CommentEntity");
        newsId = arguments.getString("newsId");
        commentCount = arguments.getInt("commentNum", -1);

        // Drops the cached article when it belongs to a different id than the requested newsId.
        if (article != null && newsId != null && !newsId.equals(article.getId())) article = null;
        setNavigationTitle(getString(R.string.title_message_detail));
        // The adapter may start with a null article; fetchArticle sets it later.
        adapter = new ArticleCommentAdapter(getActivity(), this, mMessageDetailRv, article, mEntrance);
        layoutManager = new LinearLayoutManager(getContext());
        mMessageDetailRv.setLayoutManager(layoutManager);
        mMessageDetailRv.setAdapter(adapter);

        mMessageDetailEt.addTextChangedListener(commentTextWatcher);
        // Input is capped at 140 characters, and the filter shows its message when the limit is
        // hit.
        mMessageDetailEt.setFilters(new InputFilter[]{HighlightTextUtils.createLengthFilter(140, "评论不能多于140字")});
        mMessageDetailCommentSend.setEnabled(false);
        softInputHelper = new KeyboardPopupWindow(requireActivity());
        mMessageDetailRv.post(this::adjustInputLayout);
        mMessageDetailEt.setOnFocusChangeListener(this::updateHintColor);

        mMessageDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page once scrolling stops on the last row, provided more comments
                // exist, none are loading and at least 10 rows follow the header area. For
                // example, 20 items with the header at 2 gives 20 - 2 - 3 = 15, which triggers a
                // load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !adapter.isCommentsEnd()
                        && !adapter.isLoadingComments()
                        && article != null
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && (adapter.getItemCount() - adapter.getNewHeaderPosition() - 3 >= 10)) {
                    adapter.loadNewComments();
                }
            }
        });

        // Snapshot of the logged-in user used to build local comments; it is refreshed on login
        // events.
        currentUser = UserManager.getInstance().getUserInfo();

        // Only a missing or mismatched cached article triggers a network load.
        if (newsId != null && article == null) {
            fetchArticle();
        }

        // 参数要求时直接打开键盘
        if (arguments.getBoolean("openSoftInput", false)) {
            switchReplyMode(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the keyboard popup created in onCreate.
        softInputHelper.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eb) {
        // Only the login event refreshes currentUser; other EBReuse types are ignored.
        if (eb.getType().equals("login_tag")) {
            currentUser = UserManager.getInstance().getUserInfo();
        }
    }

    /**
     * 更新评论缓存（修改评论数据时用该方法使缓存同步）
     *
     * @param offset: 数据偏移量, 同 api 接口偏移量
     * @param comment: 需要插入缓存顶部的新评论 JSONObject
     */
    public void updateCommentCache(int offset, JSONObject comment, String newsId) {
        String url = UrlTimestampHelper.appendTimestamp("https://api.example/v5d0d0/article/"
                + newsId + "/comment?limit=10&offset=" + offset);
        // The page is left alone when it was never cached. This also ends the recursion.
        byte[] cacheByte = OkHttpCache.getCache(getContext(), url);
        if (cacheByte != null) {
            try {
                JSONArray cacheArray = new JSONArray(new String(cacheByte));
                // 每页 10 条，新评论占去一条
                int max = 9;

                JSONArray jsonArray = new JSONArray();
                jsonArray.put(comment);
                for (int i = 0; i < (cacheArray.length() > max ? max : cacheArray.length()); i++) {
                    jsonArray.put(cacheArray.get(i));
                }
                OkHttpCache.updateCache(getContext(), url, jsonArray.toString().getBytes());

                // 递归更新下一项缓存
                if (cacheArray.length() == 10) {
                    // Recurses only for a full page, carrying its evicted last entry to the next
                    // offset.
                    updateCommentCache(offset + 10, cacheArray.getJSONObject(max), newsId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 切换评论/回复模式
     */
    public void switchReplyMode(boolean shouldOpenSoftInput) {
        if (shouldOpenSoftInput) {
            String entrance = replyComment == null
                    ? "资讯文章详情-评论详情-评论数" : "资讯文章详情-评论详情-回复";

            LoginUtils.requireLoginAndNavigate(getContext(), entrance, this::focusReplyEditor);
        } else {
            Util_System_Keyboard.hideSoftInput(getActivity());
            if (replyComment != null) {
                replyComment = null;
                mMessageDetailEt.setHint(getString(R.string.message_detail_comment_hint));
                mMessageDetailEt.setText("");
            }
        }
    }

    /**
     * Hiding the error view also calls fetchArticle when newsId is known, so it doubles as a
     * reload.
     */
    public void showNoConnection(boolean isShow) {
        if (isShow) {
            mNoConnection.setVisibility(View.VISIBLE);
            mMessageDetailRv.setVisibility(View.GONE);
        } else {
            mNoConnection.setVisibility(View.GONE);
            mMessageDetailRv.setVisibility(View.VISIBLE);
            if (newsId != null) {
                fetchArticle();
            }
        }
    }

    /**
     * Send reads the text at tap time and runs sendComment after a login check. A tap on the
     * shadow view only closes the keyboard.
     */
    @OnClick({R.id.shadowView, R.id.answer_comment_send_btn})
    public void OnSendCommentListener(View v) {
        switch (v.getId()) {
            case R.id.answer_comment_send_btn:
                String content = mMessageDetailEt.getText().toString();
                if (content.length() == 0) {
                    Utils.showToast(getContext(), "评论内容不能为空！");
                } else {
                    LoginUtils.requireLoginAndNavigate(requireContext(), "资讯文章详情-评论详情-写评论", () -> sendComment(content));
                }
                break;
            case R.id.shadowView:
                Util_System_Keyboard.hideSoftInput(getActivity());
                break;
        }
    }

    @OnClick(R.id.reuse_no_connection)
    public void OnViewClick(View view) {
        // Retries only while the article is still missing.
        if (view.getId() == R.id.reuse_no_connection) {
            if (newsId != null && article == null) {
                showNoConnection(false);
            }
        }
    }

    /**
     * Adapter callback that makes the comment the reply target and opens the editor.
     */
    @Override
    public void onReply(CommentEntity comment) {
        replyComment = comment;
        switchReplyMode(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keyboard callbacks are detached while paused and reattached in onResume, so layout
        // changes apply only to a visible fragment.
        softInputHelper.setKeyboardListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        softInputHelper.setKeyboardListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the adapter's current article under the CommentEntity key.
        outState.putParcelable("CommentEntity", adapter.getArticle());
    }

    /**
     * Requests the count with a time value from Utils.getTime. The first entry becomes
     * commentCount and the article's count, and row 0 is redrawn. An empty list, or an article
     * without an id, changes nothing.
     */
    public void fetchCommentNum() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getArticleCommentNum(newsId, Utils.getTime(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onResponse(List<CommentnumEntity> response) {
                        super.onResponse(response);
                        if (response.size() > 0 && !TextUtils.isEmpty(article.getId())) {
                            commentCount = response.get(0).getNum();
                            article.setCommentnum(commentCount);
                            adapter.notifyItemChanged(0);
                        }
                    }
                });
    }

    /**
     * Requests view counts for newsId. The first entry's views go into the article and row 0 is
     * redrawn; an empty list changes nothing.
     */
    public void fetchArticleViews() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getArticleViews(MapUtils.createParams("article_ids", newsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<ViewsEntity>>() {
                    @Override
                    public void onResponse(List<ViewsEntity> games) {
                        if (games.size() > 0) {
                            article.setViews(games.get(0).getViews());
                            adapter.notifyItemChanged(0);
                        }
                    }
                });
    }
}
