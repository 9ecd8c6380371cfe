/*
 * Feeds a RecyclerView with recommended answers and articles, an optional suggested-follow card,
 * refresh rows and a trailing footer. Each row's type code comes from which field of its
 * RecommendItemData is set, and both onCreateViewHolder and onBindViewHolder switch on that code.
 * Answer-row clicks open detail screens with request code 199, and the hosting fragment uses that
 * result to delete the answer. Footer and refresh-row clicks go to the ListClickListener. The
 * shared SuggestedFollowsViewModel goes to the nested follow-card adapter and removes the card
 * when the user closes it.
 */
package com.gh.gamecenter.qa.recommends;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.syncpage.SyncPage;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.AskRecommendsItemConcernBinding;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.qa.answer.AnswerViewHolder2;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 问答推荐视图适配器
 */
public class AskQuestionsRecommendsAdapter extends BaseListAdapter<RecommendItemData> implements SyncPage {

    /**
     * Passed to each SuggestedFollowAdapter created in onBindViewHolder, and asked to remove the
     * follow card when the card is closed.
     */
    private SuggestedFollowsViewModel presenter;

    /**
     * The fragment passes itself here, so clicks on refresh rows and the footer land in its
     * onListClick.
     */
    private ListClickListener listener;

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position and any position past the data have no item. Non-answer rows also
        // return null, so only answer rows take part in page sync.
        if (position >= dataList.size()) {
            return null;
        }
        AnswerEntity answerEntity = dataList.get(position).getAnswer();
        if (answerEntity != null) {
            return new Pair<>(answerEntity.getId(), answerEntity);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Adds one footer row whenever there is data or the list is over. For example, 3 items
        // give 4 rows. An empty list gives 0 rows, or a single footer row once listOver is set.
        return dataList.size() > 0 || listOver ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is always the footer (101). Otherwise a refresh entry (19) wins over a
        // follow list (21), and a row with neither is an answer (100).
        if (position == getItemCount() - 1) return 101;
        RecommendItemData item = dataList.get(position);
        if (item.getRefresh() != null) return 19;
        if (item.getFollowList() != null) return 21;
        return 100;
    }

