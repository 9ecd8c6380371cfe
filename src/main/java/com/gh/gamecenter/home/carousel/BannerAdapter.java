/*
 * Backs a home-page banner carousel that looks endless by reporting a huge item count and mapping
 * each adapter position back onto the slide list with toRealPosition. A nested Handler posts a
 * delayed message that scrolls one page forward and re-arms itself, so the carousel advances every
 * five seconds until stopAutoScroll is called. The LinearLayoutManager, SnapHelper and
 * RecyclerView passed in are the same ones that host this adapter, and the snapped view is used to
 * find the centred position for scrolling and targeted refreshes. Binding builds exposure events
 * for game slides and wires clicks to tracking and navigation.
 */
package com.gh.gamecenter.home.carousel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.AnalyticsEvents;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.databinding.HomeSlideListItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HomeSlide;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.home.HomeItemData;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class BannerAdapter extends BaseRecyclerAdapter<BannerViewHolder> {
    private List<HomeSlide> slides;
    private HomeItemData itemData;
    private final LinearLayoutManager layoutManager;
    private final SnapHelper snapHelper;
    private final RecyclerView recyclerView;
    private final List<ExposureSource> exposureSources;

    /**
     * Posts a message that scrolls one page and re-arms itself. The no-argument Handler
     * constructor binds to the creating thread's Looper, so the adapter must be built on a Looper
     * thread such as the main thread.
     */
    private final AutoScrollHandler autoScrollHandler;
    /**
     * Used as Message.what, so removeMessages can cancel only the auto-scroll message.
     */
    public final int autoScrollMessage = 456;
    /**
     * Delay in milliseconds between automatic page turns.
     */
    private final long autoScrollDelay = 5 * 1000;

    public static final class AutoScrollHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep the adapter alive after it is
         * dropped.
         */
        private final WeakReference<BannerAdapter> adapterRef;

        public AutoScrollHandler(BannerAdapter adapter) {
            super();
            adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            BannerAdapter adapter = adapterRef.get();
            // Scrolling and then re-posting forms the repeating loop, and it stops once the
            // adapter has been collected.
            if (adapter != null && msg.what == adapter.autoScrollMessage) {
                adapter.scrollToNext();
                adapter.startAutoScroll();
            }
        }

    }

    public BannerAdapter(final Context context, HomeItemData itemData, LinearLayoutManager layoutManager,
                         SnapHelper snapHelper, RecyclerView recyclerView, List<ExposureSource> basicExposureSource) {
        super(context);

        this.itemData = itemData;
        this.layoutManager = layoutManager;
        this.snapHelper = snapHelper;
        this.recyclerView = recyclerView;
        this.exposureSources = basicExposureSource;

        List<HomeSlide> list = itemData.getSlides();
        // A null slide list becomes an empty list, so later size and index checks never see null.
        this.slides = (list != null ? list : new ArrayList<>());

        this.autoScrollHandler = new AutoScrollHandler(this);

        startAutoScroll();
    }

    private List<Integer> getAdjacentPositions(int index) {
        // Returns the slide indices just before, at and after the given one, without any range
        // check. For example, 0 gives -1, 0 and 1, so callers must skip out-of-range values.
        return CollectionsKt.listOf(new Integer[]{index - 1, index, index + 1});
    }

    public final void updateSlides(List<HomeSlide> updateList) {

        if (!Intrinsics.areEqual(updateList, slides)) {
            // With the same count, each adapter position still maps to the same slide index, so
            // refreshing the visible neighbourhood is enough. A different count changes every
            // modulo mapping and needs a full refresh.
            final boolean notifyByPosition = updateList.size() == slides.size();

            slides = new ArrayList<>(updateList);


            if (notifyByPosition) {
                View snapView = snapHelper.findSnapView(layoutManager);
                // Returning here also skips the startAutoScroll call at the end of the method.
                if (snapView == null) return;
                int positionInLayout = layoutManager.getPosition(snapView);
                // Starts one item before the snapped one, so the range covers the previous,
                // current and next pages. For example, snapped at 100 refreshes 99 to 101, and
                // snapped at 0 refreshes 0 to 2.
                if (positionInLayout > 0) {
                    positionInLayout -= 1;
                }
                notifyItemRangeChanged(positionInLayout, 3);
            } else {
                notifyDataSetChanged();
            }
        }
        startAutoScroll();
    }

    public final int toRealPosition(int position) {
        final int size = slides.size();
        // Positions below the slide count, and every position when there are no slides, are
        // returned unchanged. For example, with 4 slides, position 10 maps to 10 % 4 = 2.
        return 1 <= size && position >= size ? position % slides.size() : position;
    }

    public final int getActualFirstPositionInCenter() {

        // Starting from the middle lets the user swipe backwards almost as far as forwards. With
        // Integer.MAX_VALUE items and 4 slides, it starts at 1073741823 (real index 3) and steps
        // to 1073741824 (real index 0).
        int position = getItemCount() / 2;

        while (toRealPosition(position) != 0) {
            position++;
        }

        return position;
    }


    @Override
    public int getItemCount() {
        // Reads the slide list from itemData rather than the slides field, so the count follows
        // whatever setItemData last supplied.
        final List<HomeSlide> slides = itemData.getSlides();
        // 如果列表只有一项，不实现无限轮播
        return slides == null || slides.size() != 1 ? Integer.MAX_VALUE : 1;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {

        final int realPosition = toRealPosition(position);

        // Positions are only left unmapped when slides is empty, so this branch runs only then.
        // Posting the rebind avoids notifying the adapter during binding and retries once the
        // message queue gets to it.
        if (realPosition >= slides.size()) {
            holder.itemView.post(new Runnable() {
                @Override
                public final void run() {
                    notifyItemChanged(position);
                }
            });

            return;
        }

        final HomeSlide slide = slides.get(realPosition);

        // Kept in a Ref so both click listeners below can read the exposure event that is created
        // after they capture it.
        final Ref.ObjectRef<ExposureEvent> exposureRef = new Ref.ObjectRef<>();
        exposureRef.element = (ExposureEvent) null;

        if (Intrinsics.areEqual(slide.getLinkType(), "game")) {
            GameEntity game = slide.getLinkGame();
            if (game != null) {
                // Stores the slide's real index on the game so the exposure event carries its
                // position.
                game.setSequence(realPosition);
            } else
                game = (GameEntity) null;

            exposureRef.element = ExposureEvent.createEventWithSourceConcat(game, exposureSources,
                    CollectionsKt.listOf(new ExposureSource("轮播图", "")));


            ArrayList<ExposureEvent> exposureEvents = itemData.getExposureEvents();
            if (exposureEvents != null) {
                // Each bind of a game slide appends another event, so rebinding the same slide
                // adds it again.
                exposureEvents.add(exposureRef.element);
            }
        }

        holder.bindSlide(slide);

        holder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // One-based slide number used in the tracking labels and the link source string.
                String slidePosition = String.valueOf(realPosition + 1);
                if (Intrinsics.areEqual(slide.getLinkType(), "video")) {
                    TrackUtils2.trackEvent("首页_新", "轮播_点击", slidePosition + "_视频详情");
                } else if (Intrinsics.areEqual(slide.getLinkType(), "game")) {
                    TrackUtils2.trackEvent("首页_新", "轮播_点击", slidePosition + "_游戏详情");
                }

                AnalyticsEvents.trackSlideEvent(mContext, slide.getLinkType(), slide.getLinkText(), slide.getTitle(), slidePosition, "新首页");
                AppRouter router = AppRouter.INSTANCE;
                Context context = mContext;

                router.openLink(context, slide.transformLinkEntity(), "",
                        "新首页-轮播图[" + slide.getLinkText() + "<-||->" + slide.getTitle() + "=" + slide.getLinkType() + "=" + slidePosition + "]", exposureRef.element,
                        new Function0<Unit>() {

                            @Override
                            public Unit invoke() {
                                // Passed to openLink as a callback that opens AboutActivity;
                                // openLink decides when, if ever, it runs.
                                mContext.startActivity(AboutActivity.newIntent(mContext, true));
                                return Unit.INSTANCE;
                            }
                        });

            }
        });

        ViewDataBinding binding = holder.getBinding().gameAttachItem;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String slidePosition = String.valueOf(realPosition + 1);
                final GameEntity game = slide.getLinkGame();

                AnalyticsEvents.trackSlideEvent(mContext, slide.getLinkType(), slide.getLinkText(), slide.getTitle(), slidePosition, "新首页");
                if (game != null) {

                    // Only the attached game card opens game details directly, and it does nothing
                    // when the slide has no linked game.
                    GameDetailActivity.startWithIdEvent(mContext, game.getId(), "(新首页-轮播图[" + slide.getLinkText() + "<-||->" + slide.getTitle() + "=" + slide.getLinkType() + "=" + slidePosition + "])", exposureRef.element);
                }
            }
        });

        TextView tagView = holder.getBinding().gameAttachItem.gameTags;
        GameEntity game = slide.getLinkGame();
        ArrayList<TagStyleEntity> tagStyleList = game != null ? game.getTagStyle() : null;
        // bindSlide has already run, so the tag styles read here carry the colour it overwrote.
        BindingAdapters.bindTagNames(tagView, tagStyleList, 3);


        TextView textView = holder.getBinding().unknownBackground;
        // The fallback background is hidden whenever the slide's link type is one the router lists
        // in getLinkTypes.
        CommonUtilsKt.setGoneIf(textView, ArraysKt.contains(AppRouter.INSTANCE.getLinkTypes(), slide.getLinkType()));
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.home_slide_list_item, parent, false);
        HomeSlideListItemBinding binding = HomeSlideListItemBinding.bind(view);
        return new BannerViewHolder(binding);

    }

    public final void scrollToNext() {

        View snapView = snapHelper.findSnapView(layoutManager);

        if (snapView != null) {

            // The next layout position, not the next slide index. Because the item count is
            // Integer.MAX_VALUE, the carousel keeps moving forward, and toRealPosition wraps it
            // onto the slides.
            int nextPosition = layoutManager.getPosition(snapView) + 1;
            layoutManager.smoothScrollToPosition(recyclerView, null, nextPosition);
        }
    }

    public final void setItemData(HomeItemData itemData) {
        this.itemData = itemData;
    }

    public final void startAutoScroll() {
        // Clearing first leaves at most one pending auto-scroll message, so repeated calls only
        // reset the five-second timer.
        autoScrollHandler.removeMessages(autoScrollMessage);
        autoScrollHandler.sendEmptyMessageDelayed(autoScrollMessage, autoScrollDelay);
    }

    public final void stopAutoScroll() {
        autoScrollHandler.removeMessages(autoScrollMessage);
    }

    public final void notifyItemByDownload(DownloadEntity downloadEntity) {

        if (downloadEntity == null) {
            // A null entity means there is no specific game to match, so everything is refreshed.
            notifyDataSetChanged();
        } else {
            View snapView = snapHelper.findSnapView(layoutManager);
            if (snapView != null) {

                int layoutPosition = layoutManager.getPosition(snapView);
                if (layoutPosition == -1) return;
                // Checks the centred slide and its two neighbours by real index. Any match
                // refreshes only the centred layout position, possibly more than once.
                for (int position : getAdjacentPositions(toRealPosition(layoutPosition))) {
                    if (position < 0 || position >= slides.size()) continue;

                    GameEntity gameEntity = slides.get(position).getLinkGame();

                    if (gameEntity != null && Intrinsics.areEqual(gameEntity.getId(), downloadEntity.getGameId())) {
                        notifyItemChanged(layoutPosition);
                    }
                }
            }
        }

    }

}
