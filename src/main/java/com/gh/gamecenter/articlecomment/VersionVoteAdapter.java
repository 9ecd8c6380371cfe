/*
 * Shows the version-request vote list with a footer row. Each entry gets a bar sized relative to
 * the first entry's count and a button whose label and action depend on whether voting is open.
 * Open entries let the user vote once, closed entries link to a game, an article or another routed
 * target. Once the list is over, the footer becomes an add-option button. addVote updates counts
 * in place after a vote so the list redraws without a reload.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.VoteViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.ghyx.game.R;

import java.util.List;

public class VersionVoteAdapter extends BaseListAdapter<VersionVoteEntity> {

    private LoadCallback loadListener;
    private AddOptionListener addListener;
    /**
     * Full bar length in pixels, e.g. a 1080px-wide screen gives 702.
     */
    private float barWidth;

    public VersionVoteAdapter(Context context, LoadCallback loadListener, AddOptionListener addListener) {
        super(context);
        this.loadListener = loadListener;
        this.addListener = addListener;
        //投票进度条最长长度为屏幕宽度的65%
        barWidth = (float) (mContext.getResources().getDisplayMetrics().widthPixels * 0.65);
    }

    @Override
    protected boolean areItemsTheSame(VersionVoteEntity oldItem, VersionVoteEntity newItem) {
        // Entries with an empty id never count as the same item, even when both ids are empty.
        return !TextUtils.isEmpty(oldItem.getId()) &&
                oldItem.getId().equals(newItem.getId());
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; an empty or null list shows nothing, footer included.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the footer at the last index; all other rows are vote items of type 1.
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteViewHolder) {
            VoteViewHolder voteViewHolder = (VoteViewHolder) holder;
            VersionVoteEntity entity = dataList.get(position);
            if (entity.getOpen()) {
                MeEntity me = entity.getMe();
                // No user record, or one without a request, leaves the vote button active;
                // otherwise it shows voted and is disabled.
                if (me == null || !me.isVersionRequested()) {
                    voteViewHolder.voteBtn.setBackgroundResource(R.drawable.button_normal_style);
                    voteViewHolder.voteBtn.setTextColor(Color.WHITE);
                    voteViewHolder.voteBtn.setText(R.string.vote);
                    voteViewHolder.voteBtn.setEnabled(true);
                } else {
                    voteViewHolder.voteBtn.setBackgroundResource(R.drawable.border_suggest_bg);
                    voteViewHolder.voteBtn.setTextColor(ContextCompat.getColor(mContext, R.color.content));
                    voteViewHolder.voteBtn.setText(R.string.voted);
                    voteViewHolder.voteBtn.setEnabled(false);
                }
            } else {
                // For a closed entry, only a "game" link type gets the download label; every other
                // type gets the view label.
                if ("game".equals(entity.getLink().getType())) {
                    voteViewHolder.voteBtn.setText(R.string.download);
                } else {
                    voteViewHolder.voteBtn.setText(R.string.libao_check);
                }
                voteViewHolder.voteBtn.setBackgroundResource(R.drawable.button_normal_style);
                voteViewHolder.voteBtn.setTextColor(Color.WHITE);
                voteViewHolder.voteBtn.setEnabled(true);
            }

            View progressbar = voteViewHolder.progressbar;
            ViewGroup.LayoutParams lp = progressbar.getLayoutParams();
            // Bars are scaled against the first entry's count, and the first entry always gets the
            // full width. E.g. counts 200 and 50 with barWidth 702 → the second bar is 175px.
            if (position > 0) {
                float maxCount = dataList.get(0).getNum();
                float currentCount = entity.getNum();
                float ratio = currentCount / maxCount;
                lp.width = (int) (ratio * barWidth);
            } else {
                lp.width = (int) barWidth;
            }

            if (!TextUtils.isEmpty(entity.getReply())) {
                voteViewHolder.voteReply.setText(Html.fromHtml(mContext.getString(R.string.vote_reply, entity.getReply())));
                voteViewHolder.voteReply.setVisibility(View.VISIBLE);
            } else {
                voteViewHolder.voteReply.setVisibility(View.GONE);
            }
            voteViewHolder.name.setText(entity.getName());
            voteViewHolder.count.setText(mContext.getString(R.string.vote_count, entity.getNum()));
            progressbar.setLayoutParams(lp);
            voteViewHolder.voteBtn.setOnClickListener(v -> this.onVoteClick(entity, v));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }

    }

    /**
     * `loadFailed` is checked before `listOver`, so a failure shows retry even when the list is
     * complete.
     */
    private void bindFooter(FooterViewHolder holder) {
        if (loadFailed) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_failed_retry);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(true);
        } else if (listOver) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText("添加选项");
            final int padding = DensityUtils.dip2px(mContext, 7f);
            holder.hint.setPadding(padding * 2, padding, padding * 2, padding);
            holder.hint.setBackgroundResource(R.drawable.border_suggest_bg);
            // setOnClickListener makes the view clickable again, so after this line the footer
            // does respond and calls onAddOption.
            holder.itemView.setClickable(false);
            holder.itemView.setOnClickListener(this::onAddOption);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.loading);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(false);
        }
    }

    private void onAddOption(View v) {
        addListener.onAddOption();
    }

    /**
     * An open entry hands its id to loadDone for the vote to be sent. A closed entry opens its
     * link by type, and a null type goes to the default router.
     */
    private void onVoteClick(VersionVoteEntity entity, View v) {
        if (entity.getOpen()) {
            loadListener.loadDone(entity.getId());
        } else {
            LinkEntity link = entity.getLink();
            switch (link.getType() == null ? "" : link.getType()) {
                case "game":
                    GameDetailActivity.startWithGameId(mContext, link.getLink(), "(游戏求版本)");
                    break;
                case "article":
                    mContext.startActivity(NewsDetailActivity.createIntent(mContext, link.getLink(), "(游戏求版本)"));
                    break;
                default:
                    AppRouter.openLinkEntity(mContext, link, "(游戏求版本)", "");
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        }
        return new VoteViewHolder(mLayoutInflater.inflate(R.layout.vote_item, parent, false));
    }

    public List<VersionVoteEntity> getEntities() {
        return dataList;
    }

    /**
     * Bumps the matching entry by one and marks it voted by the user. When `isExist` is set and no
     * entry has the id, a new entry with count 1 is appended and loadDone() is called. When
     * `isExist` is false, an unknown id changes nothing. The whole list is redrawn either way.
     */
    public void addVote(boolean isExist, String versionId, String versionName) {
        MeEntity meEntity = new MeEntity();
        meEntity.setVersionRequested(true);
        if (isExist) {
            boolean hasExist = false;
            for (VersionVoteEntity entity : dataList) {
                if (versionId.equals(entity.getId())) {
                    entity.setNum(entity.getNum() + 1);
                    entity.setMe(meEntity);
                    hasExist = true;
                    break;
                }
            }
            if (!hasExist) {
                final VersionVoteEntity versionVoteEntity = new VersionVoteEntity();
                versionVoteEntity.setMe(meEntity);
                versionVoteEntity.setId(versionId);
                versionVoteEntity.setName(versionName);
                versionVoteEntity.setNum(1);
                dataList.add(versionVoteEntity);
                loadListener.loadDone();
            }
        } else {
            for (VersionVoteEntity entity : dataList) {
                if (versionId.equals(entity.getId())) {
                    entity.setNum(entity.getNum() + 1);
                    entity.setMe(meEntity);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public interface AddOptionListener {
        void onAddOption();
    }

}
