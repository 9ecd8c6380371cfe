/*
 * Displays one comment with its reply list and updates the layout from action results that the
 * view model publishes. onCreate builds the view model from the fragment arguments and starts
 * loading the comment. onViewCreated sets up the skeleton and the input bar, then observes results
 * that switch the no-connection, no-data, loading and skeleton views. Taps on the input field or
 * on list items go through replyToComment, which opens an article, video or question reply screen
 * with request code 8123. onActivityResult reads the returned reply count, refreshes the list,
 * updates the count label and posts a sync event.
 */
package com.gh.gamecenter.qa.comment.articledetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.AppExecutors;
import com.gh.common.syncpage.SyncDataEntity;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.baselist.BaseListAdapter;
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

/**
 * 应用到：单评论解析页面
 */
public final class ArticleDetailCommentFragment extends BaseCommentFragment<CommentItem, SingleCommentViewModel> {


    private HashMap _$_findViewCache;
    /**
     * Assigned in getInflatedLayout; initViews and observeState read it without null checks, so
     * they rely on inflation having run first.
     */
    public FragmentArticleDetailCommentBinding mBinding;
    /**
     * Assigned in onCreate before super.onCreate, so it is already set while the base class's
     * onCreate runs.
     */
    public SingleCommentViewModel mViewModel;
    /**
     * Created once in createAdapter and reused after that; the delayed scroll in observeState
     * checks it for null.
     */
    public CommunityCommentAdapter mAdapter;



    @SuppressLint("SetTextI18n")
    private final void observeState() {
        // initViews runs before this in onViewCreated, so the reply field's click listener exists
        // before any result arrives, including one delivered as soon as observation starts.
        CommonUtilsKt.observeNonNull(mViewModel.getActionLiveData(), this, new Function1<BaseCommentViewModel.ActionResult, Unit>() {
            @Override
            public Unit invoke(BaseCommentViewModel.ActionResult o) {
                onStateChanged(o);
                return Unit.INSTANCE;
            }
            
            public final void onStateChanged(BaseCommentViewModel.ActionResult actionResult) {
                boolean showKeyboard = false;
                // DELETED and the default case break out to the shared tail below, which hides the
                // loading view, bottom bar, shadow and skeleton; SUCCESS returns early and skips
                // that tail.
                switch (actionResult) {
                    case DELETED:
                        
                        LinearLayout linearLayout = mReuseNoConn;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                        LinearLayout linearLayout2 = mReuseNoData;
                        if (!(linearLayout2 == null)) {
                            linearLayout2.setVisibility(View.VISIBLE);
                        }
                        
                        toast(R.string.content_delete_toast);
						break;
                    case SUCCESS:
                        
                        LinearLayout linearLayout3 = mReuseNoConn;
                        if (!(linearLayout3 == null)) {
                            linearLayout3.setVisibility(View.GONE);
                        }
                        View loadingView = mListLoading;
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                        
                        // The flag is false when there are no arguments or the key is missing.
                        Bundle arguments = getArguments();
                        if (arguments != null) {
                            showKeyboard = arguments.getBoolean("show_key_board_if_needed");
                        }
                        if (showKeyboard) {
                            // The click goes to the debounced listener from initViews, which calls
                            // replyToComment with the loaded comment and so opens the reply screen
                            // at once.
                            ArticleDetailCommentFragment.this.mBinding.inputContainer.replyTv.performClick();
                        }
                        TextView textView = ArticleDetailCommentFragment.this.mBinding.inputContainer.replyTv;
                        StringBuilder append = new StringBuilder().append("回复：");
                        CommentEntity entity = ArticleDetailCommentFragment.this.mViewModel.getEntity();
                        UserEntity user;
                        textView.setText(append.append(entity != null && (user = entity.getUser()) != null ? user.getName() : null).toString());
                        TextView countTv = ArticleDetailCommentFragment.this.mBinding.toolbarContainer.countTv;
                        StringBuilder countBuilder = new StringBuilder();
                        CommentEntity entity2 = ArticleDetailCommentFragment.this.mViewModel.getEntity();
                        countTv.setText(countBuilder.append(entity2 != null ? Integer.valueOf(entity2.getReply()) : null).append("条回复").toString());
                        // Scheduled to run 100 ms later. With 3 or more items in the adapter the
                        // list scrolls to position 1; with 2 items, or with no adapter yet, it
                        // stays put.
                        AppExecutors.getUiExecutor().executeWithDelay(new Runnable() {
                            
                            public final void run() {
                            	int size;
                                BaseListAdapter<?> mAdapter = ArticleDetailCommentFragment.this.mAdapter;
                                List<?> dataList;
                                if (mAdapter != null && (dataList = mAdapter.getDataList()) != null) {
                                    size = dataList.size();
                                } else {
                                    size = 0;
                                }
                                if (size > 2) {
                                    ArticleDetailCommentFragment.this.mListRv.smoothScrollToPosition(1);
                                }
                            }
                        }, 100L);
                        // the input bar and the skeleton stay as they are once the comment has loaded
						return;
                    default:
                        
                        LinearLayout linearLayout5 = mReuseNoConn;
                        if (!(linearLayout5 == null)) {
                            linearLayout5.setVisibility(View.VISIBLE);
                        }
                        LinearLayout linearLayout6 = mReuseNoData;
                        if (!(linearLayout6 == null)) {
                            linearLayout6.setVisibility(View.GONE);
                        }
                        LinearLayout linearLayout7 = mReuseNoConn;
                        if (!(linearLayout7 == null)) {
                            // A retry handler for the no-connection view. It asks for the comment
                            // again, hides the view and shows the skeleton until a new result
                            // arrives.
                            linearLayout7.setOnClickListener(new View.OnClickListener() {
                                
                                public final void onClick(View view) {
                                    mViewModel.loadComment();
                                    LinearLayout linearLayout = mReuseNoConn;
                                    if (linearLayout != null) {
                                        linearLayout.setVisibility(View.GONE);
                                    }
                                    ArticleDetailCommentFragment.this.showSkeleton(true);
                                }
                            });
                        }
						break;
                }
                View view = mListLoading;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View bottomBar = ArticleDetailCommentFragment.this.mBinding.inputContainer.bottomBar;
                bottomBar.setVisibility(View.GONE);
                View shadowView = ArticleDetailCommentFragment.this.mBinding.bottomShadowView;
                shadowView.setVisibility(View.GONE);
                ArticleDetailCommentFragment.this.showSkeleton(false);
            }
             
        });
    }

