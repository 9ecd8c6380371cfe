/*
 * Shows the logged-in user's followed Q&A history as a list. When that list comes back empty for a
 * logged-in user, it swaps in a panel of recommended users to follow. An empty load with no access
 * token instead turns the no-data text into a login prompt. The view model's follow list feeds
 * showRecommend, each row's follow label adds or removes ids in the view model's selectedIds, and
 * the save button hands the selection to cancelFollows. Every refresh and every finished load
 * hides the panel again and re-enables pull-to-refresh, which stays disabled while the panel is
 * open.
 */
package com.gh.gamecenter.qa.follow;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.PersonalEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class AskFollowFragment extends ListFragment<PersonalHistoryEntity, FollowListViewModel> {
    /**
     * Created lazily by provideListAdapter; provideSyncAdapter hands back this same instance.
     */
    public FollowHistoryAdapter adapter;
    private HashMap viewCache;
    @BindView(R.id.reuse_none_data)
    public View noDataContainer;
    @BindView(R.id.reuse_tv_none_data)
    public TextView noDataTv;
    @BindView(R.id.recommend_container)
    public View recommendContainer;
    @BindView(R.id.recommend_scrollview)
    public NestedScrollView recommendScrollView;
    @BindView(R.id.recommend_user_container)
    public LinearLayout recommendUserContainer;
    @BindView(R.id.save_btn)
    public View saveBtn;
    /**
     * Community id the list was last refreshed for; checkUserChanged compares it with the current
     * one.
     */
    private String lastUserId = "";

    /**
     * Posted after every successful load, so subscribers can hide their follow hint once real
     * content exists.
     */
    private final void postHideFollowHint() {
        EventBus.getDefault().post(new EBReuse("EB_HIDE_FOLLOW_HINT"));
    }

    /**
     * The base class is told not to load when created; in this class a load starts through
     * onRefresh, for example from checkUserChanged.
     */
    @Override
    protected boolean shouldLoadOnCreate() {
        return false;
    }

    /**
     * A successful load replaces any recommendation panel left from an earlier empty result.
     */
    @Override
    public void onLoadDone() {
        super.onLoadDone();
        resetRecommend();
        postHideFollowHint();
    }

    @Override
    public void onLoadEmpty() {
        super.onLoadEmpty();
        UserManager userManager = UserManager.getInstance();
        // With no access token the no-data text becomes the login hint; onClick later matches this
        // exact string before asking for login.
        if (TextUtils.isEmpty(userManager.getAccessToken())) {
            this.noDataTv.setText(getString(R.string.login_hint));
            this.noDataTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
        } else {
            // Pull-to-refresh is turned off while recommendations are loading and showing;
            // resetRecommend turns it back on.
            SwipeRefreshLayout mListRefresh = this.mListRefresh;
            if (mListRefresh != null) {
                mListRefresh.setEnabled(false);
            }
            this.noDataContainer.setVisibility(View.GONE);
            // No followed content yet: load users to recommend
            this.mListViewModel.loadFollowList();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    public final View getNoDataView() {
        return this.noDataContainer;
    }

    /**
     * Re-enables pull-to-refresh, drops the inflated user rows and hides the panel; used by
     * onLoadDone, onRefresh and the null-list branch of the follow-list observer.
     */
    public final void resetRecommend() {
        SwipeRefreshLayout mListRefresh = this.mListRefresh;
        if (mListRefresh != null) {
            mListRefresh.setEnabled(true);
        }
        this.recommendUserContainer.removeAllViews();
        this.recommendContainer.setVisibility(View.GONE);
    }

    /**
     * Returns false while the container field is still null, so callers treat an unbound view as
     * "panel hidden".
     */
    public final boolean isRecommendVisible() {
        View view = this.recommendContainer;
        if (view != null) {
            return view.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    // Refreshes when the logged-in user differs from the one the list was loaded for
    public final boolean checkUserChanged() {
        // lastUserId is updated only after the refresh, so a second call with the same user
        // returns false and does not refresh again.
        boolean userChanged = !Objects.equals(this.lastUserId, UserManager.getInstance().getCommunity().getId());
        if (userChanged) {
            onRefresh();
            UserManager userManager = UserManager.getInstance();
            this.lastUserId = userManager.getCommunity().getId();
        }
        return userChanged;
    }

    @Override
    protected FollowHistoryAdapter provideListAdapter() {
        // Built once and reused, so the adapter keeps the view model it was created with.
        if (this.adapter == null) {
            Context context = requireContext();
            FollowListViewModel followListViewModel = this.mListViewModel;
            this.adapter = new FollowHistoryAdapter(context, followListViewModel);
        }
        return this.adapter;
    }

    @Override
    protected FollowHistoryAdapter provideSyncAdapter() {
        return this.adapter;
    }

    public final void scrollToTop(boolean smooth) {
        // Stopping any running fling first keeps it from carrying the list away from position 0
        // after the jump.
        this.mListRv.stopScroll();
        if (smooth) {
            this.layoutManager.smoothScrollToPosition(this.mListRv, null, 0);
        } else {
            this.layoutManager.scrollToPosition(0);
        }
    }

    public final void showRecommend(List<PersonalEntity> list) {
        // Selected ids live in the view model and are not cleared here, so the save button
        // reflects selections made before this call.
        updateSaveButton();
        this.recommendScrollView.scrollTo(0, 0);
        this.recommendContainer.setVisibility(View.VISIBLE);
        // Clearing the rows first keeps repeated calls from stacking duplicate users.
        this.recommendUserContainer.removeAllViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            final PersonalEntity personalEntity = list.get(i);
            View userView = getLayoutInflater().inflate(R.layout.questionsinvite_item, null, false);
            SimpleDraweeView userIconSdv = (SimpleDraweeView) userView.findViewById(R.id.questionsinvite_item_icon);
            SimpleDraweeView authIconSdv = (SimpleDraweeView) userView.findViewById(R.id.questionsinvite_item_badge);
            TextView userNameTv = (TextView) userView.findViewById(R.id.questionsinvite_item_name);
            TextView userAnswerCountTv = (TextView) userView.findViewById(R.id.questionsinvite_item_answercount);
            TextView userVoteCountTv = (TextView) userView.findViewById(R.id.questionsinvite_item_votecount);
            final TextView followTv = (TextView) userView.findViewById(R.id.questionsinvite_item_invite);
            SimpleDraweeView userBadgeSdv = (SimpleDraweeView) userView.findViewById(R.id.sdv_user_badge);
            View desView = userView.findViewById(R.id.questionsinvite_item_des);
            desView.setVisibility(View.GONE);
            // Only the first row gets extra spacing: 20 dp on the left, top and right, and 15 dp
            // at the bottom.
            if (i == 0) {
                int padding = DensityUtils.dpToPx(20.0f);
                userView.setPadding(padding, padding, padding, DensityUtils.dpToPx(15.0f));
            }
            ImageUtils.display(userIconSdv, personalEntity.getIcon());
            Auth auth = personalEntity.getAuth();
            // A user without auth data passes a null icon to ImageUtils.display.
            ImageUtils.display(authIconSdv, auth != null ? auth.getIcon() : null);
            userNameTv.setText(personalEntity.getName());
            userView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Context context = AskFollowFragment.this.requireContext();
                    AppRouter.openUserHome(context, personalEntity.getId(), 0, "问答-关注", "问答：关注");
                }
            });
            // The badge view is shown only when the user has a badge; tapping it opens a badge
            // dialog for that user.
            if (personalEntity.getBadge() != null) {
                userBadgeSdv.setVisibility(View.VISIBLE);
                ImageUtils.display(userBadgeSdv, personalEntity.getBadge().getIcon());
            } else {
                userBadgeSdv.setVisibility(View.GONE);
            }
            userBadgeSdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DialogUtils.showBadgeDialog(AskFollowFragment.this.requireContext(), personalEntity.getBadge(), new DialogUtils.ConfirmListener() {
                        @Override
                        public final void onConfirm() {
                            // Confirming the dialog records two tracking events and then opens the
                            // user's badge wall.
                            TrackUtils2.onEvent("进入徽章墙_用户记录", "问答-关注-推荐列表",
                                    personalEntity.getName() + "（" + personalEntity.getId() + "）");
                            TrackUtils2.onEvent("徽章中心", "进入徽章中心", "问答-关注-推荐列表");
                            Context context = AskFollowFragment.this.requireContext();
                            AppRouter.openBadgeWall(context, personalEntity.getId(), personalEntity.getName(), personalEntity.getIcon());
                        }
                    });
                }
            });
            followTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
            followTv.setText("关注");
            followTv.setTypeface(Typeface.defaultFromStyle(1));
            followTv.setBackgroundResource(R.drawable.questions_detail_tag_bg);
            followTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The label text itself holds the state: the plain follow label means
                    // unselected, and any other text, such as the icon-plus-selected span, means
                    // selected.
                    if (Objects.equals(followTv.getText(), "关注")) {
                        SpanTextBuilder spanTextBuilder = new SpanTextBuilder(" 已选");
                        spanTextBuilder.setImage(0, 1, R.drawable.ic_attention_select);
                        followTv.setText(spanTextBuilder.build());
                        followTv.setTextColor(ContextCompat.getColor(AskFollowFragment.this.requireContext(), R.color.text_999999));
                        AskFollowFragment.this.mListViewModel.getSelectedIds().add(personalEntity.getId());
                    } else {
                        followTv.setText("关注");
                        followTv.setTextColor(ContextCompat.getColor(AskFollowFragment.this.requireContext(), R.color.theme_font));
                        AskFollowFragment.this.mListViewModel.getSelectedIds().remove(personalEntity.getId());
                    }
                    AskFollowFragment.this.updateSaveButton();
                }
            });
            // The listener is reassigned on every row with the same action, so one save button
            // serves all rows; it scrolls the list to the top and calls cancelFollows.
            this.saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AskFollowFragment.this.mListRv.scrollToPosition(0);
                    AskFollowFragment.this.mListViewModel.cancelFollows();
                }
            });
            // Answer and vote counts both go through FormatUtils.formatCountWan before being
            // placed in the string resources.
            userAnswerCountTv.setText(requireContext().getString(R.string.ask_answer_count, FormatUtils.formatCountWan(personalEntity.getCount().getAnswer())));
            Context context = requireContext();
            Integer vote = personalEntity.getCount().getVote();
            userVoteCountTv.setText(context.getString(R.string.ask_vote_count, FormatUtils.formatCountWan(vote)));
            this.recommendUserContainer.addView(userView);
        }
    }

    public final void updateSaveButton() {
        // The save button is visible only while at least one user is selected.
        if (this.mListViewModel.getSelectedIds().isEmpty()) {
            this.saveBtn.setVisibility(View.GONE);
            return;
        }
        this.saveBtn.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick(R.id.reuse_tv_none_data)
    public void onClick(View view) {
        if (view.getId() == R.id.reuse_tv_none_data) {
            String string = getString(R.string.login_hint);
            // Login is requested only when the text is the login hint, so a tap on other no-data
            // text does nothing.
            if (string.equals(this.noDataTv.getText().toString())) {
                CommonUtilsKt.runIfLoginInFragment(this, "问答-关注-请先登录", null);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer uses the fragment as owner, not the view's lifecycle; after cancelFollows
        // reports a result, the list reloads only while recommendations are on screen.
        CommonUtilsKt.observeNonNull(this.mListViewModel.getCancelResult(), this, result -> {
            if (isRecommendVisible()) {
                onRefresh();
            }
            return Unit.INSTANCE;
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMainThreadEvent(EBReuse eBReuse) {
        String type = eBReuse.getType();
        // Handled only for a "new_follow" event while the panel is visible, so a follow made
        // elsewhere reloads the list and can replace the recommendations with real content.
        if (type != null && type.hashCode() == 369589040 && type.equals("new_follow") && isRecommendVisible()) {
            refreshList();
        }
    }

    @Override
    public void onRefresh() {
        // The reset runs after the base refresh, so the panel is hidden and pull-to-refresh is
        // re-enabled whenever a refresh starts.
        super.onRefresh();
        resetRecommend();
    }

    @Override
    public void onStart() {
        super.onStart();
        UserManager userManager = UserManager.getInstance();
        // Without a user id only the prompt text is set; with a user, an open recommendation panel
        // is reloaded each time the fragment starts.
        if (TextUtils.isEmpty(userManager.getUserId())) {
            this.noDataTv.setText("请先登录");
            this.noDataTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
        } else if (isRecommendVisible()) {
            refreshList();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.mListViewModel.getFollowList().observe(getViewLifecycleOwner(), new Observer<List<PersonalEntity>>() {
            @Override
            public final void onChanged(List<PersonalEntity> list) {
                // A non-null list is ignored while the panel is already visible, so current
                // selections are not wiped; a null list clears the panel and shows the no-data
                // view.
                if (list != null && !AskFollowFragment.this.isRecommendVisible()) {
                    AskFollowFragment.this.showRecommend(list);
                } else if (list == null) {
                    AskFollowFragment.this.resetRecommend();
                    SwipeRefreshLayout mListRefresh = AskFollowFragment.this.mListRefresh;
                    if (mListRefresh != null) {
                        mListRefresh.setEnabled(true);
                    }
                    AskFollowFragment.this.getNoDataView().setVisibility(View.VISIBLE);
                }
            }
        });
        // Scrolling the list up or down posts the show/hide events for the question button.
        this.mListRv.addOnScrollListener(new ToggleScrollListener());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_follow;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
