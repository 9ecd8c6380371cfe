/*
 * Shows a paged list of users, followers or followings, with a footer row, and lets the viewer
 * follow or unfollow each one. Rows are bound from the base adapter's dataList. The follow button
 * runs through a login check and, for an unfollow, a confirm dialog, then asks the view model to
 * change the state for that row's position. The footer row gets the base adapter's loading, failed
 * and over flags along with the view model. Tapping a row opens the user's home page. Tapping the
 * avatar opens a badge dialog whose confirm fires the optional listener and then opens the badge
 * wall.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.AppRouter;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FollowersOrFansAdapter extends BaseListAdapter<FollowersOrFansEntity> {
    /**
     * Passed on to the user home page when a row is tapped.
     */
    private final String entrance;
    /**
     * Receives follow and unfollow requests and is also handed to the footer holder.
     */
    private final FollowersOrFansViewModel viewModel;
    /**
     * Optional, and set by the fragment. It is called only from the badge dialog's confirm, before
     * the badge wall opens.
     */
    private Function1<? super FollowersOrFansEntity, Unit> itemClickListener;

    public FollowersOrFansAdapter(Context context, FollowersOrFansViewModel mViewModel, String entrance) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mViewModel, "mViewModel");
        Intrinsics.checkNotNullParameter(entrance, "entrance");
        this.viewModel = mViewModel;
        this.entrance = entrance;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 20 users give 21 items. A null or empty list gives 0,
        // so not even the footer is shown.
        return this.dataList != null && !this.dataList.isEmpty() ? this.dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last slot is the footer (101) and every other slot is a user row (100). With 20
        // users, positions 0 to 19 are rows and 20 is the footer.
        return position == this.getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof FollowersOrFansViewHolder) {
            // Because the footer is last, row positions line up one to one with dataList indexes.
            FollowersOrFansEntity entity = (FollowersOrFansEntity) this.dataList.get(position);
            final FollowersOrFansViewHolder viewHolder = (FollowersOrFansViewHolder) holder;
            viewHolder.getBinding().setEntity(entity);
            View view = viewHolder.getBinding().divider;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.divider");
            // Visibility 8 (GONE) hides the divider on the first row and 0 (VISIBLE) shows it on
            // the others, so lines appear only between rows.
            view.setVisibility(position == 0 ? 8 : 0);
            viewHolder.getBinding().avatarBorder.display(entity.getBorder(), entity.getIcon(), entity.getAuth().getIcon());
            // This time text view is used as the follow button.
            final TextView followText = viewHolder.getBinding().timeText;
            // The viewer's own entry gets a fixed grey label, and the click action below does
            // nothing for it.
            boolean isSelf = Intrinsics.areEqual(entity.getId(), UserManager.getInstance().getUserId());
            if (isSelf) {
                followText.setText(R.string.myself);
                followText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.text_999999));
            } else {
                // For anyone else, the label follows the viewer's relation: already following
                // shows a grey label, otherwise a theme-coloured call to follow.
                boolean isFollower = entity.getMe().isFollower();
                if (isFollower) {
                    followText.setText(R.string.concerned);
                    followText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, R.color.text_999999));
                } else {
                    followText.setText(R.string.concern);
                    followText.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                }
            }

            viewHolder.getBinding().timeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    final Context context = FollowersOrFansAdapter.this.mContext;
                    Intrinsics.checkNotNullExpressionValue(context, "mContext");
                    Function0 loginAction = new Function0() {
                        @Override
                        public Object invoke() {
                            this.invokeAction();
                            return Unit.INSTANCE;
                        }

                        public final void invokeAction() {
                            // Re-checked when the action runs rather than reusing the bind-time
                            // value, so the user id current at click time decides.
                            final boolean isMine = Intrinsics.areEqual(entity.getId(), UserManager.getInstance().getUserId());
                            if (!isMine) {
                                boolean isFollower = entity.getMe().isFollower();
                                if (isFollower) {
                                    // Unfollowing needs confirmation in a dialog. Following
                                    // happens at once.
                                    DialogUtils.showAlertDialog(FollowersOrFansAdapter.this.mContext, "取消关注", "确定要取消关注 " + entity.getName() + " 吗？", "确定取消", "暂不取消", new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public final void onConfirm() {
                                            // Passes the negation of the current state, which is
                                            // false here, so this is an unfollow. The position
                                            // lets the view model report which row to redraw; the
                                            // fragment turns that into notifyItemChanged.
                                            FollowersOrFansAdapter.this.getViewModel().followOrUnfollow(!entity.getMe().isFollower(), entity.getId(), position);
                                        }
                                    }, null);
                                } else {
                                    // The viewer is not following, so this passes true and follows
                                    // without a dialog.
                                    FollowersOrFansAdapter.this.getViewModel().followOrUnfollow(!entity.getMe().isFollower(), entity.getId(), position);
                                }
                            }

                        }
                    };
                    // The follow or unfollow action runs only through runIfLogin, tagged with this
                    // tracking label.
                    CommonUtilsKt.runIfLogin(context, "个人主页-粉丝-[关注]", (Function0) loginAction);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context context = FollowersOrFansAdapter.this.mContext;
                    Intrinsics.checkNotNullExpressionValue(context, "mContext");
                    // Tapping the whole row opens that user's home page, passing this adapter's
                    // entrance and a fixed path label.
                    AppRouter.startUserHomeActivity(context, entity.getId(), FollowersOrFansAdapter.this.getEntrance(), "个人主页-粉丝及关注页面");
                }
            });
            // The avatar view shows the badge icon when the entity has a badge and is hidden when
            // it has none.
            if (entity.getBadge() != null) {
                ImageView badgeView = viewHolder.getBinding().avatar;
                Intrinsics.checkNotNullExpressionValue(badgeView, "holder.binding.sdvUserBadge");
                badgeView.setVisibility(View.VISIBLE);
                ImageUtils.display(viewHolder.getBinding().avatar, entity.getBadge().getIcon());
            } else {
                ImageView badgeView = viewHolder.getBinding().avatar;
                Intrinsics.checkNotNullExpressionValue(badgeView, "holder.binding.sdvUserBadge");
                badgeView.setVisibility(View.GONE);
            }

            viewHolder.getBinding().avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // On confirm, the item listener runs first (the fragment logs tracking events
                    // there), then the badge wall opens with the user's id, name and icon.
                    DialogUtils.showBadgeDialog(FollowersOrFansAdapter.this.mContext, entity.getBadge(), new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            Function1<FollowersOrFansEntity, Unit> listener = FollowersOrFansAdapter.this.getItemClickListener();
                            if (listener != null) {
                                Intrinsics.checkNotNullExpressionValue(entity, "entity");
                                listener.invoke(entity);
                            }

                            Context context = FollowersOrFansAdapter.this.mContext;
                            Intrinsics.checkNotNullExpressionValue(context, "mContext");
                            AppRouter.startBadgeWallActivity(context, entity.getId(), entity.getName(), entity.getIcon());
                        }
                    });
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(this.viewModel, this.loading, this.loadFailed, this.listOver);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object viewHolder;
        // Any view type other than 101 gets a user row, so only the footer type inflates the
        // footer layout.
        if (viewType != 101) {
            View view = this.mLayoutInflater.inflate(R.layout.followers_or_fans_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…fans_item, parent, false)");
            FollowersOrFansItemBinding binding = FollowersOrFansItemBinding.bind(view);
            Intrinsics.checkNotNullExpressionValue(binding, "FollowersOrFansItemBinding.bind(view)");
            viewHolder = new FollowersOrFansViewHolder(binding);
        } else {
            View footerView = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            Intrinsics.checkNotNullExpressionValue(footerView, "mLayoutInflater.inflate(…ooterview, parent, false)");
            viewHolder = new FooterViewHolder(footerView);
        }

        return (RecyclerView.ViewHolder) viewHolder;
    }

    @Override
    protected boolean areItemsTheSame(FollowersOrFansEntity oldItem, FollowersOrFansEntity newItem) {
        // Rows count as the same item only when the whole entities are equal.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(FollowersOrFansEntity oldItem, FollowersOrFansEntity newItem) {
        // Contents are compared by id alone, with null allowed on either side, so two entries with
        // the same id count as unchanged.
        String oldId = oldItem != null ? oldItem.getId() : null;
        String newId = newItem != null ? newItem.getId() : null;
        return Intrinsics.areEqual(oldId, newId);
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final FollowersOrFansViewModel getViewModel() {
        return this.viewModel;
    }

    public final Function1<FollowersOrFansEntity, Unit> getItemClickListener() {
        return (Function1<FollowersOrFansEntity, Unit>) this.itemClickListener;
    }

    /**
     * Accepts null, which turns off the callback fired from the badge dialog.
     */
    public final void setItemClickListener(Function1<? super FollowersOrFansEntity, Unit> listener) {
        this.itemClickListener = listener;
    }
}
