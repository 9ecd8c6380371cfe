/*
 * Shows forum activities in a RecyclerView, with one footer row after the last item. Each item's
 * status label, colours and date range are chosen by comparing ExposureClock's current seconds
 * with the entity's effect and award time windows. The chosen label goes into a Ref holder handed
 * to an ActivityClickListener, so the click handler can react to it. The footer row is handed to
 * FooterViewHolder together with the view model and the loading, failed and list-over flags from
 * BaseListAdapter.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.exposure.clock.ExposureClock;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.ForumActivityItemBinding;
import com.gh.gamecenter.entity.ForumActivityEntity;
import com.ghyx.game.R;

import java.util.Collection;

import kotlin.jvm.internal.Ref;

public final class ForumActivityAdapter extends BaseListAdapter<ForumActivityEntity> {

    /**
     * Given to the footer, and read by the click listener for the current category id.
     */
    private final ForumActivityViewModel viewModel;
    /**
     * Passed on by the click listener to AppRouter when an activity opens.
     */
    private final String entrance;

    /**
     * Keeps the item binding so bind can reach statusTv, timeTv and the divider line.
     */
    public final class ActivityViewHolder extends BaseViewHolder<Object> {

        private final ForumActivityItemBinding binding;

        public ActivityViewHolder(ForumActivityItemBinding forumActivityItemBinding) {
            super(forumActivityItemBinding.getRoot());
            this.binding = forumActivityItemBinding;
        }

        public final ForumActivityItemBinding getBinding() {
            return this.binding;
        }
    }


    public ForumActivityAdapter(Context context, ForumActivityViewModel forumActivityViewModel, String entrance) {
        super(context);
        this.viewModel = forumActivityViewModel;
        this.entrance = entrance;
    }

    /**
     * Adds one footer row only when there is data. For example, 5 activities give 6 rows, while an
     * empty list gives 0 rows and no footer.
     */
    @Override
    public int getItemCount() {
        Collection collection = this.dataList;
        if (!collection.isEmpty()) {
            return this.dataList.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int i) {
        // The last position is the footer (101), and every other position is an item (100). With 5
        // activities, position 5 is 101.
        return i == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if (holder instanceof ActivityViewHolder) {
            final ForumActivityItemBinding binding = ((ActivityViewHolder) holder).getBinding();
            // The index is within dataList because the footer position arrives as a
            // FooterViewHolder, not here.
            final ForumActivityEntity forumActivityEntity = this.dataList.get(i);
            binding.setActivity(forumActivityEntity);
            // Applies the bound activity at once rather than on the next frame.
            binding.executePendingBindings();
            Boolean hideLine;
            // Only the first row hides its divider line.
            if (i == 0) {
                hideLine = true;
            } else {
                hideLine = false;
            }
            View view = binding.line;
            CommonUtilsKt.setGoneIf(view, hideLine);
            // The holder starts empty. If the current second equals a boundary, for example
            // exactly the effect start, no branch below runs and the holder stays "".
            final Ref.ObjectRef<String> statusText = new Ref.ObjectRef<>();
            statusText.element = "";
            // Compared directly with the effect and award start and end times in the branches
            // below.
            long currentSeconds = ExposureClock.INSTANCE.currentSeconds();
            // Before the effect start, the row gets the gray background with white text, plus the
            // effect date range.
            if (currentSeconds < forumActivityEntity.getEffectTime().getStart()) {
                statusText.element = "未开始";
                TextView statusTv = binding.statusTv;
                statusTv.setText("未开始");
                binding.statusTv.setTextColor(CommonUtilsKt.getAppColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.bg_forum_activity_status_gray);
                // Both dates use the "yyyy.MM.dd" pattern and are joined with " 至 ", the same as
                // in the later branches.
                String startDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getStart(), "yyyy.MM.dd");
                String endDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getEnd(), "yyyy.MM.dd");
                TextView timeTv = binding.timeTv;
                StringBuilder sb = new StringBuilder();
                sb.append(startDate);
                sb.append(" 至 ");
                sb.append(endDate);
                timeTv.setText(sb.toString());
            } else if (currentSeconds > forumActivityEntity.getEffectTime().getStart()
                    && (currentSeconds < forumActivityEntity.getEffectTime().getEnd()
                    || forumActivityEntity.getEffectTime().getEnd() == 0)) {
                // An end time of 0 marks an activity without a deadline
                statusText.element = "进行中";
                TextView statusTv = binding.statusTv;
                statusTv.setText("进行中");
                binding.statusTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                binding.statusTv.setBackgroundResource(R.drawable.bg_forum_activity_status_blue);
                forumActivityEntity.getEffectTime().getEnd();
                // With no deadline, timeTv shows a fixed label instead of a date range.
                if (forumActivityEntity.getEffectTime().getEnd() == 0) {
                    TextView timeTv = binding.timeTv;
                    timeTv.setText("长期有效");
                } else {
                    String startDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getStart(), "yyyy.MM.dd");
                    String endDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getEnd(), "yyyy.MM.dd");
                    TextView timeTv = binding.timeTv;
                    StringBuilder sb = new StringBuilder();
                    sb.append(startDate);
                    sb.append(" 至 ");
                    sb.append(endDate);
                    timeTv.setText(sb.toString());
                }
            } else if (currentSeconds > forumActivityEntity.getEffectTime().getEnd()
                    && currentSeconds < forumActivityEntity.getAwardTime().getStart()) {
                // Between the effect end and the award start, the row uses the blue style but
                // still shows the effect dates, not the award dates.
                statusText.element = "正在评奖";
                TextView statusTv = binding.statusTv;
                statusTv.setText("正在评奖");
                binding.statusTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                binding.statusTv.setBackgroundResource(R.drawable.bg_forum_activity_status_blue);
                String startDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getStart(), "yyyy.MM.dd");
                String endDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getEnd(), "yyyy.MM.dd");
                TextView timeTv = binding.timeTv;
                StringBuilder sb = new StringBuilder();
                sb.append(startDate);
                sb.append(" 至 ");
                sb.append(endDate);
                timeTv.setText(sb.toString());
            } else if (currentSeconds > forumActivityEntity.getAwardTime().getStart()
                    && currentSeconds < forumActivityEntity.getAwardTime().getEnd()) {
                // Within the award window, the row also keeps the blue style and the effect date
                // range.
                statusText.element = "奖励发放中";
                TextView statusTv = binding.statusTv;
                statusTv.setText("奖励发放中");
                binding.statusTv.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                binding.statusTv.setBackgroundResource(R.drawable.bg_forum_activity_status_blue);
                String startDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getStart(), "yyyy.MM.dd");
                String endDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getEnd(), "yyyy.MM.dd");
                TextView timeTv = binding.timeTv;
                StringBuilder sb = new StringBuilder();
                sb.append(startDate);
                sb.append(" 至 ");
                sb.append(endDate);
                timeTv.setText(sb.toString());
            } else if (currentSeconds > forumActivityEntity.getAwardTime().getEnd()) {
                // After the award end, the row returns to the gray style with white text.
                statusText.element = "已结束";
                TextView statusTv = binding.statusTv;
                statusTv.setText("已结束");
                binding.statusTv.setTextColor(CommonUtilsKt.getAppColor(R.color.white));
                binding.statusTv.setBackgroundResource(R.drawable.bg_forum_activity_status_gray);
                String startDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getStart(), "yyyy.MM.dd");
                String endDate = TimeUtils.formatDate(forumActivityEntity.getEffectTime().getEnd(), "yyyy.MM.dd");
                TextView timeTv = binding.timeTv;
                StringBuilder sb = new StringBuilder();
                sb.append(startDate);
                sb.append(" 至 ");
                sb.append(endDate);
                timeTv.setText(sb.toString());
            }
            // A new listener is made on each bind, capturing this row's entity and the holder just
            // filled.
            binding.getRoot().setOnClickListener(new ActivityClickListener(forumActivityEntity, statusText, this, i));
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(this.viewModel, this.loading, this.loadFailed, this.listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseViewHolder activityViewHolder;
        // Every view type except 101 inflates the activity item layout.
        if (i != 101) {
            ViewDataBinding binding = DataBindingUtil.inflate(this.mLayoutInflater, R.layout.forum_activity_item, viewGroup, false);
            activityViewHolder = new ActivityViewHolder((ForumActivityItemBinding) binding);
        } else {
            // The footer inflates refresh_footerview without data binding.
            activityViewHolder = new FooterViewHolder(this.mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false));
        }
        return activityViewHolder;
    }

    /**
     * Read by ActivityClickListener when it opens the activity page.
     */
    public final String getEntrance() {
        return this.entrance;
    }

    /**
     * Read by ActivityClickListener for the category id used in tracking and routing.
     */
    public final ForumActivityViewModel getViewModel() {
        return this.viewModel;
    }
}
