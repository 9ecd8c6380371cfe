/*
 * Binds user search results to rows plus one trailing footer row showing the loading, failed or
 * end-of-list state. View type 100 marks a user row and 101 the footer, which is always the last
 * position. Each user row opens the user's home page on tap, shows a badge dialog from its badge
 * area, and follows or unfollows through the shared SearchUserViewModel after requiring login,
 * updating the row's own flag from the request callback. submitData replaces the list and chooses
 * between a full redraw and inserting only the appended range.
 */
package com.gh.gamecenter.forum.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.UserSearchListItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class UserSearchAdapter extends BaseListAdapter<FollowersOrFansEntity> {
    /**
     * Passed on when a row opens a user's home page.
     */
    private final String entrance;
    /**
     * Sends follow requests and reports the current page for submitData.
     */
    private final SearchUserViewModel viewModel;

    /**
     * Holds the data binding of one user row so onBindViewHolder can reach its views.
     */
    public static final class UserViewHolder extends BaseViewHolder<Object> {
        private final UserSearchListItemBinding binding;

        public UserViewHolder(UserSearchListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final UserSearchListItemBinding getBinding() {
            return this.binding;
        }
    }

    public UserSearchAdapter(Context context, String entrance, SearchUserViewModel viewModel) {
        super(context);
        this.entrance = entrance;
        this.viewModel = viewModel;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final SearchUserViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer when there is data
        return ((Collection) this.dataList).isEmpty() ^ true ? this.dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets 101. With 3 users, position 3 is the footer and positions 0
        // to 2 are user rows.
        return position == getItemCount() + -1 ? 101 : 100;
    }

    @Override
    protected void submitData(List<FollowersOrFansEntity> updateData) {
        // oldSize ends up as the size of the list before this update, or 0 when there was none.
        List list = this.dataList;
        int oldSize = 0;
        if (!(list == null || list.isEmpty()) && this.dataList.size() > 0) {
            oldSize = 0 + this.dataList.size();
        }
        // The incoming list is copied, so later changes to updateData do not alter the rows shown.
        this.dataList = new ArrayList(updateData);
        // Notify only the appended range when the list grew
        if (oldSize == 0 || oldSize > updateData.size() || this.viewModel.getCurrentPage() == 2) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(oldSize, updateData.size() - oldSize);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The view type decides whether this position holds a user row or the footer.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 100) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            final UserSearchListItemBinding binding = viewHolder.getBinding();
            // Footer positions never reach this branch, so position is always a valid index into
            // dataList.
            final FollowersOrFansEntity entity = this.dataList.get(position);
            binding.setEntity(entity);
            binding.executePendingBindings();
            String id = entity.getId();
            UserManager im = UserManager.getInstance();
            // For the signed-in user's own row the follow label becomes a disabled tag, so one
            // cannot follow oneself.
            if (Intrinsics.areEqual(id, im.getUserId())) {
                TextView textView = binding.attentionTv;
                textView.setText("自己");
                binding.attentionTv.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_999999));
                textView = binding.attentionTv;
                textView.setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.bg_shape_f5_radius_999));
                textView = binding.attentionTv;
                textView.setEnabled(false);
            }
            // Logs the tap with a 1-based position, then opens the user's home page.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    BbsTracker.INSTANCE.logTabContent("用户tab", "", "", "", "", entity.getId(), position + 1);
                    Context mContext = UserSearchAdapter.this.mContext;
                    BrowserLauncher.openUserHomePage(mContext, entity.getId(), UserSearchAdapter.this.getEntrance(), "用户搜索");
                }
            });
            // Tapping the count area forwards to the badge area, so both open the same dialog.
            binding.followCountView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    binding.backgroundView.performClick();
                }
            });
            binding.backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    View root = binding.getRoot();
                    // The dialog shows the user's badge; confirming logs the visit and opens the
                    // badge share page.
                    DialogUtils.showBadgeDialog(root.getContext(), entity.getBadge(), new DialogUtils.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            TrackUtils2.logEvent("进入徽章墙_用户记录", "用户搜索", entity.getName() + "（" + entity.getId() + "）");
                            TrackUtils2.logEvent("徽章中心", "进入徽章中心", "用户搜索");
                            View badgeRoot = binding.getRoot();
                            Context context = badgeRoot.getContext();
                            BrowserLauncher.openBadgeShare(context, entity.getId(), entity.getName(), entity.getIcon());
                        }
                    });
                }
            });
            viewHolder.getBinding().attentionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Login comes first; the follow state is checked only after it succeeds.
                    // getMe() is used without a null check here, so every bound entity must carry
                    // it.
                    LoginUtils.requireLoginAndNavigate(UserSearchAdapter.this.mContext, "用户搜索", new LoginUtils.LoginCallback() {
                        @Override
                        public final void onLogin() {
                            if (entity.getMe().isFollower()) {
                                getViewModel().unfollowUser(entity.getId(), new Function0<Unit>() {
                                    @Override
                                    public final Unit invoke() {
                                        entity.getMe().setFollower(false);
                                        // position was captured at bind time, and this redraws
                                        // that row after the flag changes.
                                        UserSearchAdapter.this.notifyItemChanged(position);
                                        return Unit.INSTANCE;
                                    }
                                });
                                return;
                            }
                            // Only the follow path logs this tracking event.
                            BbsTracker.INSTANCE.logFollow("关注用户", "", "", entity.getId());
                            getViewModel().followUser(entity.getId(), new Function0<Unit>() {
                                @Override
                                public final Unit invoke() {
                                    entity.getMe().setFollower(true);
                                    UserSearchAdapter.this.notifyItemChanged(position);
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    });
                }
            });
        } else if (itemViewType == 101) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.initItemPadding();
            // The footer takes the base adapter's loading, failed and end-of-list flags to pick
            // its text.
            footerViewHolder.initFooterViewHolder(this.loading, this.loadFailed, this.listOver);
            footerViewHolder.hint.setTextSize(12.0f);
            footerViewHolder.hint.setTextColor(ContextCompat.getColor(this.mContext, R.color.aaaaaa));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Type 101 inflates the footer layout; any other type inflates a user row wrapped in its
        // binding.
        if (viewType == 101) {
            viewHolder = new FooterViewHolder(this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        } else {
            viewHolder = new UserViewHolder(UserSearchListItemBinding.bind(this.mLayoutInflater.inflate(R.layout.user_search_list_item, parent, false)));
        }
        return viewHolder;
    }
}
