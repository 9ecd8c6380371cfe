/*
 * Shows a list of news articles, each in one of three thumbnail layouts, followed by a footer row.
 * The list data and the loading, loadFailed and listOver flags are inherited from BaseListAdapter.
 * A view type is chosen per article from its thumbnail type and image count, and the matching
 * holder is built and bound with title, images, read count and tag. recordView reports a visit and
 * raises the local count so the row redraws with the new number.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage1ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage2ViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsImage3ViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.VisitTracker;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the click listener, which is handed to every holder, the footer included.
 */
class NewsAdapter extends BaseListAdapter<NewsEntity> {
    private ListClickListener listener;

    NewsAdapter(Context context, ListClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(NewsEntity item1, NewsEntity item2) {
        // A null or empty id never counts as the same item.
        return !TextUtils.isEmpty(item1.getId()) && item1.getId().equals(item2.getId());
    }

    @Override
    protected boolean areContentsTheSame(NewsEntity item1, NewsEntity item2) {
        // Entries count as unchanged only when their view counts match; no other field is
        // compared.
        return item1.getViews() == item2.getViews();
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives no rows, not even a footer; otherwise there is one extra row at
        // the end.
        if (dataList == null || dataList.isEmpty()) {
            return 0;
        } else {
            return dataList.size() + 1;
        }
    }

    // 14: footer, 8: single image, 9: three images, 10: wide image
    @Override
    public int getItemViewType(int position) {
        // Whenever any row exists, the last one is the footer.
        if (position == getItemCount() - 1) {
            return 14;
        } else {
            NewsEntity entity = dataList.get(position);
            // A 4x3 thumbnail uses the three-image layout only with exactly three URLs. With any
            // other count it falls back to the single-image layout, as do all types other than
            // 3x1.
            if ("4x3".equals(entity.getThumbnail().getType()) && entity.getThumbnail().getUrl().size() == 3) {
                return 9;
            } else if ("3x1".equals(entity.getThumbnail().getType())) {
                return 10;
            } else {
                return 8;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts by the type getItemViewType returns, so each type must pair with the holder that
        // onCreateViewHolder builds for it.
        switch (getItemViewType(position)) {
            case 8:
                bindImage1Item((NewsImage1ViewHolder)holder, position);
                break;
            case 9:
                bindImage2Item((NewsImage2ViewHolder)holder, position);
                break;
            case 10:
                bindImage3Item((NewsImage3ViewHolder)holder, position);
                break;
            case 14:
                FooterViewHolder footerHolder = (FooterViewHolder)holder;
                footerHolder.initItemPadding();
                // Footer state comes from the inherited flags.
                footerHolder.initFooterViewHolder(loading, loadFailed, listOver);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 8:
                View view1 = mLayoutInflater.inflate(R.layout.news_image1_item, parent, false);
                return new NewsImage1ViewHolder(view1, listener);
            case 9:
                View view2 = mLayoutInflater.inflate(R.layout.news_image2_item, parent, false);
                return new NewsImage2ViewHolder(view2, listener);
            case 10:
                View view3 = mLayoutInflater.inflate(R.layout.news_image3_item, parent, false);
                return new NewsImage3ViewHolder(view3, listener);
            case 14:
                View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent,
                        false);
                return new FooterViewHolder(view, listener);
            default:
                return null;
        }
    }

    private void bindImage1Item(NewsImage1ViewHolder holder, int position) {
        NewsEntity entity = dataList.get(position);
        holder.setClickData(entity);
        // Single-image rows use only the first thumbnail URL.
        ImageUtils.loadImage(holder.thumb, entity.getThumbnail().getUrl().get(0));
        holder.title.setText(entity.getTitle());
        int views = entity.getViews();
        // A zero count hides the read label instead of showing 0.
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", FormatUtils.formatCountWan(views)));
        }
        TimeUtils2.setTagView(holder.type, entity.getType(), entity.getPriority(), position);
    }

    private void bindImage2Item(NewsImage2ViewHolder holder, int position) {
        NewsEntity entity = dataList.get(position);
        holder.setClickData(entity);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // The three images share the screen width minus 56dp, and the height keeps a 4:3 ratio.
        // For example, at 1080px with dip2px(56) giving 168, each image is (1080-168)/3 = 304px
        // wide and 304*3/4 = 228px tall.
        int imageWidth = (dm.widthPixels - DensityUtils.dip2px(mContext, 56)) / 3;
        int height = (int)(imageWidth * 3 / 4.0f);
        LinearLayout.LayoutParams lpParams1 = new LinearLayout.LayoutParams(imageWidth, height);
        holder.thumb1.setLayoutParams(lpParams1);
        LinearLayout.LayoutParams lpParams2 = new LinearLayout.LayoutParams(imageWidth, height);
        // The second and third images each sit 8dp after the image before them.
        lpParams2.leftMargin = DensityUtils.dip2px(mContext, 8);
        holder.thumb2.setLayoutParams(lpParams2);
        LinearLayout.LayoutParams lpParams3 = new LinearLayout.LayoutParams(imageWidth, height);
        lpParams3.leftMargin = DensityUtils.dip2px(mContext, 8);
        holder.thumb3.setLayoutParams(lpParams3);

        holder.title.setText(entity.getTitle());
        // Needs three URLs, which getItemViewType checks before choosing this layout.
        ImageUtils.loadImage(holder.thumb1, entity.getThumbnail().getUrl().get(0));
        ImageUtils.loadImage(holder.thumb2, entity.getThumbnail().getUrl().get(1));
        ImageUtils.loadImage(holder.thumb3, entity.getThumbnail().getUrl().get(2));

        int views = entity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", FormatUtils.formatCountWan(views)));
        }
        TimeUtils2.setTagView(holder.type, entity.getType(), entity.getPriority(), position);
    }

    private void bindImage3Item(NewsImage3ViewHolder holder, int position) {
        NewsEntity entity = dataList.get(position);
        holder.setClickData(entity);
        holder.title.setText(entity.getTitle());
        // The wide image is given the screen width minus 40dp as its width.
        ImageUtils.loadImageWithAspectRatio(holder.thumb, entity.getThumbnail().getUrl().get(0),
                mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 40));
        int views = entity.getViews();
        if (views == 0) {
            holder.read.setVisibility(View.GONE);
        } else {
            holder.read.setVisibility(View.VISIBLE);
            holder.read.setText(String.format(Locale.getDefault(), "阅读 %s", FormatUtils.formatCountWan(views)));
        }
        TimeUtils2.setTagView(holder.type, entity.getType(), entity.getPriority(), position);
    }

    /**
     * Reports one view of an article; on a "success" status it raises the local count by one,
     * redraws that row and tells VisitTracker, and a reply without a status field is caught as a
     * JSONException.
     */
    public void recordView(NewsEntity news, int position) {
        RetrofitManager.getInstance(mContext).getApi().recordArticleVisit(news.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    news.setViews((news.getViews()) + 1);
                                    notifyItemChanged(position);
                                    // 记录访问
                                    VisitTracker.incrementViews(mContext, news.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