    public AskQuestionsRecommendsAdapter(Context context, SuggestedFollowsViewModel presenter, ListClickListener listener) {
        super(context);
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    protected void submitData(List<RecommendItemData> data) {
        // Copies the incoming list so later changes to the caller's list don't reach the adapter,
        // then redraws every row without diffing.
        this.dataList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    private void reloadData() {
        // Confirm action of the close dialog; it removes the follow card the same way closing
        // after a follow does.
        presenter.removeSuggestedFollowCard();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 100:
                AnswerEntity answerEntity = dataList.get(position).getAnswer();
                // For articles, a new Questions holding the article title replaces the entity's
                // questions before binding, so the entity carries that title wherever questions is
                // read.
                if ("community_article".equals(answerEntity.getType())) {
                    Questions questions = new Questions();
                    questions.setTitle(answerEntity.getArticleTitle());
                    answerEntity.setQuestions(questions);
                }
                AnswerViewHolder2 avh = (AnswerViewHolder2) holder;
                avh.bind(answerEntity, "", "问答-推荐-按精选");
                CommunityAnswerItemBinding ctI = ((AnswerViewHolder2) holder).getBinding();
                // For ordinary answers the tag opens the question, while the row click below opens
                // the answer itself.
                ctI.tagView.setOnClickListener(v -> openAnswerDetail(answerEntity, v));
                ctI.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches request code 199. The fragment's onActivityResult reads
                        // the "answerId" extra from an OK result and deletes that answer.
                        if ("community_article".equals(answerEntity.getType())) {
                            if (mContext instanceof Activity) {
                                ((Activity) mContext).startActivityForResult(ArticleDetailActivity
                                        .createIntent(mContext,
                                                UserManager.getInstance().getCommunity(),
                                                answerEntity.getId(), "", "问答-推荐-按精选"), 199);
                            }
                        } else {
                            ((Activity) mContext).startActivityForResult(AnswerDetailActivity.
                                    newRecommendIntent(mContext, answerEntity.getId(), "", "问答-推荐-按精选"), 199);
                        }
                    }
                });
                break;
            case 21:
                AskRecommendsItemConcernBinding acI = ((BindingViewHolder) holder).getBinding();
                acI.rvConcern.setLayoutManager(new GridLayoutManager(mContext, 4));
                RecyclerView.Adapter followAdapter = acI.rvConcern.getAdapter();
                // The nested adapter is created once per holder and kept on later binds; each bind
                // only replaces its items with this row's follow list.
                if (followAdapter == null) {
                    followAdapter = new SuggestedFollowAdapter(mContext, presenter);
                    acI.rvConcern.setAdapter(followAdapter);
                }
                if (followAdapter instanceof SuggestedFollowAdapter) {
                    ((SuggestedFollowAdapter) followAdapter).replaceItems(dataList.get(position).getFollowList());
                }
                acI.ivConcern.setOnClickListener(v -> onConcernCloseClick((acI), v));
                break;
            case 101:
                FooterViewHolder fholder = (FooterViewHolder) holder;
                fholder.initItemPadding();
                fholder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
            default:
                break;
        }
    }

    private void openAnswerDetail(AnswerEntity answerEntity, View v) {
        // Articles open the article screen for result 199, as the row click does. Other entries
        // open their question's detail page without asking for a result.
        if ("community_article".equals(answerEntity.getType())) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(ArticleDetailActivity
                        .createIntent(mContext,
                                UserManager.getInstance().getCommunity(),
                                answerEntity.getId(), "", "问答-推荐-按精选"), 199);
            }
        } else {
            Questions questions = answerEntity.getQuestions();
            mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext,
                    questions.getId(), "", "问答-推荐-按精选"));
        }
    }

    private void onConcernCloseClick(AskRecommendsItemConcernBinding bindings, View view) {
        TrackUtils2.logEvent("问答页面", UserManager.getInstance().getCommunity().getName(), "推荐关注-关闭");
        RecyclerView.Adapter adapter = bindings.rvConcern.getAdapter();
        // If the follow adapter reports that a follow was already made, the card is removed at
        // once. Otherwise a warning dialog asks first, and only its confirm button removes the
        // card.
        if (adapter instanceof SuggestedFollowAdapter && ((SuggestedFollowAdapter) adapter).getFollowed()) {
            presenter.removeSuggestedFollowCard();
        } else {
            DialogUtils.showWarningDialog(mContext, "放弃关注", "你还没关注用户，确定关闭推荐吗？",
                    "确定", "再看看", () -> reloadData(), null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 19:
                // The refresh row and footer receive the listener, so their clicks reach
                // onListClick with their own view ids.
                View viewRefresh = mLayoutInflater.inflate(R.layout.ask_recommends_item_refresh, parent, false);
                return new ClickableViewHolder(viewRefresh, listener);
            case 101:
                View footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footer, listener);
            case 21:
                View concernView = mLayoutInflater.inflate(R.layout.ask_recommends_item_concern, parent, false);
                return new BindingViewHolder(AskRecommendsItemConcernBinding.bind(concernView));
            default:
                View answerView = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                return new AnswerViewHolder2(CommunityAnswerItemBinding.bind(answerView));
        }
    }

    @Override
    protected boolean areItemsTheSame(RecommendItemData oldItem, RecommendItemData newItem) {
        // Rows without an answer use "" as key, so any two such rows count as the same item. Two
        // answers match only when their ids are equal and non-null.
        String oldKey = oldItem.getAnswer() != null ? oldItem.getAnswer().getId() : "";
        String newKey = newItem.getAnswer() != null ? newItem.getAnswer().getId() : "";
        return oldKey != null && oldKey.equals(newKey);
    }

    /**
     * Returns listOver, so it becomes true once the list is marked over. The fragment uses it to
     * turn a footer tap into a fresh refresh.
     */
    public boolean hasMore() {
        return listOver;
    }
}
