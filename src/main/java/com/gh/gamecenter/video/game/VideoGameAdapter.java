/*
 * Lists a game's videos in a RecyclerView, followed by one footer row that shows the list's
 * loading state. Item count and view type keep the footer at the last position. onCreateViewHolder
 * inflates a video card or the footer by type, and onBindViewHolder wires each card to open either
 * the video detail screen or the uploader's home page. The sort key decides whether those screens
 * record the hottest or the newest collection as the source.
 */
package com.gh.gamecenter.video.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.DelegatingListViewModel;
import com.gh.gamecenter.databinding.VideoNewItemBinding;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.gh.gamecenter.videostatus.VideoItemViewHolder;
import com.ghyx.game.R;

import java.util.List;

import kotlin.text.StringsKt;

public final class VideoGameAdapter extends BaseListAdapter<MyVideoEntity> {
    private final DelegatingListViewModel<MyVideoEntity> listViewModel;
    public final String entrance;
    public final String sort;

    private final String gameId;

    public VideoGameAdapter(Context context, DelegatingListViewModel<MyVideoEntity> mViewModel, String mEntrance, final String sort, final String gameId) {
        super(context);
        listViewModel = mViewModel;
        this.entrance = mEntrance;
        this.sort = sort;
        this.gameId = gameId;
    }

    @Override
    public int getItemCount() {
        List<MyVideoEntity> list = this.dataList;
        // An empty or missing list shows nothing, not even the footer. Otherwise one extra row is
        // added, so 3 videos give 4 rows with the footer at position 3.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 101 is the footer, at the last position, and type 100 is a video;
        // onCreateViewHolder checks the same values.
        return position == getItemCount() - 1 ? 101 : 100;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VideoItemViewHolder) {
            // Only video positions reach this branch, so position indexes dataList directly.
            final MyVideoEntity video = this.dataList.get(position);
            ((VideoItemViewHolder) holder).getBinding().setVideoEntity(video);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String value;
                    String path;
                    // The match is case-sensitive. A sort such as "vote_recently:-1" selects the
                    // hottest location and path, while "time.upload:-1" or a null sort falls
                    // through to the newest ones.
                    if (sort != null && StringsKt.contains(sort, "vote", false)) {
                        value = VideoDetailContainerViewModel.Location.HOTTEST_GAME_VIDEO.getValue();
                        path = "视频合集-热门";
                    }
                    else {
                        value = VideoDetailContainerViewModel.Location.NEWEST_GAME_VIDEO.getValue();
                        path = "视频合集-最新";
                    }

                    Context mContext = VideoGameAdapter.this.mContext;

                    // The video detail screen receives the game id from getGameId and this
                    // adapter's entrance, together with the chosen location and path.
                    AppRouter.openVideoDetail(
                            mContext, video.getId(), value, false, getGameId(), entrance, path, "", "", "", "", "", ""
                    );
                }
            });
            // The user link opens the uploader's home, with the path of this list's sort.
            final String userPath = sort != null && StringsKt.contains(sort, "vote", false) ? "视频合集-热门" : "视频合集-最新";
            ((VideoItemViewHolder) holder).getBinding().userInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Context mContext1 = VideoGameAdapter.this.mContext;
                    AppRouter.openUserHomePage(
                            mContext1, video.getUser().getId(), entrance, userPath
                    );
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).initFooterViewHolder(this.listViewModel, this.loading, this.loadFailed, this.listOver);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // This type check must stay in step with the values returned by getItemViewType, or rows
        // get the wrong layout.
        if (type == 101) {
            View view = this.mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        }
        View inflate = this.mLayoutInflater.inflate(R.layout.video_new_item, parent, false);
        VideoNewItemBinding binding = VideoNewItemBinding.bind(inflate);
        return new VideoItemViewHolder(binding);
    }

    public final String getGameId() {
        return gameId;
    }
}
