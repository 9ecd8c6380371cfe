/*
 * Shows one user per row in a search result list, built on SearchResultAdapter and backed by
 * FollowersViewModel. onBindItem fills each row from its FollowersOrFansEntity: the follow button
 * state, an optional badge, and click handlers. Tapping the button passes a follow or unfollow
 * request to viewModel.setFollowStatus with the row position. The owning fragment watches the view
 * model's follow status and redraws that position, so the adapter never redraws the button after a
 * tap.
 */
package com.gh.gamecenter.qa.search.followers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.personalhome.FollowersOrFansViewHolder;
import com.gh.gamecenter.qa.search.base.SearchResultAdapter;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FollowersSearchAdapter extends SearchResultAdapter<FollowersOrFansEntity> {
    /**
     * Kept with its concrete type so the click handlers can call setFollowStatus, which the base
     * adapter's view model type does not expose.
     */
    public final FollowersViewModel viewModel;

    public FollowersSearchAdapter(@NotNull Context context, @NotNull String entrance, @NotNull String path, @NotNull FollowersViewModel mViewModel) {
        super(context, entrance, path, mViewModel);
        this.viewModel = mViewModel;
    }

    @Override
    protected boolean areItemsTheSame(@Nullable FollowersOrFansEntity oldItem, @Nullable FollowersOrFansEntity newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(@Nullable FollowersOrFansEntity oldItem, @Nullable FollowersOrFansEntity newItem) {
        // Only ids are compared, so two entries for the same user count as having the same content
        // even if their follow state differs.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    @Override
    public void onBindItem(@NotNull RecyclerView.ViewHolder holder, final int i) {
        // Rows whose holder is not a FollowersOrFansViewHolder are left untouched.
        if (holder instanceof FollowersOrFansViewHolder) {
            final FollowersOrFansEntity entity = dataList.get(i);
            FollowersOrFansViewHolder viewHolder = ((FollowersOrFansViewHolder) holder);
            viewHolder.getBinding().setEntity(entity);
            TextView concern = viewHolder.getBinding().followerBtn;
            String id = entity.getId();
            UserManager userManager = UserManager.getInstance();

            // When the row is the logged-in user, the button shows the "myself" style and no
            // follow state is read.
            if (Intrinsics.areEqual(id, userManager.getUserId())) {
                concern.setText(R.string.myself);
                concern.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray));
                concern.setBackgroundResource(R.drawable.button_border_gray);
            } else {
                MeEntity me = entity != null ? entity.getMe() : null;
                // A missing me object or follow flag ends in a NullPointerException here rather
                // than a default state.
                Boolean isFollow = me != null ? me.isFollower() : null;
                if (isFollow == null) {
                    throw new NullPointerException();
                }

                if (isFollow) {
                    concern.setText(R.string.concerned);
                    concern.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    concern.setBackgroundResource(R.drawable.questions_detail_tag_bg);
                } else {
                    concern.setText(R.string.concern);
                    concern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    concern.setBackgroundResource(R.drawable.questions_detail_tag_bg);
                }
            }

            // The badge view is shown only when the entity has a badge. It is hidden otherwise, so
            // a recycled row does not keep the previous user's badge.
            if (entity.getBadge() != null) {
                viewHolder.getBinding().sdvUserBadge.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(viewHolder.getBinding().sdvUserBadge, entity.getBadge().getIcon());
            } else {
                viewHolder.getBinding().sdvUserBadge.setVisibility(View.GONE);
            }

            viewHolder.getBinding().sdvUserBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's confirm callback logs two tracking events tagged with this
                    // list's path, then opens the badge share page for the row's user.
                    DialogUtils.showBadgeDialog(mContext, entity.getBadge(), new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            TrackUtils2.onEvent("进入徽章墙_用户记录", "问答-搜索-用户列表", entity.getName() + "（" + entity.getId() + "）");
                            TrackUtils2.onEvent("徽章中心", "进入徽章中心", "问答-搜索-用户列表");
                            AppRouter.openBadgeShare(mContext, entity.getId(), entity.getName(), entity.getIcon());
                        }
                    });
                }
            });
            viewHolder.getBinding().followerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The follow action is wrapped in runIfLogin with this adapter's entrance, so
                    // the toggle is handed off rather than run inline.
                    CommonUtilsKt.runIfLogin(mContext, getEntrance(), new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            invoke_2();
                            // A Kotlin Function0<Unit> must return a value, so Unit.INSTANCE is
                            // returned after the work is done.
                            return Unit.INSTANCE;
                        }

                        public final void invoke_2() {
                            String id = entity.getId();
                            UserManager userManager = UserManager.getInstance();

                            // The self check is repeated at click time because the logged-in user
                            // may have changed since the row was bound. Tapping your own row does
                            // nothing.
                            if (!Intrinsics.areEqual(id, userManager.getUserId())) {

                                MeEntity me = entity != null ? entity.getMe() : null;
                                Boolean isFollow = me != null ? me.isFollower() : null;
                                if (isFollow == null) {
                                    throw new NullPointerException();
                                }
                                if (isFollow) {
                                    // Unfollowing needs confirmation in an alert dialog, while
                                    // following goes through at once.
                                    DialogUtils.showAlertDialog(mContext, "取消关注", "确定要取消关注 " + entity.getName() + " 吗？", "确定取消", "暂不取消", new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public final void onConfirm() {
                                            // The request is the negation of the current flag, so
                                            // true (following) becomes an unfollow. The position i
                                            // captured at bind time is what the fragment later
                                            // redraws.
                                            viewModel.setFollowStatus(!entity.getMe().isFollower(), entity.getId(), i);
                                        }
                                    }, null);
                                } else {
                                    viewModel.setFollowStatus(!entity.getMe().isFollower(), entity.getId(), i);
                                }
                            }
                        }
                    });
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPost(entity.getId());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches the view
        // itself.
        View view = mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false);
        FollowersOrFansItemBinding binding = FollowersOrFansItemBinding.bind(view);
        return new FollowersOrFansViewHolder(binding);
    }

    @Override
    @Nullable
    public Pair<String, Object> getSyncData(int i) {
        // No sync data is offered for any row.
        return null;
    }
}
