/*
 * Binds answers into a list that ends with one footer row showing loading, failure or end-of-list
 * state. Each answer row gets a source label derived from the view model's type, and that label is
 * passed along when an answer or question detail is opened. Browsing history rows also get a
 * long-press delete dialog. Tapping an answer opens it if it is active and otherwise offers to
 * cancel the favorite; unread answers are marked read locally and on the server. Deletions and
 * cancellations go through the view model, which reposts or reloads the list.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.common.util.CollectionHelper;
import com.gh.common.util.DialogBuilder;
import com.gh.common.util.WebHelper;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;

import kotlin.Pair;

public class CollectionAnswerAdapter extends BaseListAdapter<AnswerEntity> implements SyncPage {

    public CollectionAnswerViewModel viewModel;
    private ListClickListener footerListener;
    private String entrance;

    /**
     * The listener is handed only to the footer holder, so footer taps reach the fragment's
     * onListClick.
     */
    public CollectionAnswerAdapter(Context context, CollectionAnswerViewModel viewModel, ListClickListener listener, String entrance) {
        super(context);
        this.viewModel = viewModel;
        this.footerListener = listener;
        this.entrance = entrance;
    }

    private void showCancelCollectDialog(String answerId) {
        // Confirming cancels the favorite; the dismiss action is null, so declining only closes
        // the dialog.
        WebHelper.showAlertDialog(mContext, "提示", "内容已被删除，是否取消收藏？", "取消收藏", "暂不", () -> cancelCollection(answerId), null);
    }

    private void removeEntity(AnswerEntity answerEntity) {
        // 删除记录
        viewModel.removeFromHistory(answerEntity);
    }

    /**
     * Always returns true so the long press is consumed. The cancel callback is empty, so
     * cancelling only closes the dialog and only confirming deletes.
     */
    private boolean showDeleteDialog(final RecyclerView.ViewHolder holder, final AnswerEntity answerEntity, View view) {
        String title = "删除记录";
        String message = "删除浏览记录将不可恢复，确定删除吗？";
        String confirm = "确定";
        String cancel = "取消";
        DialogBuilder.showDialog(holder.itemView.getContext(), title, message, confirm, cancel, new DialogBuilder.DialogBuilderCallback() {
            @Override
            public void ok() {
                removeEntity(answerEntity);
            }
        }, new DialogBuilder.DialogBuilderCallback() {
            @Override
            public void ok() {

            }
        }, false, "", "");
        return true;
    }

    private void onItemClick(AnswerEntity entity, String source, int position, View view) {
        // An inactive entry cannot be opened, so the user is asked whether to cancel the favorite,
        // as the dialog text says the content was deleted.
        if (entity.getActive()) {
            mContext.startActivity(NewQuestionDetailActivity.createAnswerDetailIntent(mContext, entity.getQuestions().getId(), entity.getId(), entrance, source));
        } else {
            showCancelCollectDialog(entity.getId());
        }

        // The read flag is set before notifyItemChanged so the rebound row shows it as read. Later
        // taps see getRead true, so the server is told only once per entry.
        if (!entity.getRead()) {
            entity.setRead(true);
            notifyItemChanged(position);
            viewModel.uncollectAnswer(entity.getId());
        }
    }

    private void openQuestionDetail(AnswerEntity entity, String source, View view) {
        Questions questions = entity.getQuestions();
        mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, questions.getId(),
                entrance, source));
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // Positions past the data, such as the footer at index size, have no sync data.
        if (position >= dataList.size()) return null;

        AnswerEntity data = dataList.get(position);
        return new Pair<>(data.getId(), data);
    }

    @Override
    public int getItemCount() {
        // Adds one footer row only when there is data: 3 answers give 4 items (footer at position
        // 3), and an empty list gives 0, so no footer is shown.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部加载视图
        if (position == getItemCount() - 1) {
            // With 3 answers, position 3 is the last item and gets the footer type.
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 100:
                AnswerViewHolder2 viewHolder = (AnswerViewHolder2) holder;
                final AnswerEntity entity = dataList.get(position);
                // The source label follows the list type and is passed to the holder and to both
                // detail screens.
                String source = "";
                if (AnswerFragment.COLLECTION.equals(viewModel.getType())) {
                    source = "我的收藏-回答列表";
                } else if (AnswerFragment.HISTORY.equals(viewModel.getType())) {
                    source = "浏览记录-回答列表";
                    // Only browsing history rows can be deleted by a long press.
                    viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            return showDeleteDialog(holder, entity, view);
                        }
                    });
                } else {
                    source = "插入回答-收藏回答列表";
                }
                viewHolder.bind(entity, entrance, source);
                // Copied into a final local so the anonymous listeners can capture it.
                final String finalSource = source;
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClick(entity, finalSource, position, view);
                    }
                });
                // Tapping the tag opens the parent question instead of the answer.
                viewHolder.getBinding().tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openQuestionDetail(entity, finalSource, view);
                    }
                });
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Padding is set up before the footer state is shown, using the adapter's current
                // loading, failure and end flags.
                footerViewHolder.initItemPadding();
                footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 100:
                view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                return new AnswerViewHolder2(CommunityAnswerItemBinding.bind(view));
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view, footerListener);
            default:
                // getItemViewType returns only 100 or 101, so this branch is not reached from it.
                return null;
        }
    }

    private void cancelCollection(String answerId) {
        // On success the list is reloaded so the cancelled entry disappears; on failure only a
        // toast is shown.
        CollectionHelper.instance.cancelCollection(mContext, answerId, CollectionHelper.CollectionType.answer, new CollectionHelper.CollectionListener() {
            @Override
            public void onFailure() {
                Utils.toast(mContext, R.string.collection_cancel_failure);
            }

            @Override
            public void onSuccess() {
                Utils.toast(mContext, R.string.collection_cancel);
                viewModel.load(LoadType.REFRESH);
            }
        });
    }

}
