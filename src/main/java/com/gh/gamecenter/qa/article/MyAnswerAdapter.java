/*
 * Lists the user's posts, which can be questions or articles, followed by one footer row for the
 * load state. Binding fills each row through MyAnswerViewHolder and an image container, then
 * rebuilds the title with an optional leading question icon and a trailing video icon. A tap opens
 * either the question detail screen or the article detail screen, depending on the entity type,
 * passing the entrance and path given at construction. Items count as the same by id, while
 * content equality uses the full entity.
 */
package com.gh.gamecenter.qa.article;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.syncpage.SyncPage;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.view.ImageContainerView;
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.answer.MyAnswerViewHolder;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MyAnswerAdapter extends BaseListAdapter<ArticleEntity> implements SyncPage {

    /**
     * Both strings are forwarded to the image container and to every detail intent; the
     * constructor rejects null for either one.
     */
    public final String path;
    public final String entrance;

    public MyAnswerAdapter(Context context, String mEntrance, String mPath) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mEntrance, "mEntrance");
        Intrinsics.checkNotNullParameter(mPath, "mPath");
        this.entrance = mEntrance;
        this.path = mPath;
    }

    @Override
    public int getItemCount() {
        // There is no footer without data: 0 items give 0 rows, and 4 items give 5.
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer; every other position is a post row.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public Pair<String, Object> getSyncData(int position) {
        // The footer position has no entity behind it, so it yields null.
        if (position >= dataList.size()) {
            return null;
        } else {
            ArticleEntity entity = dataList.get(position);
            return new Pair<>(entity.getId(), entity);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder holder;
        View view;
        switch (viewType) {
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…ooterview, parent, false)");
                holder = new FooterViewHolder(view);
                break;
            // Every view type other than 101 falls back to a post row, so the holder returned here
            // is never null.
            default:
                view = mLayoutInflater.inflate(R.layout.community_my_answer_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(…swer_item, parent, false)");
                CommunityMyAnswerItemBinding binding = CommunityMyAnswerItemBinding.bind(view);
                Intrinsics.checkNotNullExpressionValue(binding, "CommunityMyAnswerItemBinding.bind(view)");
                holder = new MyAnswerViewHolder(binding);
                break;
        }
        return holder;
    }

    @Override
    protected boolean areItemsTheSame(ArticleEntity oldItem, ArticleEntity newItem) {
        // Identity is by id only; areContentsTheSame then compares the whole entity.
        return Intrinsics.areEqual(oldItem != null ? oldItem.getId() : null, newItem != null ? newItem.getId() : null);
    }

    @Override
    protected boolean areContentsTheSame(ArticleEntity oldItem, ArticleEntity newItem) {
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on oldItem.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Dispatches on the holder's class rather than the view type, so any other kind of holder
        // is left unbound.
        if (holder instanceof MyAnswerViewHolder) {
            ArticleEntity entity = dataList.get(position);
            MyAnswerViewHolder viewHolder = (MyAnswerViewHolder) holder;
            Intrinsics.checkNotNullExpressionValue(entity, "entity");
            viewHolder.bindArticle(entity, this.entrance);
            // Pending bindings run immediately so the title view already holds the bound text when
            // it is read below.
            viewHolder.getBinding().executePendingBindings();
            ((ImageContainerView) viewHolder.itemView.findViewById(R.id.image_container)).bindData(entity.transformAnswerEntity(), this.entrance, this.path);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (Intrinsics.areEqual(entity.getType(), "question")) {
                // The two leading spaces make room for the icon. The drawable replaces the
                // character from index 0 to 1, leaving one space before the title, so "  Title"
                // shows as icon, space, Title.
                StringBuilder labelBuilder = new StringBuilder().append("  ");
                TextView view = viewHolder.getBinding().questionTitle;
                Intrinsics.checkNotNullExpressionValue(view, "holder.binding.title");
                String title = labelBuilder.append(view.getText()).toString();
                SpanTextBuilder spanBuilder = new SpanTextBuilder(title);
                spanBuilder.setDrawable(0, 1, R.drawable.ic_ask_label);
                builder.append(spanBuilder.build());
            } else {
                TextView view = viewHolder.getBinding().questionTitle;
                Intrinsics.checkNotNullExpressionValue(view, "holder.binding.title");
                builder.append(view.getText());
            }
            // The video label is appended only when the passed-video list and the image list are
            // both non-empty.
            if (!entity.getPassVideos().isEmpty() && !entity.getImages().isEmpty()) {
                SpanTextBuilder spanBuilder = new SpanTextBuilder("  ");
                // The drawable covers the second space (index 1 to 2), leaving the first space as
                // a gap after the title.
                spanBuilder.setDrawable(1, 2, R.drawable.ic_article_video_label);
                builder.append(spanBuilder.build());
            }
            // The title view is set after the video label is appended, so that label reaches
            // this text.
            TextView view = viewHolder.getBinding().questionTitle;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.title");
            view.setText(builder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    MyAnswerAdapter myAdapter = MyAnswerAdapter.this;
                    // The type is checked again at click time. "question" opens the question
                    // detail screen; any other type opens the article screen with the entity's own
                    // community.
                    if (Intrinsics.areEqual(entity.getType(), "question")) {
                        Context mContext = MyAnswerAdapter.this.mContext;
                        NewQuestionDetailActivity.IntentBuilder intentBuilder = NewQuestionDetailActivity.intentBuilder;
                        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                        String id = entity.getId();
                        mContext.startActivity(intentBuilder.createQuestionDetailIntent(mContext, id, myAdapter.entrance, myAdapter.path));
                    } else {
                        Context mContext = MyAnswerAdapter.this.mContext;
                        ArticleDetailActivity.ArticleDetailLauncher launcher = ArticleDetailActivity.launcher;
                        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                        CommunityEntity bbs = entity.getBbs();
                        String id = entity.getId();
                        mContext.startActivity(ArticleDetailActivity.ArticleDetailLauncher.buildIntentWithColumnDefault(launcher, mContext, bbs, id, myAdapter.entrance, myAdapter.path, null, 32, null
                        ));
                    }
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // Unlike the other adapters, the padding reset runs here after the footer state is bound.
            footerHolder.initFooterViewHolder(loading, loadFailed, listOver);
            footerHolder.initItemPadding();
        }
    }
}
