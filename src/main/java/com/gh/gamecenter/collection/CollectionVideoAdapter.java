/*
 * Binds videos into a grid that ends with one footer row. The video style, favorites or browsing
 * history, decides the location passed when a video detail is opened and the title label used for
 * detail and user-home navigation. In each video row, a tap opens the detail, a long press asks to
 * confirm deletion through the view model's removeVideo, and a tap on the author opens their home
 * page.
 */
package com.gh.gamecenter.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.DialogBuilder;
import com.gh.gamecenter.databinding.VideoNewItemBinding;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.videostatus.VideoItemViewHolder;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.ghyx.game.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionVideoAdapter extends BaseListAdapter<MyVideoEntity> {

    private final VideoViewModel viewModel;
    private final String videoStyle;
    private final String entrance;

    public CollectionVideoAdapter(Context context, VideoViewModel mViewModel, String mVideoStyle, String mEntrance) {
        super(context);
        viewModel = mViewModel;
        videoStyle = mVideoStyle;
        entrance = mEntrance;
    }

    @Override
    public int getItemCount() {
        // Same rule as the answer list: the footer row exists only when there is data, so 4 videos
        // give 5 items.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部加载视图
        if (position == getItemCount() - 1) {
            return 101;
        } else {
            return 100;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class rather than view type; any other holder class is left
        // unbound.
        if (holder instanceof VideoItemViewHolder) {
            final MyVideoEntity video = dataList.get(position);
            VideoItemViewHolder myHolder = ((VideoItemViewHolder) holder);
            myHolder.getBinding().setVideoEntity(video);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The COLLECT style opens the detail with the favorite-video location; every
                    // other style, including an empty one, uses the hot-video location.
                    if (Intrinsics.areEqual(getVideoStyle(), CollectionVideoFragment.VideoStyle.COLLECT.getValue())) {
                        Context mContext = CollectionVideoAdapter.this.mContext;
                        BrowserLauncher.startVideoDetailWithDefaults(mContext, video.getId(), VideoDetailContainerViewModel.Location.USER_FAVORITE_VIDEO.getValue(), false, null, null, getVideoTitle(), null, 176, null);
                    } else {
                        Context mContext = CollectionVideoAdapter.this.mContext;
                        BrowserLauncher.startVideoDetailWithDefaults(mContext, video.getId(), VideoDetailContainerViewModel.Location.VIDEO_HOT.getValue(), false, null, null, getVideoTitle(), null, 176, null);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View it) {
                    // Confirming runs DeleteAction, which removes this video through the view
                    // model; the cancel action is null.
                    DialogBuilder.showDialogWithDefaults(DialogBuilder.INSTANCE,
                            ((VideoItemViewHolder) holder).getBinding().getRoot().getContext(),
                            "删除记录", "删除浏览记录将不可恢复，确定删除吗？",
                            "确定", "取消", new DeleteAction(), null, null, null, false, null, null, 4032, null);
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return true;
                }

                // A Kotlin zero-argument function passed as the confirm callback; invoke must
                // return Unit to satisfy Function0.
                final class DeleteAction extends Lambda implements Function0 {
                    DeleteAction() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }

                    public final void doInvoke() {
                        viewModel.removeVideo(video);
                    }
                }
            });

            myHolder.getBinding().userInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context mContext = CollectionVideoAdapter.this.mContext;
                    // The author's home page is opened with the same title label that the detail
                    // screens get.
                    BrowserLauncher.startUserHome(mContext, video.getUser().getId(), getEntrance(), getVideoTitle());
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(viewModel, loading, loadFailed, listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 101 builds a video row.
        if (viewType != 101) {
            View view = mLayoutInflater.inflate(R.layout.video_new_item, parent, false);
            VideoNewItemBinding binding = VideoNewItemBinding.bind(view);
            return new VideoItemViewHolder(binding);
        } else {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        }
    }

    public final String getVideoTitle() {
        // Anything other than the COLLECT value is labelled as browsing history.
        return Intrinsics.areEqual(videoStyle, CollectionVideoFragment.VideoStyle.COLLECT.getValue()) ? "我的收藏-视频": "浏览记录-视频";
    }

    public final String getEntrance() {
        return entrance;
    }

    public final String getVideoStyle() {
        return videoStyle;
    }

    public final VideoViewModel getViewModel() {
        return viewModel;
    }
}
