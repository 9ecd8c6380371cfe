/*
 * Shows one comment thread in a paged list and lets the user post a new comment or reply to one,
 * sending the text through CommentRequests. The adapter loads more pages when scrolling stops and
 * calls back into onReply, which stores the target comment in replyComment and opens the input
 * after a login check. A KeyboardPopupWindow created in onViewCreated reports keyboard height to
 * onKeyboardHeightChanged, which switches the input area between a compact row and an expanded
 * panel above the keyboard. replyComment is shared state: it picks the hint and the post target,
 * and it is cleared when the input closes.
 */
package com.fenrovio.assistant.fragment.comment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.gh.common.util.CommentRequests;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.InputFilterUtils;
import com.gh.common.util.KeyboardHeightListener;
import com.gh.common.util.KeyboardPopupWindow;
import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.articlecomment.CommentAdapter;
import com.gh.gamecenter.articlecomment.OnReplyListener;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.ghyx.game.R;

import com.fenvifen.utils.Util_System_Keyboard;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class CommentDetailFragment extends BaseFragment implements OnReplyListener, KeyboardHeightListener {

    @BindView(R.id.comment_detail_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.answer_comment_et)
    EditText mCommentDetailCommentEt;
    @BindView(R.id.answer_comment_send_btn)
    TextView mCommentSend;
    @BindView(R.id.reuse_none_data)
    View mNoData;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;
    @BindView(R.id.answer_comment_content_container)
    View mCommentContentContainer;
    @BindView(R.id.comment_line)
    View mCommentLine;
    @BindView(R.id.shadowView)
    View mShadowView;
    @BindView(R.id.answer_content)
    LinearLayout mAnswerContent;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    public CommentAdapter commentAdapter;

    private LinearLayoutManager layoutManager;
    private KeyboardPopupWindow inputHelper = null;
    /**
     * Magnitude of the last zero or negative height passed to setReplyLayout; it is added to the
     * expanded panel's bottom margin.
     */
    private int keyboardHeight = 0;
    /**
     * Comment being replied to, or null for a top-level comment; set by onReply and reset when the
     * input is hidden.
     */
    private CommentEntity replyComment;
    /**
     * Optional article from the arguments; when present, a header link to its detail page is
     * shown.
     */
    private MessageEntity.Article article;
    private TextWatcher commentTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Enables send only when the text has non-whitespace content, so input such as "  " leaves
        // the button disabled.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString().trim();
            if (input.length() > 0) {
                mCommentSend.setEnabled(true);
            } else {
                mCommentSend.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Wait dialog for the current post; it is replaced on each send and dismissed from either
     * callback.
     */
    public Dialog loadingDialog;
    @BindView(R.id.skip_article_detail_btn)
    TextView mSkipArticleDetail;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.title_comment_detail));

        Bundle args = getArguments();
        String commentId = args.getString("commentId");
        article = getArguments().getParcelable("Article");

        mCommentDetailCommentEt.addTextChangedListener(commentTextWatcher);
        // Caps input at 140 characters, passing the filter a message to use when the limit is
        // exceeded.
        mCommentDetailCommentEt.setFilters(new InputFilter[]{InputFilterUtils.createLengthFilter(140, "评论不能多于140字")});

        mNoDataTv.setText(R.string.content_delete_hint);


        commentAdapter = new CommentAdapter(getContext(), commentId, this, mNoData, mRecyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(commentAdapter);
        // Loads the next page only after scrolling settles, and skips it when the adapter reports
        // the end or a load already in progress, so one stop starts at most one request.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                if (!commentAdapter.isEndReached() && !commentAdapter.isLoading()) {
                    commentAdapter.loadComments();
                }
            }
        });


        if (article != null) {
            mSkipArticleDetail.setVisibility(View.VISIBLE);
            mSkipArticleDetail.setText("资讯：" + article.getTitle());
            mSkipArticleDetail.setOnClickListener(this::openArticleDetail);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // inputHelper is only assigned in onViewCreated, so release depends on that having run.
        inputHelper.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching while paused keeps keyboard height callbacks from resizing this layout;
        // onResume attaches it again.
        inputHelper.setKeyboardListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        inputHelper.setKeyboardListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inputHelper = new KeyboardPopupWindow(requireActivity());

        // Posting defers showPopup until after the current message, when the view is attached,
        // instead of running it inside onViewCreated.
        requireView().post(this::initInputHelper);
    }

    private void onShadowClick(View v) {
        setCommentInputVisible(false);
    }


    /**
     * Shows the keyboard, reveals the input row, focuses the edit text, and sets a hint naming the
     * replied-to user when replyComment has one, or the generic comment hint otherwise.
     */
    private void showReplyInput() {
        Util_System_Keyboard.showSoftInput2(getContext(), mCommentDetailCommentEt);


        mCommentContentContainer.setVisibility(View.VISIBLE);
        mCommentLine.setVisibility(View.VISIBLE);


        mCommentDetailCommentEt.setFocusable(true);
        mCommentDetailCommentEt.setFocusableInTouchMode(true);
        mCommentDetailCommentEt.requestFocus();
        if (replyComment != null && replyComment.getUser() != null) {
            mCommentDetailCommentEt.setHint(getString(R.string.comment_repty_hint, replyComment.getUser().getName()));
        } else {

            mCommentDetailCommentEt.setHint(getString(R.string.message_detail_comment_hint));
        }


    }

    private void initInputHelper() {
        inputHelper.showPopup();
    }

    /**
     * Expanded mode (useMaxSize) shows the shadows, stacks vertically, uses a 64dp scroll box and
     * a 130dp container lifted by y + keyboardHeight - 12dp. Compact mode uses a white row, a 28dp
     * scroll box of zero width and a wrap-content container, and saves abs(y) as keyboardHeight.
     * For example, after a report of -30, a later y of 600 gives a bottom margin of 630 minus 12dp
     * in pixels.
     */
    private void setReplyLayout(boolean useMaxSize, int y) {
        mShadowView.setVisibility(useMaxSize ? View.VISIBLE : View.GONE);
        mCommentLine.setVisibility(useMaxSize ? View.GONE : View.VISIBLE);
        // The activity's shadow is toggled only when the host is CommentDetailActivity; tapping it
        // closes the input, and the status bar is light only in compact mode.
        if (requireActivity() instanceof CommentDetailActivity) {
            View activityShadow = ((CommentDetailActivity) requireActivity()).shadowView;
            activityShadow.setVisibility(useMaxSize ? View.VISIBLE : View.GONE);
            DensityUtils.setLightStatusBar(requireActivity(), !useMaxSize);
            activityShadow.setOnClickListener(this::onShadowClick);
        }


        mAnswerContent.setOrientation(useMaxSize ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (useMaxSize) {
            mAnswerContent.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_shape_white_radius_10_top_only));
        } else {
            mAnswerContent.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            keyboardHeight = Math.abs(y);
        }


        LinearLayout.LayoutParams scrollLayoutParams = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
        scrollLayoutParams.width = useMaxSize ? ViewGroup.LayoutParams.MATCH_PARENT : 0;
        scrollLayoutParams.height = DensityUtils.dip2px(useMaxSize ? 64 : 28);
        mScrollView.setLayoutParams(scrollLayoutParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mCommentContentContainer.getLayoutParams();
        layoutParams.height = useMaxSize ? DensityUtils.dip2px(130) : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = useMaxSize ? y + keyboardHeight - DensityUtils.dip2px(12) : 0;
        mCommentContentContainer.setLayoutParams(layoutParams);
    }

    private void openArticleDetail(View view) {
        // Opens the article's news detail page, passing a fixed source label.
        Intent intent = NewsDetailActivity.createIntent(getContext(), article.getId(), "(消息中心)+(查看对话)");
        startActivity(intent);
    }

    /**
     * 显示或隐藏评论输入框
     */

    public void setCommentInputVisible(boolean visible) {
        // Showing goes through LoginUtils.checkLogin, so the input appears only inside the
        // callback it runs; the entrance label depends on whether replyComment is set.
        if (visible) {
            String entrance = replyComment == null ? "资讯文章详情-评论-回复" : "资讯文章详情-评论-写评论";
            LoginUtils.checkLogin(getContext(), entrance, () -> {

                showReplyInput();
            });
        } else {

            // Hiding closes the keyboard and both input views. Text and hint are reset only when a
            // reply was targeted, so a draft top-level comment survives closing.
            Util_System_Keyboard.hideSoftInput(getContext(), mCommentDetailCommentEt);

            mCommentContentContainer.setVisibility(View.GONE);
            mCommentLine.setVisibility(View.GONE);
            if (replyComment != null) {
                replyComment = null;
                mCommentDetailCommentEt.setHint(getString(R.string.message_detail_comment_hint));
                mCommentDetailCommentEt.setText("");
            }
        }
    }


    @OnTouch(R.id.shadowView)
    public boolean OnRecyclerTouchListener() {
        // Touches on the shadow are always consumed by returning true, and they close the input
        // only if it is showing.
        boolean hasInputWindowOnScreen = mCommentContentContainer.getVisibility() == View.VISIBLE;
        if (hasInputWindowOnScreen) {//输入框显示时才收起
            setCommentInputVisible(false);
        }
        return true;
    }

    @OnClick(R.id.answer_comment_send_btn)
    public void OnSendCommentListener() {
        String commentContent = mCommentDetailCommentEt.getText().toString();
        if (commentContent.length() == 0) {
            toast("评论内容不能为空！");
            return;
        }

        // The dialog is shown before the reply id check, so that early exit has to cancel it.
        loadingDialog = DialogUtils.showWaitDialog(getContext(), getString(R.string.post_dialog_hint));
        JSONObject body = new JSONObject();
        try {
            body.put("content", commentContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A reply target without an id aborts before any request is sent.
        if (replyComment != null && replyComment.getId() == null) {
            toast("评论异常 id null");
            loadingDialog.cancel();
            return;
        }
        // A null replyComment posts a top-level comment; otherwise the post goes to that comment.
        CommentRequests.postComment(getContext(), null, body, replyComment, new CommentRequests.RequestCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                loadingDialog.dismiss();
                toast("发表成功");
                mCommentDetailCommentEt.setText("");
                // Hiding after success also clears replyComment, so the next post starts as
                // top-level.
                setCommentInputVisible(false);
            }

            @Override
            public void onFailure(Throwable throwable) {
                String errorMessage = null;
                loadingDialog.dismiss();
                // Only HTTP errors yield a message, read from the error body. Any other failure,
                // or a failed read, passes null to ErrorHelper.
                if (throwable instanceof HttpException) {
                    try {
                        HttpException httpException = (HttpException) throwable;
                        Response<?> response = httpException.response();
                        errorMessage = response.errorBody().string();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                ErrorHelper.handleError(requireContext(), errorMessage, false);

            }
        });
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A positive height means the keyboard is up and selects the expanded layout; zero or a
        // negative value selects the compact one.
        setReplyLayout(height > 0, height);
    }

    @Override
    public void onReply(CommentEntity reply) {
        // Set before showing so that showReplyInput uses the replied-to user's name in the hint.
        replyComment = reply;
        setCommentInputVisible(true);
    }
}
