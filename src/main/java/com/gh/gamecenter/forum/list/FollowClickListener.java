/*
 * Handles a tap on a forum row's follow button by toggling the follow state of that forum. A
 * debounced tap first requires login, then reads the entity's current follow flag and asks the
 * view model to follow or unfollow. Only after the request succeeds does the matching done-lambda
 * flip the flag, restyle the button and post an EBForumFollowChange event. Every nested callback
 * reads the binding, entity and adapter captured here, so these must still describe the same row
 * when the response arrives.
 */
package com.gh.gamecenter.forum.list;

import android.view.View;
import android.widget.TextView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.databinding.ForumMyFollowBinding;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.eventbus.EBForumFollowChange;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.greenrobot.eventbus.EventBus;

final class FollowClickListener implements View.OnClickListener {
    final ForumListAdapter adapter;
    final ForumMyFollowBinding binding;
    final ForumEntity entity;

    FollowClickListener(ForumMyFollowBinding forumMyFollowBinding, ForumEntity forumEntity, ForumListAdapter forumListAdapter, int i) {
        this.binding = forumMyFollowBinding;
        this.entity = forumEntity;
        this.adapter = forumListAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The toggle does not run directly; it goes through runIfNotDebounced, keyed on the follow
        // button's id with a 300 ms window.
        CommonUtilsKt.runIfNotDebounced(R.id.followTv, 300L, new ToggleFollow());
    }

    final class ToggleFollow extends Lambda implements Function0 {

        ToggleFollow() {
            super(0);
        }

        @Override
        public Object invoke() {
            toggle();
            return Unit.INSTANCE;
        }

        public final void toggle() {
            ForumListAdapter adapter = FollowClickListener.this.adapter;
            // The follow state is read inside onLogin, not at tap time, so the direction is chosen
            // from the entity as it is once login completes.
            LoginUtils.requireLoginAndNavigate(adapter.mContext, adapter.getEntrance(), new LoginUtils.LoginCallback() {
                @Override
                public final void onLogin() {
                    // The current flag chooses the direction: a followed forum is unfollowed and
                    // any other forum is followed. If the adapter has no view model, nothing is
                    // sent and the button stays as it is.
                    if (FollowClickListener.this.entity.getMe().isFollowForum()) {
                        ForumListViewModel viewModel = FollowClickListener.this.adapter.getViewModel();
                        if (viewModel != null) {
                            viewModel.unfollowForum(FollowClickListener.this.entity.getId(), new UnfollowDone());
                        }
                    } else {
                        ForumListViewModel viewModel2 = FollowClickListener.this.adapter.getViewModel();
                        if (viewModel2 != null) {
                            viewModel2.followForum(FollowClickListener.this.entity.getId(), new FollowDone());
                        }
                    }
                }

                final class UnfollowDone extends Lambda implements Function0 {

                    UnfollowDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        markUnfollowed();
                        return Unit.INSTANCE;
                    }

                    /**
                     * This runs only from the unfollow success path. Its styling must match the
                     * unfollowed branch in ForumListAdapter.onBindViewHolder, or the row will look
                     * different once it is rebound.
                     */
                    public final void markUnfollowed() {
                        FollowClickListener.this.entity.getMe().setFollowForum(false);
                        FollowClickListener.this.binding.followTv.setBackgroundResource(R.drawable.button_round_f0f8fa);
                        FollowClickListener.this.binding.followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                        TextView textView = FollowClickListener.this.binding.followTv;
                        textView.setText("关注");
                        // Posting the entity with false tells EBForumFollowChange subscribers
                        // about the new state. Only this row's views are updated locally.
                        EventBus.getDefault().post(new EBForumFollowChange(FollowClickListener.this.entity, false));
                    }
                }

                final class FollowDone extends Lambda implements Function0 {

                    FollowDone() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        markFollowed();
                        return Unit.INSTANCE;
                    }

                    /**
                     * This mirrors markUnfollowed for a successful follow, but it also shows a
                     * toast. Its background, colour and label must stay in step with the followed
                     * branch of the adapter's binding.
                     */
                    public final void markFollowed() {
                        FollowClickListener.this.entity.getMe().setFollowForum(true);
                        FollowClickListener.this.binding.followTv.setBackgroundResource(R.drawable.button_round_fafafa);
                        FollowClickListener.this.binding.followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_C0C6CC));
                        TextView textView = FollowClickListener.this.binding.followTv;
                        textView.setText("已关注");
                        ToastUtils.showShortToast("关注成功");
                        EventBus.getDefault().post(new EBForumFollowChange(FollowClickListener.this.entity, true));
                    }
                }
            });
        }
    }
}