    private final void initViews() {
    	// The skeleton is stored in the inherited skeletonScreen field so that showSkeleton can
    	// toggle it later.
    	ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(getSkeletonView());
    	skeletonBuilder.shimmer(false);
    	skeletonBuilder.load(R.layout.fragment_article_detail_comment_skeleton);
    	skeletonScreen = skeletonBuilder.show();
    	
        // Hides the comment, like and star controls of the shared input bar, leaving only the
        // reply field.
        ImageView imageView = this.mBinding.inputContainer.bottomCommentIv;
        imageView.setVisibility(View.GONE);
        TextView textView = this.mBinding.inputContainer.bottomCommentTv;
        textView.setVisibility(View.GONE);
        this.mBinding.inputContainer.bottomLikeIv.setVisibility(View.GONE);
        this.mBinding.inputContainer.bottomLikeTv.setVisibility(View.GONE);
        this.mBinding.inputContainer.bottomStarIv.setVisibility(View.GONE);
        this.mBinding.inputContainer.bottomStarTv.setVisibility(View.GONE);
        
        CommonUtilsKt.setRoundedColorBackground(this.mBinding.inputContainer.replyTv, R.color.text_F0F0F0, 19.0f);
        
        TextView textView5 = this.mBinding.inputContainer.replyTv;
        CommonUtilsKt.setDebouncedClickListener(textView5, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onReplyClick();
                return Unit.INSTANCE;
            }
            
            // Does nothing while the comment has not loaded, because getEntity is still null then.
            public final void onReplyClick() {
                CommentEntity entity = mViewModel.getEntity();
                if (entity != null) {
                    replyToComment(entity);
                }
            }
            
        });
        this.mBinding.toolbarContainer.closeIv.setOnClickListener(new View.OnClickListener() {
            
            public final void onClick(View view) {
                ArticleDetailCommentFragment.this.requireActivity().finish();
            }
        });
    }

    @Override
    
    public void resetCommentList() {
        // Hides the skeleton before the base class resets the list.
        showSkeleton(false);
        super.resetCommentList();
    }

    @Override
    
    public BaseListAdapter<?> createAdapter() {
        // Returns the cached adapter on later calls, so the view model, comment type and click
        // callback are bound only once.
        CommunityCommentAdapter communityCommentAdapter = this.mAdapter;
        if (communityCommentAdapter == null) {
            Context context = requireContext();
            SingleCommentViewModel singleCommentViewModel = this.mViewModel;
            CommentAdapter.CommentType commentType = CommentAdapter.CommentType.SUB_COMMENT;
            communityCommentAdapter = new CommunityCommentAdapter(context, singleCommentViewModel, commentType, this.mEntrance, new Function1<CommentEntity, Unit>() {
                @Override
                public Unit invoke(CommentEntity o) {
                    onCommentClicked(o);
                    return Unit.INSTANCE;
                }
                
                public final void onCommentClicked(CommentEntity commentEntity) {
                    // Intrinsics.areEqual compares the two ids in a null-safe way. When the
                    // clicked comment was written by the signed-in user, a toast is shown and no
                    // reply screen opens.
                    String id = commentEntity.getUser().getId();
                    UserManager instance = UserManager.getInstance();
                    if (Intrinsics.areEqual(id, instance.getUserId())) {
                        toast("不能回复自己");
                    } else {
                        replyToComment(commentEntity);
                    }
                }
                
            });
            mAdapter = communityCommentAdapter;
        }
        return communityCommentAdapter;
    }

    @Override
    protected View getInflatedLayout() {
        LayoutInflater from = LayoutInflater.from(requireContext());
        
        // Inflated with no parent and without attaching; the caller decides where the root view
        // goes.
        mBinding = FragmentArticleDetailCommentBinding.inflate(from,null,false);
        return mBinding.getRoot();
    }

    @Override
    protected SingleCommentViewModel createViewModel() {
        // Each of the five ids becomes "" when there are no arguments or the key is missing, so
        // the view model always gets non-null strings.
        HaloApp instance = HaloApp.getInstance();
        instance.getApplication();
        Bundle arguments = getArguments();
        String str = "";
        String articleId = arguments != null ? arguments.getString("communityArticleId") : str;
        if (articleId == null) {
            articleId = "";
        }
        Bundle arguments2 = getArguments();
        String videoId = arguments2 != null ? arguments2.getString("video_id") : str;
        if (videoId == null) {
            videoId = "";
        }
        Bundle arguments3 = getArguments();
        String questionId = arguments3 != null ? arguments3.getString("question_id") : str;
        if (questionId == null) {
            questionId = "";
        }
        Bundle arguments4 = getArguments();
        String communityId = arguments4 != null ? arguments4.getString("community_id") : str;
        if (communityId == null) {
            communityId = "";
        }
        Bundle arguments5 = getArguments();
        String commentId = arguments5 != null ? arguments5.getString("comment_id") : str;
        if (commentId != null) {
            str = commentId;
        }
        
        // ViewModelProviders returns the view model already scoped to this fragment if one exists;
        // the factory is used only when a new one has to be created.
        return ViewModelProviders.of(this, new SingleCommentViewModel.Factory(instance, articleId, videoId, questionId, communityId, str)).get(SingleCommentViewModel.class);
    }

    
    /**
     * Picks the first non-empty id among article, video and question, in that order. For example,
     * with articleId "" and videoId "v1" the video branch runs. When all three are empty, nothing
     * is launched. Each branch uses request code 8123 and returns at once.
     */
    public final void replyToComment(CommentEntity commentEntity) {
        boolean isEmpty;
        String articleId = this.mViewModel.getArticleId();
        int length = articleId.length();
        int hasQuestionId = 1;
        if (length > 0) {
            isEmpty=false;
        } else {
            isEmpty=true;
        }
        if (!isEmpty) {
            

			CommentActivity.Launcher launcher = CommentActivity.launcher;

            Context context = requireContext();

            String articleId2 = this.mViewModel.getArticleId();

            CommentEntity entity = this.mViewModel.getEntity();

            // This is the reply count of the comment shown on the page, not of the comment being
            // replied to; it is null until that comment has loaded.
            Integer replyCount = entity != null ? Integer.valueOf(entity.getReply()) : null;

            // The id of the comment being replied to; "" when it is null.
            String id = commentEntity.getId();
            if (id == null) {
                id = "";
            }
            startActivityForResult(launcher.articleReplyIntent(context, articleId2, replyCount, true, id, commentEntity, true), 8123);
            return;
        }
        String videoId = this.mViewModel.getVideoId();
        if (videoId.length() > 0) {
            isEmpty=false;
        } else {
            isEmpty=true;
        }
        if (!isEmpty) {
            

			CommentActivity.Launcher launcher = CommentActivity.launcher;

            Context context = requireContext();

            String videoId2 = this.mViewModel.getVideoId();

            Integer floor = this.mViewModel.getFloor();

            String authorId = commentEntity.getUser().getId();
            UserManager instance = UserManager.getInstance();
            // The fourth argument is true only when the comment's author id equals the signed-in
            // user's id.
            startActivityForResult(launcher.videoReplyIntent(context, videoId2, floor, Intrinsics.areEqual(authorId, instance.getUserId()), true, true, commentEntity), 8123);
            return;
        }
        String questionId = this.mViewModel.getQuestionId();
        if (questionId.length() <= 0) {
            hasQuestionId = 0;
        }
        if (hasQuestionId != 0) {
            

			CommentActivity.Launcher launcher = CommentActivity.launcher;

            Context context = requireContext();

            String questionId2 = this.mViewModel.getQuestionId();

            Integer floor = Integer.valueOf(this.mViewModel.getFloor());
            // The question branch passes an empty string as its second argument and wraps the
            // floor value in an Integer.
            startActivityForResult(launcher.questionReplyIntent(context, questionId2, "", floor, true, true, commentEntity), 8123);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Stays null when no intent comes back; a missing comment_count extra reads as 0, and both
        // cases skip the update below.
        Integer commentCount;
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            commentCount = Integer.valueOf(intent.getIntExtra("comment_count", 0));
        } else {
            commentCount = null;
        }
        // The update runs for any non-zero count, whatever the request or result code. For
        // example, a count of 5 sets the comment's reply count and the floor to 5, reloads the
        // list and shows "5条回复".
        if (commentCount != null && commentCount.intValue() != 0) {
            CommentEntity entity = this.mViewModel.getEntity();
            if (entity != null) {
                entity.setReply(commentCount.intValue());
            }
            this.mViewModel.setFloor(commentCount.intValue());
            this.mViewModel.load(LoadType.REFRESH);
            TextView textView = this.mBinding.toolbarContainer.countTv;
            StringBuilder append = new StringBuilder();
            CommentEntity entity2 = this.mViewModel.getEntity();
            textView.setText(append.append(entity2 != null ? Integer.valueOf(entity2.getReply()) : null).append("条回复").toString());
            // Posts the new count keyed by the comment id and "ARTICLE_COMMENT_REPLY_COUNT", so
            // other pages that show this comment can update their reply count.
            SyncDataManager.INSTANCE.postSyncData(new SyncDataEntity(this.mViewModel.getCommentId(), "ARTICLE_COMMENT_REPLY_COUNT", commentCount, true, false, false));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the host activity before returning the base class's result.
        requireActivity().finish();
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // createViewModel reads getArguments, so the arguments must be set before onCreate runs.
        this.mViewModel = createViewModel();
        super.onCreate(bundle);
        this.mViewModel.loadComment();
        SingleCommentViewModel singleCommentViewModel = this.mViewModel;
        Bundle arguments = getArguments();
        // getInt returns 0 when the key is missing; -1 is used only when there are no arguments at
        // all.
        singleCommentViewModel.setPosition(arguments != null ? arguments.getInt("position") : -1);
    }

    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews();
        observeState();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_detail_comment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down its views.
        _$_clearFindViewByIdCache();
    }

}
