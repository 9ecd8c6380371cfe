/*
 * Binds news entities to a RecyclerView in the same three thumbnail layouts as InfoAdapter, ends
 * the list with a load-more footer, and reports article visits. getItemViewType chooses the layout
 * from the thumbnail type and URL count, and onCreateViewHolder inflates it. onBindViewHolder
 * picks the bind method by the holder's class instead of recomputing the type. Unlike InfoAdapter,
 * the three-image row keeps its layout's thumbnail sizes and the footer holder gets no click
 * listener.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnListClickListener;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage1ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage2ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage3ViewHolder;
import com.gh.gamecenter.baselist.ListAdapter;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.manager.VisitManager;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class OriginalAdapter extends ListAdapter<NewsEntity> {
    /**
     * Passed to the three news row holders; the footer holder is built without it.
     */
    private OnListClickListener clickListener;

    @Override
    protected boolean areItemsTheSame(@NonNull NewsEntity oldItem, @NonNull NewsEntity newItem) {
        // A null or empty id never matches, so such rows are always treated as new items.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    protected boolean areContentsTheSame(@NonNull NewsEntity oldItem, @NonNull NewsEntity newItem) {
        // Only view counts are compared, so changes to other fields with an equal count keep the
        // old binding.
        return oldItem.getViews() == newItem.getViews();
    }

    OriginalAdapter(Context context, OnListClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Codes follow getItemViewType: 8 is one thumbnail, 9 is three thumbnails, 10 is a 3x1
        // thumbnail and 14 is the footer.
        switch (viewType) {
            case 8:
                view = mLayoutInflater.inflate(R.layout.news_image1_item, parent, false);
                viewHolder = new NewsImage1ViewHolder(view, clickListener);
                break;

            case 9:
                view = mLayoutInflater.inflate(R.layout.news_image2_item, parent, false);
                viewHolder = new NewsImage2ViewHolder(view, clickListener);
                break;

            case 10:
                view = mLayoutInflater.inflate(R.layout.news_image3_item, parent, false);
                viewHolder = new NewsImage3ViewHolder(view, clickListener);
                break;

            case 14:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                viewHolder = new FooterViewHolder(view);
                break;

            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, so each holder is bound by its own method whatever
        // getItemViewType would return now.
        if (viewHolder instanceof NewsImage1ViewHolder) {
            bindImage1ViewHolder((NewsImage1ViewHolder) viewHolder, position);

        } else if (viewHolder instanceof NewsImage2ViewHolder) {
            bindImage2ViewHolder((NewsImage2ViewHolder) viewHolder, position);

        } else if (viewHolder instanceof NewsImage3ViewHolder) {
            bindImage3ViewHolder((NewsImage3ViewHolder) viewHolder, position);

        } else if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
            footerViewHolder.initItemPadding();
            // The footer reflects the base adapter's loading, error and end flags, and uses
            // ask_loadover_hint as the end text.
            footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
        }
    }

    private void bindImage1ViewHolder(NewsImage1ViewHolder viewHolder, int position) {
        NewsEntity item = mEntityList.get(position);
        viewHolder.setClickData(item);
        // get(0) throws on an empty URL list, and type 8 is also the fallback for unknown
        // thumbnail types, so those entities need at least one URL too.
        ImageUtils.display(viewHolder.thumb, item.getThumbnail().getUrl().get(0));
        viewHolder.title.setText(item.getTitle());

        int views = item.getViews();
        // Zero hides the read label; any other count is shortened by NumberUtils.formatCount and
        // shown after 阅读.
        if (views == 0) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
            viewHolder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(viewHolder.type, item.getType(), item.getPriority(), position);
    }

    private void bindImage2ViewHolder(NewsImage2ViewHolder viewHolder, int position) {
        NewsEntity item = mEntityList.get(position);
        viewHolder.setClickData(item);
        viewHolder.title.setText(item.getTitle());
        // The thumbnails keep the sizes set in news_image2_item. Indexes 0 to 2 are valid because
        // type 9 requires exactly three URLs.
        ImageUtils.display(viewHolder.thumb1, item.getThumbnail().getUrl().get(0));
        ImageUtils.display(viewHolder.thumb2, item.getThumbnail().getUrl().get(1));
        ImageUtils.display(viewHolder.thumb3, item.getThumbnail().getUrl().get(2));

        int views = item.getViews();
        if (views == 0) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
            viewHolder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(viewHolder.type, item.getType(), item.getPriority(), position);
    }

    private void bindImage3ViewHolder(NewsImage3ViewHolder viewHolder, int position) {
        NewsEntity item = mEntityList.get(position);
        viewHolder.setClickData(item);
        viewHolder.title.setText(item.getTitle());
        // The image is loaded for the screen width minus 40dp (16 + 16 + 8). For example, 1080 -
        // 120 = 960px where 40dp converts to 120px.
        ImageUtils.loadWithDoubleWidth(viewHolder.thumb, item.getThumbnail().getUrl().get(0),
                mContext.getResources().getDisplayMetrics().widthPixels
                        - DisplayUtils.dip2px(mContext, 16 + 16 + 8));

        int views = item.getViews();
        if (views == 0) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
            viewHolder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        NewsUtils.setNewsType(viewHolder.type, item.getType(), item.getPriority(), position);
    }

    public void visitArticle(final NewsEntity entity, final int position) {
        // The visit request runs on the io scheduler, and its response is handled on the main
        // thread before the entity and the adapter are touched.
        RetrofitManager.getInstance(mContext).getApi().recordArticleVisit(entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // Only a non-empty response with status success counts. A missing status
                        // key raises JSONException, which is printed and otherwise ignored.
                        if (json.length() != 0) {
                            try {
                                boolean isSuccess = "success".equals(json.getString("status"));
                                if (isSuccess) {
                                    // The entity is changed in place, the row at the position
                                    // passed in at click time is redrawn, and VisitManager records
                                    // one more view for the id.
                                    entity.setViews(entity.getViews() + 1);
                                    notifyItemChanged(position);
                                    VisitManager.incrementViews(mContext, entity.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the entity count is the footer slot. With 4 entities getItemCount is
        // 5 and position 4 returns 14.
        if (position == mEntityList.size()) {
            return 14;
        }
        NewsEntity newsEntity = mEntityList.get(position);
        // A 4x3 type with exactly three URLs gets the three-image row. A 4x3 type with any other
        // URL count falls to 8, like every type other than 3x1.
        if ("4x3".equals(newsEntity.getThumbnail().getType())
                && newsEntity.getThumbnail().getUrl().size() == 3) {
            return 9;
        } else if ("3x1".equals(newsEntity.getThumbnail().getType())) {
            return 10;
        } else {
            return 8;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows, not even the footer; otherwise the footer adds one
        // slot.
        return mEntityList != null && !mEntityList.isEmpty() ? mEntityList.size() + 1 : 0;
    }
}
