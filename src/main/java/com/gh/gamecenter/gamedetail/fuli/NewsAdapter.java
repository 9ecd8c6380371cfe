/*
 * Shows a game's news entries in a RecyclerView, giving each row the entry's type and title and a
 * gradient badge behind the type whose colours depend on whether the type equals "公告". Tapping a
 * row calls openArticle with the bound position. openArticle sends a DownloadTracker event and an
 * AnalyticsUtils event, saves the entry id through TimeUtils2, and then starts NewsDetailActivity
 * with an entrance path built from mEntrance, the game name and the 1-based row. The constructor
 * keeps the caller's list reference, so the owner's changes to that list reach the adapter only
 * after it is notified.
 */
package com.gh.gamecenter.gamedetail.fuli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.databinding.ItemGameDetailNewsBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.gamedetail.GameDetailViewModel;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Same reference the caller passed in; getItemCount, binding and the click path all read it.
     */
    private final ArrayList<NewsEntity> article;
    private final GameDetailViewModel viewModel;
    private final String mEntrance;

    public NewsAdapter(Context context, ArrayList<NewsEntity> article, GameDetailViewModel viewModel, String mEntrance) {
        this.context = context;
        this.article = article;
        this.viewModel = viewModel;
        this.mEntrance = mEntrance;
    }

    public final ArrayList<NewsEntity> getArticles() {
        return article;
    }

    /**
     * Reads from the list it is given rather than the field, so position must be a valid index in
     * that list or get throws.
     */
    public final void openArticle(List<NewsEntity> articles, int position) {
        NewsEntity newsEntity = articles.get(position);

        DownloadTracker.trackEvent(
                context,
                "新手攻略",
                "游戏详情",
                newsEntity.getTitle()
        );

        // Both viewModel and its game may be null; in that case game stays null and string
        // concatenation writes the name parts below as "null".
        GameEntity game = viewModel == null ? null : viewModel.getGameEntity();
        AnalyticsUtils.logEvent(context, "游戏详情_新", new String[]{"新手攻略", (game == null ? null : game.getName()) + '+' + newsEntity.getTitle()});
        // The id is saved before the detail screen is opened, so it is stored even if starting the
        // activity fails.
        TimeUtils2.saveLastId(context, newsEntity.getId());
        // With mEntrance "X", game name "G" and position 0, the entrance becomes
        // "X+(游戏详情[G]:新手攻略-列表[1])".
        NewsDetailActivity.start(context, newsEntity, mEntrance + "+(游戏详情[" + (game == null ? null : game.getName()) + "]:新手攻略-列表[" + (position + 1) + "])");
    }

    @Override
    public int getItemCount() {
        return article.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsEntity newsEntity = article.get(position);

        // onCreateViewHolder only ever returns NewsViewHolder, so this check always passes for
        // holders from this adapter.
        if (holder instanceof NewsViewHolder) {
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

            TextView newsTypeTv = newsViewHolder.getBinding().newsTypeTv;
            newsTypeTv.setText(newsEntity.getType());

            TextView newsTitleTv = newsViewHolder.getBinding().newsTitleTv;
            newsTitleTv.setText(newsEntity.getTitle());

            // Intrinsics.areEqual tolerates null, so an entry with a null type gets the
            // else-branch colours.
            if (Intrinsics.areEqual(newsEntity.getType(), "公告")) {
                TextView newsTypeTv2 = newsViewHolder.getBinding().newsTypeTv;
                newsTypeTv2.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_FFB749), ContextCompat.getColor(context, R.color.text_FF6D3C), 5.0F));
            } else {
                TextView newsTypeTv2 = newsViewHolder.getBinding().newsTypeTv;
                newsTypeTv2.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_3CB9FF), ContextCompat.getColor(context, R.color.theme), 5.0F));
            }

            // A fresh listener is set on each bind, replacing the one left by the item the
            // recycled row showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    openArticle(getArticles(), position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's binding is cast to ItemGameDetailNewsBinding, so item_game_detail_news must produce
        // that binding class or this throws.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_detail_news, parent, false);
        ItemGameDetailNewsBinding binding = (ItemGameDetailNewsBinding) dataBinding;
        return new NewsViewHolder(binding);
    }

    public static final class NewsViewHolder extends RecyclerView.ViewHolder {
        private ItemGameDetailNewsBinding binding;

        public final ItemGameDetailNewsBinding getBinding() {
            return binding;
        }

        /**
         * The binding's root becomes itemView, which is the view that gets the row click listener.
         */
        public NewsViewHolder(ItemGameDetailNewsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
