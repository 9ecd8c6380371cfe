/*
 * Toggles whether the user follows a hot forum when its follow button is tapped. A tap passes a
 * debounce check, then a login gate, and only inside the login callback asks the adapter's
 * followManager to follow or unfollow according to the entity's current flag. On success the
 * callback flips the flag, restyles the button to match HotForumAdapter's bind styling, shows a
 * toast and posts an EBForumFollowChange on the default EventBus so subscribers learn the new
 * state.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.databinding.HotForumItemBinding;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.eventbus.EBForumFollowChange;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

final class HotForumFollowListener implements View.OnClickListener {
    /**
     * The binding captured at bind time; the success callbacks restyle this binding's button
     * directly instead of asking the adapter to rebind.
     */
    final HotForumItemBinding binding;
    final ForumEntity entity;
    final HotForumAdapter adapter;

    @Override
    public final void onClick(View it) {
        // Taps within the default 300 ms of the last accepted one are dropped.
        CommonUtilsKt.runIfNotDebounced(R.id.followTv, 300L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Context context = adapter.mContext;
                String entrance = adapter.entrance;
                LoginUtils.LoginCallback callback = new LoginUtils.LoginCallback() {
                    @Override
                    public final void onLogin() {
                        // The flag is read when onLogin runs, not at tap time, so the choice
                        // between unfollow and follow uses the state at that moment.
                        if (entity.getMe().isFollowForum()) {
                            final ForumHomeViewModel followManager = adapter.followManager;
                            // With no followManager the tap does nothing after login: no request,
                            // no toast, no event.
                            if (followManager != null) {

                                followManager.unfollowBbs(entity.getId(), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        // The flag is flipped before the event is posted, so
                                        // subscribers reading the entity already see the new
                                        // state.
                                        entity.getMe().setFollowForum(false);
                                        binding.followTv.setBackgroundResource(R.drawable.button_round_f0f8fa);
                                        binding.followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                                        final TextView followTv = binding.followTv;
                                        followTv.setText("关注");
                                        ToastUtils.showShortToast("取消成功");
                                        EventBus.getDefault().post(new EBForumFollowChange(entity, false));
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        } else {

                            final ForumHomeViewModel followManager = adapter.followManager;
                            if (followManager != null) {
                                followManager.followBbs(entity.getId(), new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        entity.getMe().setFollowForum(true);
                                        // These calls repeat the followed style from
                                        // HotForumAdapter's bind; change both places together.
                                        binding.followTv.setBackgroundResource(R.drawable.button_round_fafafa);
                                        binding.followTv.setTextColor(CommonUtilsKt.getAppColor(R.color.text_C0C6CC));
                                        final TextView followTv = binding.followTv;
                                        followTv.setText("已关注");
                                        ToastUtils.showShortToast("关注成功");
                                        EventBus.getDefault().post(new EBForumFollowChange(entity, true));
                                        return Unit.INSTANCE;
                                    }
                                });
                            }
                        }

                    }
                };
                // Nothing changes until onLogin runs; the adapter's entrance string is passed to
                // LoginUtils along with the callback.
                LoginUtils.requireLoginAndNavigate(context, entrance, callback);
                return Unit.INSTANCE;
            }
        });
    }

    HotForumFollowListener(final HotForumItemBinding binding, final ForumEntity entity,
                           final HotForumAdapter adapter, final int position) {
        this.binding = binding;
        this.entity = entity;
        this.adapter = adapter;
    }
}
