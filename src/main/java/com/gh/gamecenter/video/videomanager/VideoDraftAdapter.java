/*
 * Renders the user's video drafts as rows followed by a single loading footer, and turns taps into
 * two actions. Tapping a row first requests storage permission, and the permission callback then
 * passes the draft to the callback supplied by the fragment. Tapping the delete control opens a
 * confirmation dialog. Its confirm button asks the view model to delete the draft on the server
 * and logs a tracking event. The footer is driven by the view model and the adapter's loading,
 * failed and finished flags.
 */
package com.gh.gamecenter.video.videomanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.CommunityVideoDraftItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoDraftAdapter extends BaseListAdapter<VideoDraftEntity> {
    /**
     * Used for delete requests and also handed to the footer holder.
     */
    public final VideoDraftViewModel viewModel;
    /**
     * Invoked with the tapped draft from the storage-permission callback.
     */
    public final Function1<VideoDraftEntity, Unit> selectCallback;
    /**
     * Category label sent with the delete tracking event.
     */
    public final String title = "草稿箱";

    @SuppressWarnings("unchecked")
    public VideoDraftAdapter(Context context, VideoDraftViewModel mViewModel, String mEntrance, Function1<? super VideoDraftEntity, Unit> selectCallback) {
        super(context);
        this.viewModel = mViewModel;
        // The wildcard type is narrowed with an unchecked cast; the callback is only ever invoked
        // with VideoDraftEntity values.
        this.selectCallback = (Function1<VideoDraftEntity, Unit>) selectCallback;
    }

    @Override
    protected boolean areContentsTheSame(VideoDraftEntity oldItem, VideoDraftEntity newItem) {
        // Compares ids only, tolerating null on either side, so two drafts with the same id count
        // as having the same content even if other fields differ.
        return kotlin.jvm.internal.Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    @Override
    public int getItemCount() {
        // One extra slot after the drafts holds the footer, and an empty list yields zero items
        // with no footer. For example, 3 drafts give 4 items, with position 3 as the footer.
        return dataList.size() > 0 ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the footer type 101; every other position is a draft row of
        // type 100.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoDraftViewHolder) {
            // The position is below dataList.size() here because the last slot is bound to a
            // FooterViewHolder and never reaches this branch.
            VideoDraftEntity draftEntity = dataList.get(position);
            VideoDraftViewHolder viewHolder = (VideoDraftViewHolder) holder;
            viewHolder.getBinding().setVideoDraft(draftEntity);

            if (draftEntity.getBbsId().length() > 0 && draftEntity.getGame() != null) { // 有论坛id，且论坛数据存在
                TextView titleText = viewHolder.getBinding().titleText;
                GameEntity gameEntity = draftEntity.getGame();
                titleText.setText(gameEntity != null ? gameEntity.getName() : null);
                titleText.setTextSize(11.0F);
                // Forum label style: 11sp text, 10dp horizontal and 6dp vertical padding, a
                // leading forum icon and a rounded background.
                titleText.setPadding(CommonUtilsKt.dpToPxFromApp(10.0F), CommonUtilsKt.dpToPxFromApp(6.0F),
                        CommonUtilsKt.dpToPxFromApp(10.0F), CommonUtilsKt.dpToPxFromApp(6.0F));
                titleText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(titleText.getContext(), R.drawable.ic_forum_label), null, null, null);
                titleText.setBackground(ContextCompat.getDrawable(titleText.getContext(), R.drawable.bg_shape_f5_radius_999));
            } else {
                // Every property styled in the other branch is reset here, because a recycled
                // holder may still carry the forum label look from an earlier draft.
                TextView titleText = viewHolder.getBinding().titleText;
                titleText.setText("未选择论坛");
                titleText.setTextSize(12.0F);
                titleText.setPadding(0, CommonUtilsKt.dpToPxFromApp(6.0F), 0, CommonUtilsKt.dpToPxFromApp(6.0F));
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                titleText.setBackgroundColor(ContextCompat.getColor(titleText.getContext(), R.color.transparent));
            }

            // 视频编辑
            holder.itemView.setOnClickListener(new DraftItemClickListener(draftEntity));

            // 草稿删除
            viewHolder.getBinding().timeText.setOnClickListener(new DeleteClickListener(draftEntity));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(viewModel, loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 101 gets a draft row, so the footer check is the only distinction
        // made.
        if (viewType != 101) {
            View draftView = mLayoutInflater.inflate(R.layout.community_video_draft_item, parent, false);
            CommunityVideoDraftItemBinding binding = CommunityVideoDraftItemBinding.bind(draftView);
            return new VideoDraftViewHolder(binding);
        } else {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    /**
     * One instance is created for each bind, so a click always carries the draft that was bound to
     * that row.
     */
    final class DraftItemClickListener implements View.OnClickListener {
        private final VideoDraftEntity entity;

        DraftItemClickListener(VideoDraftEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            // Selection is deferred to the callback handed to the permission helper instead of
            // running directly on click.
            PermissionUtils.ensureStoragePermission(mContext, new DraftItemSelectCallback(this));
        }

        /**
         * Keeps the enclosing listener so the draft can be reached when the permission helper
         * calls back.
         */
        final class DraftItemSelectCallback implements SimpleCallback {
            private final DraftItemClickListener clickListener;

            DraftItemSelectCallback(DraftItemClickListener listener) {
                this.clickListener = listener;
            }

            @Override
            public void onCallback() {
                VideoDraftAdapter.this.selectCallback.invoke(clickListener.entity);
            }
        }
    }

    final class DeleteClickListener implements View.OnClickListener {
        private final VideoDraftEntity entity;

        DeleteClickListener(VideoDraftEntity entity) {
            this.entity = entity;
        }

        @Override
        public final void onClick(View v) {
            // The cancel button gets a null listener, so only confirming has any effect.
            DialogUtils.showAlertDialog(mContext, "删除草稿",
                    "确定要删除视频草稿吗？删除之后不可恢复",
                    "确定删除", "暂时不了",
                    new DeleteConfirmListener(this),
                    null);
        }

        final class DeleteConfirmListener implements DialogUtils.ConfirmCallback {
            private final DeleteClickListener clickListener;

            DeleteConfirmListener(DeleteClickListener listener) {
                this.clickListener = listener;
            }

            @Override
            public final void onConfirm() {
                // The row disappears only after the server confirms; the view model then removes
                // the draft from its list.
                viewModel.deleteDraft(clickListener.entity.getId());
                // Logged with the adapter's title as the event category.
                TrackUtils.trackEvent("点击删除按钮", title, "", "");
            }
        }
    }
}
