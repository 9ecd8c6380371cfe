/*
 * Binds a list of HomeRecommend entries to a home recommend row and handles taps on them. bind
 * hands the list to the binding and installs one click listener that receives the tapped index;
 * the listener records tracking events, caches the page business type and opens the entry's link.
 */
package com.gh.gamecenter.home;

import android.content.Context;
import android.view.View;

import com.gh.base.BaseViewHolder;
import com.gh.base.OnViewClickListener;
import com.gh.common.util.ActivityDataCache;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.HomeRecommendItemBinding;
import com.gh.gamecenter.entity.HomeRecommend;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeRecommendViewHolder extends BaseViewHolder<Object> {

    private final HomeRecommendItemBinding binding;

    public HomeRecommendViewHolder(HomeRecommendItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void bind(final List<HomeRecommend> list) {
        Intrinsics.checkNotNullParameter(list, "recommends");
        this.binding.setRecommends(list);
        // The listener captures list, so it always indexes the list passed to this bind call, even
        // if the binding's recommends are replaced later.
        this.binding.setClickListener(new OnViewClickListener<Integer>() {
            @Override
            public final void onClick(View view, Integer num) {
                int intValue = num.intValue();
                // An index at or past the end of the list returns before any tracking or
                // navigation, so such a tap does nothing.
                if (intValue >= list.size()) {
                    return;
                }
                // The tracked label is 1-based: a tap on index 0 is reported as "1", while
                // trackHomeItemClick below gets the 0-based index.
                TrackUtils2.trackEvent("首页_新", "推荐入口_点击", String.valueOf(num.intValue() + 1));
                List recommendList = list;
                Intrinsics.checkNotNullExpressionValue(num, "position");
                HomeRecommend home = (HomeRecommend) recommendList.get(num.intValue());
                TrackUtils.trackHomeItemClick("首页", home.getName(), home.getLinkType(), home.getLinkText(), num.intValue());
                if (Intrinsics.areEqual(home.getLinkType(), "top_game_comment")) {
                    TrackUtils2.trackEvent("安利墙", "进入", "首页推荐入口");
                }
                // Caches the business type before openLinkEntity runs, so it is already stored
                // when navigation starts.
                ActivityDataCache.Companion.cacheData(MapsKt.mapOf(new Pair("page_business_type", "首页-推荐位")));
                Context context = binding.getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
                // Opens the entry's link from the root view's context, using the link entity
                // converted by transformLinkEntity.
                BrowserLauncher.openLinkEntity(context, home.transformLinkEntity(), "", "新首页-推荐入口");
            }
        });
    }

    public final HomeRecommendItemBinding getBinding() {
        return this.binding;
    }
}
