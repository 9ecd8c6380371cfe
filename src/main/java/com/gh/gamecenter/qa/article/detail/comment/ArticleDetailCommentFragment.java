/*
 * Shows one article comment as a header above its paged replies and lets the user answer either
 * the comment or any reply. onCreate builds the view model from the arguments, starts loadComment
 * and stores the list position. onViewCreated then sets up the input bar and observes the view
 * model's action live data, which switches the page between the content, deleted and retry states.
 * Every reply goes through openReplyDialog, which starts the reply screen for a result, and
 * onActivityResult turns a nonzero returned comment_count into an updated count and a list
 * refresh. The viewModel field is set in onCreate and binding in getInflatedLayout, and both must
 * be set before any other member reads them.
 */
package com.gh.gamecenter.qa.article.detail.comment;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.AppExecutors;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.article.detail.CommentItem;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.comment.base.BaseCommentFragment;
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel;
import com.gh.gamecenter.qa.comment.base.CommentAdapter;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArticleDetailCommentFragment extends BaseCommentFragment<CommentItem, ArticleDetailCommentViewModel> {

    /**
     * Created on the first createAdapter call and reused after that; the delayed scroll in the
     * SUCCESS handler reads its data list.
     */
    public ArticleDetailCommentAdapter adapter;

    /**
     * Assigned in onCreate before super.onCreate; every reader checks it and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public ArticleDetailCommentViewModel viewModel;

    /**
     * Assigned as a side effect of getInflatedLayout, so views can only be reached once the layout
     * has been inflated.
     */
    public com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding binding;

    private java.util.HashMap findViewCache2;

    public void _$_clearFindViewByIdCache() {
        java.util.HashMap hashMap = this.findViewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Static accessors used by the inner observer and click classes; each one throws
     * UninitializedPropertyAccessException when its field has not been assigned, rather than
     * returning null.
     */
    public static final com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding getBinding(com.gh.gamecenter.qa.article.detail.comment.ArticleDetailCommentFragment fragment) {
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding = fragment.binding;
        if (fragmentArticleDetailCommentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        return fragmentArticleDetailCommentBinding;
    }

    public static final ArticleDetailCommentViewModel getViewModel(com.gh.gamecenter.qa.article.detail.comment.ArticleDetailCommentFragment fragment) {
        ArticleDetailCommentViewModel articleDetailCommentViewModel = fragment.viewModel;
        if (articleDetailCommentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        return articleDetailCommentViewModel;
    }

    /**
     * Acts on a result only when data is present and its comment_count is nonzero; a missing extra
     * reads as 0 and is ignored the same way as an explicit 0. For example, a returned count of 7
     * sets the comment's reply count and the view model's floor to 7, reloads the replies, and
     * rewrites the toolbar count as 7 followed by the fixed suffix.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer commentCount;
        if (data != null) {
            commentCount = data.getIntExtra("comment_count", 0);
        } else {
            commentCount = null;
        }
        if (commentCount != null && commentCount.intValue() != 0) {
            ArticleDetailCommentViewModel articleDetailCommentViewModel = this.viewModel;
            if (articleDetailCommentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
            CommentEntity comment = articleDetailCommentViewModel.getComment();
            if (comment != null) {
                // The reply count is written only if the header comment has loaded; the floor
                // update and the refresh still run when it has not.
                comment.setReply(commentCount);
            }
            BaseCommentViewModel baseCommentViewModel = this.viewModel;
            if (baseCommentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
            baseCommentViewModel.setFloor(commentCount);
            ListViewModel2 listViewModel = this.viewModel;
            if (listViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
            // REFRESH reloads the reply list so the new reply appears; the header comment itself
            // is not fetched again here.
            listViewModel.load(LoadType.REFRESH);
            com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding = this.binding;
            if (fragmentArticleDetailCommentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            }
            TextView countTv = fragmentArticleDetailCommentBinding.toolbarContainer.countTv;
            Intrinsics.checkNotNullExpressionValue(countTv, "mBinding.toolbarContainer.countTv");
            StringBuilder builder = new StringBuilder();
            ArticleDetailCommentViewModel articleDetailCommentViewModel2 = this.viewModel;
            if (articleDetailCommentViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
            CommentEntity comment2 = articleDetailCommentViewModel2.getComment();
            countTv.setText(builder.append(comment2 != null ? Integer.valueOf(comment2.getReply()) : null)
                    .append("条回复").toString());
        }
    }

    /**
     * Finishes the host activity directly, then hands back the base class's result.
     */
    @Override
    public boolean onBackPressed() {
        requireActivity().finish();
        return super.onBackPressed();
    }

    /**
     * Binds the view model's action results to the page state. StatusObserver wraps the handler as
     * a Kotlin Function1 so that observeNonNull can call it with each value.
     */
    @android.annotation.SuppressLint(value = {"SetTextI18n"})
    private final void observeState() {
        BaseCommentViewModel baseCommentViewModel = this.viewModel;
        if (baseCommentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        final class StatusObserver extends Lambda implements Function1 {
            public final void onStatusChanged(BaseCommentViewModel.ActionResult it) {
                Intrinsics.checkNotNullParameter(it, "it");
                switch (it) {
                    // loadComment posts SUCCESS each time the header comment arrives, including
                    // after a retry, so this branch also brings back the input bar hidden by an
                    // earlier failure.
                    case SUCCESS: {
                        // The no-connection and loading views come from the base class and may be
                        // null, so each one is checked before use.
                        LinearLayout reuseNoConn = ArticleDetailCommentFragment.this.mReuseNoConn;
                        if (reuseNoConn != null) {
                            reuseNoConn.setVisibility(View.GONE);
                        }
                        View listLoading = ArticleDetailCommentFragment.this.mListLoading;
                        if (listLoading != null) {
                            listLoading.setVisibility(View.GONE);
                        }
                        getBinding(ArticleDetailCommentFragment.this).inputContainer.bottomBar.setVisibility(View.VISIBLE);
                        getBinding(ArticleDetailCommentFragment.this).bottomShadowView.setVisibility(View.VISIBLE);
                        Bundle arguments = ArticleDetailCommentFragment.this.getArguments();
                        // When the launch bundle sets this flag, the simulated click runs the
                        // reply action installed in setupViews and opens the reply screen for the
                        // header comment.
                        if (arguments != null && arguments.getBoolean("show_key_board_if_needed")) {
                            getBinding(ArticleDetailCommentFragment.this).inputContainer.replyTv.performClick();
                        }
                        TextView replyTv = getBinding(ArticleDetailCommentFragment.this).inputContainer.replyTv;
                        Intrinsics.checkNotNullExpressionValue(replyTv, "mBinding.inputContainer.replyTv");
                        // The hint is the fixed prefix followed by the name of the header
                        // comment's author.
                        StringBuilder builder = new StringBuilder().append("回复：");
                        CommentEntity comment = getViewModel(ArticleDetailCommentFragment.this).getComment();
                        UserEntity user;
                        String name;
                        if (comment != null && (user = comment.getUser()) != null) {
                            name = user.getName();
                        } else {
                            name = null;
                        }
                        replyTv.setText(builder.append(name).toString());
                        TextView countTv = getBinding(ArticleDetailCommentFragment.this).toolbarContainer.countTv;
                        Intrinsics.checkNotNullExpressionValue(countTv, "mBinding.toolbarContainer.countTv");
                        StringBuilder countBuilder = new StringBuilder();
                        CommentEntity comment2 = getViewModel(ArticleDetailCommentFragment.this).getComment();
                        countTv.setText(countBuilder.append(comment2 != null ? Integer.valueOf(comment2.getReply()) : null)
                                .append("条回复").toString());
                        // After a 100 ms delay on the UI executor, the adapter's list size is read
                        // at that later moment. With more than two items, for example the header
                        // plus two replies, the list scrolls smoothly to position 1; with two or
                        // fewer items nothing moves. A missing adapter or list counts as size 0.
                        AppExecutors.getUiExecutor().executeWithDelay(new Runnable() {
                            @Override
                            public final void run() {
                                BaseListAdapter listAdapter = ArticleDetailCommentFragment.this.adapter;
                                List list;
                                int size;
                                if (listAdapter != null && (list = listAdapter.getDataList()) != null) {
                                    size = list.size();
                                } else {
                                    size = 0;
                                }
                                if (size > 2) {
                                    ArticleDetailCommentFragment.this.mListRv.smoothScrollToPosition(1);
                                }
                            }
                        }, 100L);
                        break;
                    }
                    default: {
                        // DELETED is posted when loading the comment gets a 404 answer. The
                        // empty-data view and a toast replace the content, and no retry is
                        // offered.
                        if (it == BaseCommentViewModel.ActionResult.DELETED) {
                            LinearLayout reuseNoConn = ArticleDetailCommentFragment.this.mReuseNoConn;
                            if (reuseNoConn != null) {
                                reuseNoConn.setVisibility(View.GONE);
                            }
                            LinearLayout reuseNoData = ArticleDetailCommentFragment.this.mReuseNoData;
                            if (reuseNoData != null) {
                                reuseNoData.setVisibility(View.VISIBLE);
                            }
                            ArticleDetailCommentFragment.this.toast(R.string.content_delete_toast);
                        } else {
                            // Any other failure shows the no-connection view and turns it into a
                            // retry button. The button reloads the header comment, hides itself
                            // and shows loading until the next action result arrives.
                            LinearLayout reuseNoConn = ArticleDetailCommentFragment.this.mReuseNoConn;
                            if (reuseNoConn != null) {
                                reuseNoConn.setVisibility(View.VISIBLE);
                            }
                            LinearLayout reuseNoData = ArticleDetailCommentFragment.this.mReuseNoData;
                            if (reuseNoData != null) {
                                reuseNoData.setVisibility(View.GONE);
                            }
                            LinearLayout retryView = ArticleDetailCommentFragment.this.mReuseNoConn;
                            if (retryView != null) {
                                // The listener is set again on every failure, replacing the
                                // previous one on the same view.
                                retryView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        getViewModel(ArticleDetailCommentFragment.this).loadComment();
                                        LinearLayout noConn = ArticleDetailCommentFragment.this.mReuseNoConn;
                                        if (noConn != null) {
                                            noConn.setVisibility(View.GONE);
                                        }
                                        ArticleDetailCommentFragment.this.setLoading(true);
                                    }
                                });
                            }
                        }
                        // Both failure kinds end here: the loading view is hidden and loading is
                        // turned off.
                        View listLoading = ArticleDetailCommentFragment.this.mListLoading;
                        if (listLoading != null) {
                            listLoading.setVisibility(View.GONE);
                        }
                        View bottomContainer = getBinding(ArticleDetailCommentFragment.this).inputContainer.bottomBar;
                        Intrinsics.checkNotNullExpressionValue(bottomContainer, "mBinding.inputContainer.bottomBar");
                        // On any failure the input bar and its shadow are hidden until a later
                        // SUCCESS shows them again.
                        bottomContainer.setVisibility(View.GONE);
                        View bottomShadowView = getBinding(ArticleDetailCommentFragment.this).bottomShadowView;
                        Intrinsics.checkNotNullExpressionValue(bottomShadowView, "mBinding.bottomShadowView");
                        bottomShadowView.setVisibility(View.GONE);
                        ArticleDetailCommentFragment.this.setLoading(false);
                        break;
                    }
                }
            }

            /**
             * Called by the observer with each value; the cast assumes the live data only holds
             * ActionResult values.
             */
            @Override
            public Object invoke(Object o) {
                onStatusChanged((BaseCommentViewModel.ActionResult) o);
                return Unit.INSTANCE;
            }

            StatusObserver() {
                super(1);
            }
        }
        CommonUtilsKt.observeNonNull(baseCommentViewModel.getActionLiveData(), this, new StatusObserver());
    }

    /**
     * Covers the skeleton view with a static skeleton layout (shimmer off) and stores it in
     * skeletonScreen. It then trims the shared input bar down to the reply field by hiding the
     * comment, like and star icons and their labels.
     */
    private final void setupViews() {
        ViewSkeletonScreen.Builder builder = Skeleton.bind(getSkeletonView());
        builder.shimmer(false);
        builder.load(R.layout.fragment_article_detail_comment_skeleton);
        this.skeletonScreen = builder.show();
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding = this.binding;
        if (fragmentArticleDetailCommentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ImageView imageView = fragmentArticleDetailCommentBinding.inputContainer.bottomCommentIv;
        Intrinsics.checkNotNullExpressionValue(imageView, "mBinding.inputContainer.bottomCommentIv");
        imageView.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding2 = this.binding;
        if (fragmentArticleDetailCommentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView textView = fragmentArticleDetailCommentBinding2.inputContainer.bottomCommentTv;
        Intrinsics.checkNotNullExpressionValue(textView, "mBinding.inputContainer.bottomCommentTv");
        textView.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding3 = this.binding;
        if (fragmentArticleDetailCommentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ImageView bottomLikeIv = fragmentArticleDetailCommentBinding3.inputContainer.bottomLikeIv;
        Intrinsics.checkNotNullExpressionValue(bottomLikeIv, "mBinding.inputContainer.bottomLikeIv");
        bottomLikeIv.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding4 = this.binding;
        if (fragmentArticleDetailCommentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView bottomLikeTv = fragmentArticleDetailCommentBinding4.inputContainer.bottomLikeTv;
        Intrinsics.checkNotNullExpressionValue(bottomLikeTv, "mBinding.inputContainer.bottomLikeTv");
        bottomLikeTv.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding5 = this.binding;
        if (fragmentArticleDetailCommentBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        ImageView bottomStarIv = fragmentArticleDetailCommentBinding5.inputContainer.bottomStarIv;
        Intrinsics.checkNotNullExpressionValue(bottomStarIv, "mBinding.inputContainer.bottomStarIv");
        bottomStarIv.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding6 = this.binding;
        if (fragmentArticleDetailCommentBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView bottomStarTv = fragmentArticleDetailCommentBinding6.inputContainer.bottomStarTv;
        Intrinsics.checkNotNullExpressionValue(bottomStarTv, "mBinding.inputContainer.bottomStarTv");
        bottomStarTv.setVisibility(View.GONE);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding7 = this.binding;
        if (fragmentArticleDetailCommentBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView replyTv = fragmentArticleDetailCommentBinding7.inputContainer.replyTv;
        Intrinsics.checkNotNullExpressionValue(replyTv, "mBinding.inputContainer.replyTv");
        // Gives the reply field a rounded background in the F0F0F0 text colour with a corner
        // radius of 19.
        CommonUtilsKt.setRoundedColorBackground(replyTv, R.color.text_F0F0F0, 19.0f);
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding8 = this.binding;
        if (fragmentArticleDetailCommentBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        TextView textView5 = fragmentArticleDetailCommentBinding8.inputContainer.replyTv;
        Intrinsics.checkNotNullExpressionValue(textView5, "mBinding.inputContainer.replyTv");
        final class ReplyClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                handleClick();
                return Unit.INSTANCE;
            }

            public final void handleClick() {
                // The header comment is null until loadComment succeeds, and a tap before then
                // does nothing; after that, a tap opens the reply screen aimed at the header
                // comment.
                CommentEntity comment = getViewModel(ArticleDetailCommentFragment.this).getComment();
                if (comment != null) {
                    ArticleDetailCommentFragment.this.openReplyDialog(comment);
                }
            }

            ReplyClickAction() {
                super(0);
            }
        }
        // The debounced listener keeps quick repeated taps from each starting the action.
        CommonUtilsKt.setDebouncedClickListener(textView5, new ReplyClickAction());
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding fragmentArticleDetailCommentBinding9 = this.binding;
        if (fragmentArticleDetailCommentBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        }
        // The toolbar close icon finishes the host activity, the same as the back key.
        fragmentArticleDetailCommentBinding9.toolbarContainer.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ArticleDetailCommentFragment.this.requireActivity().finish();
            }
        });
    }

    /**
     * Turns loading off before the base class handles the hidden input.
     */
    @Override
    public void onHideInput() {
        setLoading(false);
        super.onHideInput();
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before observeState. If a SUCCESS value is delivered as soon as
        // observation starts, its simulated click on replyTv needs the click action to be
        // installed already.
        setupViews();
        observeState();
    }

    /**
     * Builds the adapter on the first call and returns the same instance on later calls. The
     * adapter shows sub-comment items and takes the view model, so viewModel must already be
     * assigned.
     */
    @Override
    public BaseListAdapter<?> createAdapter() {
        ArticleDetailCommentAdapter commentAdapter = this.adapter;
        if (commentAdapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ArticleDetailCommentViewModel articleDetailCommentViewModel = this.viewModel;
            if (articleDetailCommentViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            }
            CommentAdapter.CommentType commentType = CommentAdapter.CommentType.SUB_COMMENT;
            String entrance = this.mEntrance;
            Intrinsics.checkNotNullExpressionValue(entrance, "mEntrance");
            final class ReplyItemClickAction extends Lambda implements Function1 {
                /**
                 * Tapping a reply whose author id equals the signed-in user's id only shows a
                 * toast; any other reply opens the reply screen aimed at that reply.
                 */
                public final void onItemClick(CommentEntity it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    String id = it.getUser().getId();
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    if (Intrinsics.areEqual(id, userManager.getUserId())) {
                        ArticleDetailCommentFragment.this.toast("不能回复自己");
                    } else {
                        ArticleDetailCommentFragment.this.openReplyDialog(it);
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onItemClick((CommentEntity) o);
                    return Unit.INSTANCE;
                }

                ReplyItemClickAction() {
                    super(1);
                }
            }
            commentAdapter = new ArticleDetailCommentAdapter(context, articleDetailCommentViewModel, commentType, entrance, new ReplyItemClickAction());
            this.adapter = commentAdapter;
        }
        return commentAdapter;
    }

    /**
     * Reads the article, community and comment ids from the arguments, using an empty string when
     * the bundle or the key is missing, because the factory rejects null. The provider is scoped
     * to this fragment, so the factory builds a view model only when none is stored for it yet,
     * and a recreated fragment gets the existing one.
     */
    @Override
    protected ArticleDetailCommentViewModel createViewModel() {
        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        Application application = haloApp.asApplication();
        Intrinsics.checkNotNullExpressionValue(application, "HaloApp.getInstance().application");
        Bundle bundle = getArguments();
        String articleCommentId = "";
        String articleId;
        if (bundle == null || (articleId = bundle.getString("communityArticleId")) == null) {
            articleId = "";
        }
        Intrinsics.checkNotNullExpressionValue(articleId, "arguments?.getString(Ent…MMUNITY_ARTICLE_ID) ?: \"\"");
        Bundle bundle2 = getArguments();
        String communityId;
        if (bundle2 == null || (communityId = bundle2.getString("community_id")) == null) {
            communityId = "";
        }
        Intrinsics.checkNotNullExpressionValue(communityId, "arguments?.getString(Ent…s.KEY_COMMUNITY_ID) ?: \"\"");
        Bundle bundle3 = getArguments();
        if (bundle3 != null) {
            String commentId = bundle3.getString("articleCommentId");
            if (commentId != null) {
                articleCommentId = commentId;
            }
        }
        Intrinsics.checkNotNullExpressionValue(articleCommentId, "arguments?.getString(Ent…ARTICLE_COMMENT_ID) ?: \"\"");
        ViewModel viewModel = ViewModelProviders.of(this, new ArticleDetailCommentViewModel.Factory(application, articleId, communityId, articleCommentId)).get(ArticleDetailCommentViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026ider).get(VM::class.java)");
        return (ArticleDetailCommentViewModel) viewModel;
    }

    @Override
    protected android.view.View getInflatedLayout() {
        // Inflates with no parent and without attaching, and records the binding as it goes;
        // getBinding and every direct binding read depend on this having run.
        com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding inflate = com.gh.gamecenter.databinding.FragmentArticleDetailCommentBinding.inflate(LayoutInflater.from(requireContext()), null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        this.binding = inflate;
        Intrinsics.checkNotNullExpressionValue(inflate, "FragmentArticleDetailCom…apply { mBinding = this }");
        android.widget.FrameLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "FragmentArticleDetailCom… { mBinding = this }.root");
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is created before super.onCreate, so a call to createAdapter during the
        // base onCreate finds the field set; the header request then starts on each fragment
        // creation.
        this.viewModel = createViewModel();
        super.onCreate(savedInstanceState);
        ArticleDetailCommentViewModel articleDetailCommentViewModel = this.viewModel;
        if (articleDetailCommentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        articleDetailCommentViewModel.loadComment();
        ArticleDetailCommentViewModel articleDetailCommentViewModel2 = this.viewModel;
        if (articleDetailCommentViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        Bundle bundle = getArguments();
        // Stores the list position for the header comment, or -1 when there are no arguments;
        // Bundle.getInt gives 0 if the key is absent. loadComment copies this value onto the
        // comment when it arrives.
        articleDetailCommentViewModel2.setFloor2(bundle != null ? bundle.getInt("position") : -1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * Opens the reply screen for a result with request code 8123, aimed at the given comment,
     * which is either the header or one of its replies. It passes the article id, the header's
     * reply count (null before the header has loaded) and the target comment's id, or an empty
     * string if it has none. The new count comes back through onActivityResult.
     */
    public final void openReplyDialog(CommentEntity it) {
        // Records an analytics event with three fixed labels before launching.
        TrackUtils2.trackEvent("帖子详情", "全部评论", "输入框");
        CommentActivity.Launcher launcher = CommentActivity.launcher;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        BaseCommentViewModel baseCommentViewModel = this.viewModel;
        if (baseCommentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        String articleId = baseCommentViewModel.getArticleId();
        ArticleDetailCommentViewModel articleDetailCommentViewModel = this.viewModel;
        if (articleDetailCommentViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        }
        CommentEntity comment = articleDetailCommentViewModel.getComment();
        Integer valueOf = comment != null ? Integer.valueOf(comment.getReply()) : null;
        String id = it.getId();
        if (id == null) {
            id = "";
        }
        startActivityForResult(launcher.articleReplyIntent(requireContext, articleId, valueOf, true, id, it, true), 8123);
    }
}
