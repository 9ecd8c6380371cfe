/*
 * Shows the tag groups plus one extra trailing item that opens AskTabOrderActivity for reordering.
 * getItemCount adds the extra slot only when the list is non-empty, so an empty or unset list
 * shows nothing at all. Binding tells the two kinds of item apart by comparing the position with
 * the last index. Each click logs an analytics event with the community name before it starts the
 * matching screen.
 */
package com.gh.gamecenter.qa.askcolumn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.AnalyticsUtils;
import com.gh.gamecenter.databinding.AskColumnTagItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity;
import com.gh.gamecenter.qa.column.order.AskTabOrderActivity;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public final class AskColumnTagAdapter extends BaseRecyclerAdapter<AskColumnTagAdapter.ViewHolder> {

    /**
     * The list given to setData, kept by reference; setData is its only writer here.
     */
    private List<AskTagGroupsEntity> tagGroups;

    public AskColumnTagAdapter(Context context) {
        super(context);
    }

    public final void setData(List<AskTagGroupsEntity> listData) {
        Intrinsics.checkNotNullParameter(listData, "listData");
        tagGroups = TypeIntrinsics.asMutableList(listData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        AskTagGroupsEntity tagGroup;

        // The last position is the synthetic item. For three tag groups getItemCount is 4, and
        // position 3 gets a new entity built here instead of one taken from the list.
        if (position == getItemCount() - 1) {
            tagGroup = new AskTagGroupsEntity();
            tagGroup.setName("调整排序");
            tagGroup.setIcon("res:///2131230829");
        } else {
            tagGroup = this.tagGroups != null ? tagGroups.get(position) : null;
        }

        holder.getBinding().setTagGroups(tagGroup);

        // Captured so the click listener, which runs later, sees the group bound here.
        final AskTagGroupsEntity finalTagGroup = tagGroup;

        // 导流打点
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // position is the value captured at bind time and is compared with the item count
                // at click time. Both branches log under the same page label, with the community
                // name as the first parameter.
                if (position == getItemCount() - 1) {
                    Context context = mContext;
                    String[] params = new String[2];
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    params[0] = userManager.getCommunity().getName();
                    params[1] = "专栏-调整排序";
                    AnalyticsUtils.logEvent(context, "问答页面", params);
                    mContext.startActivity(AskTabOrderActivity.newIntent(mContext));
                } else {
                    Context context = mContext;
                    String[] params = new String[2];
                    UserManager userManager = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
                    params[0] = userManager.getCommunity().getName();
                    StringBuilder sb = new StringBuilder();
                    // The second parameter is a fixed prefix plus the group name; a null group
                    // appends the text "null".
                    params[1] = sb.append("专栏-").append(finalTagGroup != null ? finalTagGroup.getName() : null).toString();
                    AnalyticsUtils.logEvent(context, "问答页面", params);
                    AskColumnDetailActivity.IntentFactory factory = AskColumnDetailActivity.factory;
                    Context context2 = mContext;
                    AskTagGroupsEntity loveGroups = finalTagGroup;
                    // Throws if no group was bound, which can happen only when the list was unset.
                    Intrinsics.checkNotNull(loveGroups);
                    UserManager userManager1 = UserManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(userManager1, "UserManager.getInstance()");
                    CommunityEntity entity = userManager1.getCommunity();
                    Intrinsics.checkNotNullExpressionValue(entity, "UserManager.getInstance().community");
                    // Opens the detail screen for this group and the current community, passing
                    // the two trailing strings to the factory.
                    context2.startActivity(factory.createIntent(context2,loveGroups , entity, "","问答-专栏"));
                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View root = mLayoutInflater.inflate(R.layout.ask_column_tag_item, parent, false);
        AskColumnTagItemBinding binding = AskColumnTagItemBinding.bind(root);
        Intrinsics.checkNotNullExpressionValue(binding, "bind");
        return new ViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        // The +1 is the trailing item. A null or empty list gives 0, so the trailing item never
        // appears on its own.
        return (tagGroups != null && tagGroups.size() > 0) ? tagGroups.size() + 1 : 0;
    }

    /**
     * Holds the data binding made in onCreateViewHolder so that each bind can set the tag group on
     * it.
     */
    public static final class ViewHolder extends BaseViewHolder<Object> {

        private final AskColumnTagItemBinding binding;

        public ViewHolder(AskColumnTagItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final AskColumnTagItemBinding getBinding() { return this.binding; }
    }
}
