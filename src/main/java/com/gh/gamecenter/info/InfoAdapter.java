/*
 * Binds a list of news entities to a RecyclerView, giving each row one of three thumbnail layouts
 * and ending the list with a load-more footer. getItemViewType picks the row kind from the
 * thumbnail type and URL count, and onCreateViewHolder inflates the matching holder.
 * onBindViewHolder calls getItemViewType again, so its casts line up with the holder created for
 * that position. visitArticle reports a read to the server and, on success, raises the entity's
 * view count and redraws that row. The list, the loading flags and the inflater come from
 * ListAdapter, and the click listener is shared by every holder.
 */
package com.gh.gamecenter.info;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

class InfoAdapter extends ListAdapter<NewsEntity> {
    /**
     * Handed to every holder this adapter creates, footer included, so row clicks and footer
     * clicks reach the same listener.
     */
    private OnListClickListener clickListener;

    @Override
    protected boolean areItemsTheSame(@NonNull NewsEntity oldItem, @NonNull NewsEntity newItem) {
        // Entities with a null or empty id are never treated as the same item, so such rows are
        // redrawn rather than matched across list updates.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());

    }

    @Override
    protected boolean areContentsTheSame(@NonNull NewsEntity oldItem, @NonNull NewsEntity newItem) {
        // Only the view count is compared, so two versions with equal counts but a changed title
        // count as unchanged and keep their old binding.
        return oldItem.getViews() == newItem.getViews();
    }


    InfoAdapter(Context context, OnListClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // The codes come from getItemViewType: 8 is one thumbnail, 9 is three thumbnails, 10 is a
        // 3x1 thumbnail and 14 is the footer.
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
                viewHolder = new FooterViewHolder(view, clickListener);
                break;

            default:
                viewHolder = null;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The type is recomputed from the position rather than read from the holder, so the casts
        // below hold only while getItemViewType returns the code it gave onCreateViewHolder for
        // this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 8:
                bindImage1ViewHolder((NewsImage1ViewHolder) viewHolder, position);
                break;

            case 9:
                bindImage2ViewHolder((NewsImage2ViewHolder) viewHolder, position);
                break;

            case 10:
                bindImage3ViewHolder((NewsImage3ViewHolder) viewHolder, position);
                break;

            case 14:
                FooterViewHolder footerViewHolder = (FooterViewHolder) viewHolder;
                footerViewHolder.initItemPadding();
                // The footer shows loading, error or end of list from the base adapter's flags,
                // and uses ask_loadover_hint as the end text.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint);
                break;

            default:
                break;
        }
    }

    private void bindImage1ViewHolder(NewsImage1ViewHolder viewHolder, int position) {
        NewsEntity item = mEntityList.get(position);
        viewHolder.setClickData(item);
        // get(0) throws on an empty URL list, and type 8 is also the fallback for every other
        // thumbnail type, so those entities need at least one URL too.
        ImageUtils.display(viewHolder.thumb, item.getThumbnail().getUrl().get(0));
        viewHolder.title.setText(item.getTitle());

        int views = item.getViews();
        // A zero count hides the label instead of showing 阅读 0; any other count is shortened by
        // NumberUtils.formatCount before display.
        if (views == 0) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
            viewHolder.read.setText(String.format(Locale.getDefault(), "阅读 %s", NumberUtils.formatCount(views)));
        }

        // NewsUtils renders the type tag from the entity's type, its priority and the row
        // position.
        NewsUtils.setNewsType(viewHolder.type, item.getType(), item.getPriority(), position);
    }

    private void bindImage2ViewHolder(NewsImage2ViewHolder viewHolder, int position) {
        NewsEntity item = mEntityList.get(position);
        viewHolder.setClickData(item);

        final DisplayMetrics mDisplay = mContext.getResources().getDisplayMetrics();
        // The three thumbnails share the screen width minus 56dp, and the height keeps a 4:3
        // ratio. For a 1080px screen where 56dp converts to 168px: width = (1080 - 168) / 3 = 304
        // and height = 304 * 3 / 4 = 228.
        int width = (mDisplay.widthPixels - DisplayUtils.dip2px(mContext, 56)) / 3;
        int height = (int) ((width * 3) / 4f);
        LinearLayout.LayoutParams thumb1Params = new LinearLayout.LayoutParams(width, height);
        viewHolder.thumb1.setLayoutParams(thumb1Params);

        LinearLayout.LayoutParams thumb2Params = new LinearLayout.LayoutParams(width, height);
        // The second and third thumbnails sit 8dp after their left neighbour; the first has no
        // margin.
        thumb2Params.leftMargin = DisplayUtils.dip2px(mContext, 8);
        viewHolder.thumb2.setLayoutParams(thumb2Params);

        LinearLayout.LayoutParams thumb3Params = new LinearLayout.LayoutParams(width, height);
        thumb3Params.leftMargin = DisplayUtils.dip2px(mContext, 8);
        viewHolder.thumb3.setLayoutParams(thumb3Params);

        viewHolder.title.setText(item.getTitle());
        // Indexes 0 to 2 are valid here because getItemViewType returns 9 only when the URL list
        // has exactly three entries.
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
        // The target width passed to ImageUtils.loadWithDoubleWidth is the screen width minus 40dp
        // (16 + 16 + 8).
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
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the entity is changed and the adapter notified.
        RetrofitManager.getInstance(mContext).getApi().recordArticleVisit(entity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject json) {
                        // An empty response or a status other than success leaves the count
                        // unchanged; a missing status key throws JSONException, which is only
                        // printed.
                        if (json.length() != 0) {
                            try {
                                boolean isSuccess = "success".equals(json.getString("status"));
                                if (isSuccess) {
                                    // The entity object is changed in place and the row at the
                                    // position passed in at click time is redrawn; VisitManager
                                    // also records one more view for that id.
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
        // The last adapter position is the footer, one past the final entity. With 5 entities
        // getItemCount is 6 and position 5 returns 14.
        if (position == getItemCount() - 1) {
            return 14;
        }

        NewsEntity newsEntity = mEntityList.get(position);
        // A 4x3 thumbnail with exactly three URLs gets the three-image row. A 4x3 thumbnail with
        // any other URL count falls through to 8, as does every type other than 3x1.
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
        // A null or empty list gives 0 rows, so the footer is never shown alone; otherwise one
        // extra slot is added for the footer.
        return mEntityList != null && !mEntityList.isEmpty() ? mEntityList.size() + 1 : 0;
    }
}
