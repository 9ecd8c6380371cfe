/*
 * Lists version-request vote options, each with a bar scaled against the first option. A trailing
 * footer row shows loading, a retry prompt, or, once the base list reports the end, an add-option
 * button. Item rows read mEntityList, and the footer reads the base class's mIsNetworkError and
 * mIsOver flags. Tapping an open option hands its id to the OnRequestCallBackListener, while a
 * closed option opens its linked game, article or other link; recordVote updates counts locally
 * after a vote and redraws the list.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.VoteViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.VersionVoteEntity;
import com.ghyx.game.R;

import java.util.List;

public class VoteAdapter extends ListAdapter<VersionVoteEntity> {

    private OnRequestCallBackListener callbackListener;
    private OnAddVoteListener addVoteListener;
    /**
     * 65% of the screen width in pixels; for example, 1080 gives 702.
     */
    private float maxProgressWidth;

    public VoteAdapter(Context context, OnRequestCallBackListener listener, OnAddVoteListener addVoteListener) {
        super(context);
        callbackListener = listener;
        this.addVoteListener = addVoteListener;
        maxProgressWidth = (float) (mContext.getResources().getDisplayMetrics().widthPixels * 0.65);
    }

    @Override
    protected boolean areItemsTheSame(final VersionVoteEntity item, final VersionVoteEntity model) {
        // A null or empty id never matches, so such items always count as different.
        return !TextUtils.isEmpty(item.getId())
                && item.getId().equals(model.getId());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the footer row, as assigned by getItemViewType.
        if (viewType == 0) {
            View v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(v);
        }
        View v = mLayoutInflater.inflate(R.layout.vote_item, parent, false);
        return new VoteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VoteViewHolder) {
            final VoteViewHolder viewHolder = (VoteViewHolder) holder;
            final VersionVoteEntity model = mEntityList.get(position);
            // Open options show whether the user has voted; closed options show a link action
            // instead.
            if (model.getOpen()) {
                MeEntity me = model.getMe();
                // A missing MeEntity is treated as not yet voted.
                if (me != null && me.isVersionRequested()) {
                    viewHolder.voteBtn.setBackgroundResource(R.drawable.border_suggest_bg);
                    viewHolder.voteBtn.setTextColor(ContextCompat.getColor(mContext, R.color.content));
                    viewHolder.voteBtn.setText(R.string.voted);
                    viewHolder.voteBtn.setEnabled(false);
                } else {
                    viewHolder.voteBtn.setBackgroundResource(R.drawable.button_normal_style);
                    viewHolder.voteBtn.setTextColor(0xFFFFFFFF);
                    viewHolder.voteBtn.setText(R.string.vote);
                    viewHolder.voteBtn.setEnabled(true);
                }
            } else {
                if ("game".equals(model.getLink().getType())) {
                    viewHolder.voteBtn.setText(R.string.download);
                } else {
                    viewHolder.voteBtn.setText(R.string.libao_check);
                }
                viewHolder.voteBtn.setBackgroundResource(R.drawable.button_normal_style);
                viewHolder.voteBtn.setTextColor(0xFFFFFFFF);
                viewHolder.voteBtn.setEnabled(true);
            }


            final View progressbar = viewHolder.progressbar;
            ViewGroup.LayoutParams params = progressbar.getLayoutParams();
            // The first row gets the full width and the others scale by their count over the first
            // row's count. For example, 10 against 40 gives 0.25, so the bar is 175 px when the
            // full width is 702.
            if (position > 0) {
                float allNum = mEntityList.get(0).getNum();
                float percent = model.getNum() / allNum;
                params.width = (int) (maxProgressWidth * percent);
            } else {
                params.width = (int) maxProgressWidth;
            }

            if (!TextUtils.isEmpty(model.getReply())) {
                viewHolder.voteReply.setText(Html.fromHtml(mContext.getString(R.string.vote_reply, model.getReply())));
                viewHolder.voteReply.setVisibility(View.VISIBLE);
            } else {
                viewHolder.voteReply.setVisibility(View.GONE);
            }

            viewHolder.name.setText(model.getName());
            viewHolder.count.setText(mContext.getString(R.string.vote_count, model.getNum()));
            progressbar.setLayoutParams(params);
            viewHolder.voteBtn.setOnClickListener(view -> onVoteClick(model, view));
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    private void onVoteClick(VersionVoteEntity model, View view) {
        if (model.getOpen()) {//投票
            callbackListener.loadDone(model.getId());
        } else {//跳转到投票中的游戏或文章链接
            LinkEntity link = model.getLink();
            // A null type becomes "" because a switch on a null String throws; it then falls
            // through to openLink.
            String type = link.getType() == null ? "" : link.getType();
            switch (type) {
                case "game":
                    GameDetailActivity.startWithGameId(mContext, link.getLink(), "(游戏求版本)");
                    break;
                case "article":
                    mContext.startActivity(NewsDetailActivity.createIntent(mContext, link.getLink(), "(游戏求版本)"));
                    break;
                default:
                    DirectUtils.openLink(mContext, link, "(游戏求版本)", "");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the footer; all other rows are items.
        if (position == getItemCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; a null or empty list gives zero rows, so no footer shows
        // either.
        return (mEntityList == null || mEntityList.isEmpty()) ? 0 : mEntityList.size() + 1;
    }

    private void bindFooter(FooterViewHolder holder) {
        // A network error takes priority over the end-of-list state.
        if (mIsNetworkError) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_failed_retry);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(true);
        } else if (mIsOver) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText("添加选项");
            int interval = DisplayUtils.dpToPx(mContext, 7f);
            // 7dp of vertical and 14dp of horizontal padding around the add-option label.
            holder.hint.setPadding(2 * interval, interval, 2 * interval, interval);
            holder.hint.setBackgroundResource(R.drawable.border_suggest_bg);
            holder.itemView.setClickable(false);
            // Setting a click listener makes the view clickable again, so a tap reaches
            // onFooterClick despite the line above.
            holder.itemView.setOnClickListener(this::onFooterClick);
        } else {
            holder.loading.setVisibility(View.VISIBLE);
            holder.hint.setText(R.string.loading);
            holder.hint.setBackgroundDrawable(new ColorDrawable(0));
            holder.itemView.setClickable(false);
        }
    }

    private void onFooterClick(View view) {
        addVoteListener.onAddVote();
    }

    /**
     * id must be non-null. The shared MeEntity marks the option as voted, so binding then shows
     * the disabled voted button.
     */
    public void recordVote(boolean newItem, String id, String name) {
        MeEntity me = new MeEntity();
        me.setVersionRequested(true);
        if (newItem) {
            boolean isExist = false;
            for (VersionVoteEntity item : mEntityList) {
                if (id.equals(item.getId())) {
                    item.setNum(item.getNum() + 1);
                    item.setMe(me);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // An unknown id is appended with a count of 1, and only this case calls the
                // no-argument loadDone.
                VersionVoteEntity item = new VersionVoteEntity();
                item.setMe(me);
                item.setId(id);
                item.setName(name);
                item.setNum(1);
                mEntityList.add(item);
                callbackListener.loadDone();
            }
        } else {
            // If no option matches, nothing changes, but the list is still redrawn.
            for (VersionVoteEntity item : mEntityList) {
                if (id.equals(item.getId())) {
                    item.setNum(item.getNum() + 1);
                    item.setMe(me);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<VersionVoteEntity> getEntities() {
        // Returns the live list, so a caller's edits show up after the next notify.
        return mEntityList;
    }

    public interface OnAddVoteListener {
        void onAddVote();
    }
}
