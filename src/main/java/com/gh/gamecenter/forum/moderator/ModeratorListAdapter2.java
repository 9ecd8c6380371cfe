/*
 * Shows a list of moderator tasks in a RecyclerView. The caller passes task entities to
 * setTaskList, which replaces the adapter's own list and redraws it. Each row is inflated from one
 * layout and filled from one entity. The row's button is styled by whether the task is finished
 * and is wired to that task's own click action.
 */
package com.gh.gamecenter.forum.moderator;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.ItemModeratorTaskBinding;
import com.gh.gamecenter.entity.ApplyModeratorTaskEntity;
import com.ghyx.game.R;

import java.util.ArrayList;

import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class ModeratorListAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list, filled by setTaskList. Its size is the item count and its indexes
     * match adapter positions.
     */
    private final ArrayList<ApplyModeratorTaskEntity> taskList;

    /**
     * Keeps the generated binding of one task row, so onBindViewHolder reaches the row's views
     * without findViewById lookups.
     */
    public static final class ModeratorTaskViewHolder extends BaseViewHolder<ApplyModeratorTaskEntity> {
        private final ItemModeratorTaskBinding binding;

        public ModeratorTaskViewHolder(ItemModeratorTaskBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemModeratorTaskBinding getBinding() {
            return this.binding;
        }
    }

    public ModeratorListAdapter2(Context context) {
        super(context);
        this.taskList = new ArrayList<>();
    }

    /**
     * Copies the elements of data into the adapter's own list, so later changes to the caller's
     * list only show after another call. data must not be null, since addAll would throw. The
     * whole list is redrawn rather than diffed.
     */
    public final void setTaskList(ArrayList<ApplyModeratorTaskEntity> data) {
        this.taskList.clear();
        this.taskList.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.taskList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds this holder type, so in practice this check passes for
        // every row.
        if (holder instanceof ModeratorListAdapter2.ModeratorTaskViewHolder) {
            Object task = this.taskList.get(position);
            ApplyModeratorTaskEntity taskEntity = (ApplyModeratorTaskEntity) task;
            ItemModeratorTaskBinding binding = ((ModeratorListAdapter2.ModeratorTaskViewHolder) holder).getBinding();
            TextView textView = binding.taskNameTv;
            textView.setText(taskEntity.getTaskName());
            binding.taskIconIv.setImageDrawable(CommonUtilsKt.getAppDrawable(taskEntity.getTaskIcon()));
            textView = binding.finishTv;
            // A finished task gets the disabled background, grey text and the completed label. An
            // unfinished task gets the login-button background, white text and the to-do label.
            // The task's click action is attached in both cases.
            textView.setBackground(CommonUtilsKt.getAppDrawable(taskEntity.getFinishedTask() ? R.drawable.bg_moderator_task_disabled : R.drawable.login_btn_bg));
            textView = binding.finishTv;
            textView.setText(taskEntity.getFinishedTask() ? "已完成" : "去完成");
            binding.finishTv.setTextColor(CommonUtilsKt.getAppColor(taskEntity.getFinishedTask() ? R.color.text_999999 : R.color.white));
            binding.finishTv.setOnClickListener(taskEntity.getTaskAction());
            // Both branches set visibility because rows are recycled: a row that showed a
            // description must be hidden again when its new task has none. TextUtils.isEmpty
            // treats a null description as empty.
            if (!TextUtils.isEmpty(taskEntity.getTaskDescription())) {
                textView = binding.taskDesTv;
                textView.setVisibility(View.VISIBLE);
                textView = binding.taskDesTv;
                textView.setText(taskEntity.getTaskDescription());
            } else {
                textView = binding.taskDesTv;
                textView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself. viewType
        // is ignored because there is only one row layout.
        View itemView = mLayoutInflater.inflate(R.layout.item_moderator_task, parent, false);
        return new ModeratorListAdapter2.ModeratorTaskViewHolder(ItemModeratorTaskBinding.bind(itemView));
    }
}
