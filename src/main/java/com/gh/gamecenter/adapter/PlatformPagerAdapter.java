/*
 * Spreads a game's APK list over ViewPager pages of nine, each page a three-column RecyclerView
 * grid backed by its own PlatformAdapter. The constructor keeps only download records whose URL
 * matches an APK, and indexes APKs that have no apk collection by URL to list position and by
 * package to URL. Every page adapter receives the same downloads map, close entity and adapters
 * registry. The update and remove methods change the map, turn a list position into a page and a
 * cell, and notify that page's adapter, which exists only once the page has been instantiated.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.DisplayUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.CollectionCloseEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.fenvifen.download.DownloadEntity;

import java.util.List;

public class PlatformPagerAdapter extends PagerAdapter {

    private Context context;

    private OnCollectionCallBackListener callBackListener;
    private GameEntity game;


    /**
     * Page adapters keyed by page index; filled in instantiateItem and not cleared in destroyItem,
     * so an adapter stays registered after its page view is removed.
     */
    private SparseArray<PlatformAdapter> adapters;
    private CollectionCloseEntity closeEntity;
    /**
     * Download records keyed by URL, prefilled with those matching an APK URL and then updated or
     * removed by the methods below.
     */
    private ArrayMap<String, DownloadEntity> downloads;

    /**
     * URL to index in apks, kept only for APKs without an apk collection; lookups for any other
     * URL return null and the update is ignored.
     */
    private ArrayMap<String, Integer> positions;
    private ArrayMap<String, String> packageToUrl;
    private List<ApkEntity> apks;

    private String pageTag, pageName;
    private String sourceTag;
    private ExposureEvent exposureEvent;

    // Each page shows a spanCount x gridSpan grid of platforms
    private final int spanCount = 3;
    private final int gridSpan = 3;

    public PlatformPagerAdapter(Context context, OnCollectionCallBackListener callBackListener, GameEntity game, List<ApkEntity> apks, String sourceTag, String pageTag, String pageName, ExposureEvent exposureEvent) {
        this.context = context;
        this.callBackListener = callBackListener;
        this.game = game;
        this.apks = apks;
        this.adapters = new SparseArray<>();
        this.pageTag = pageTag;
        this.pageName = pageName;
        this.sourceTag = sourceTag;
        this.exposureEvent = exposureEvent;
        this.closeEntity = new CollectionCloseEntity();

        this.downloads = new ArrayMap<>();
        // An existing download is kept only if some APK has the same URL; the inner break stops at
        // the first match.
        for (DownloadEntity downloadEntity : DownloadManager.getInstance(context).getAllDownloads()) {
            for (ApkEntity apkEntity : this.apks) {
                if (downloadEntity.getUrl().equals(apkEntity.getUrl())) {
                    this.downloads.put(downloadEntity.getUrl(), downloadEntity);
                    break;
                }
            }
        }

        positions = new ArrayMap<>();
        packageToUrl = new ArrayMap<>();
        int size = this.apks.size();
        for (int index = 0; index < size; ++index) {
            // Both index maps are filled in the same step, so a URL reached through packageToUrl
            // always has a position.
            if (this.apks.get(index).getApkCollection() == null) {
                positions.put(this.apks.get(index).getUrl(), index);
                packageToUrl.put(this.apks.get(index).getPackageName(), this.apks.get(index).getUrl());
            }
        }
    }


    @Override
    public int getCount() {
        // Example: 10 APKs give ceil(10 / 9) = 2 pages; an empty list gives 0 pages.
        return (int)Math.ceil(apks.size() / (double)(spanCount * gridSpan));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(context);
        int padding = DisplayUtils.dip2px(context, 10);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView.setHasFixedSize(true);
        // Vertical scrolling is turned off, so the grid lays out its cells in place instead of
        // scrolling inside the page.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        PlatformAdapter platformAdapter = new PlatformAdapter(context, callBackListener, game, closeEntity, downloads, adapters, apks, pageTag, pageName, position, exposureEvent, sourceTag);
        // Registered by page index so the update methods can reach this page's adapter.
        adapters.put(position, platformAdapter);
        recyclerView.setAdapter(platformAdapter);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void updateDownload(DownloadEntity downloadEntity) {
        Integer position = positions.get(downloadEntity.getUrl());
        if (position != null) {
            downloads.put(downloadEntity.getUrl(), downloadEntity);
            // List position to page: position 9 gives ceil(10 / 9) - 1 = 1, and its cell within
            // that page is 9 % 9 = 0.
            int page = (int)Math.ceil((position + 1) / (double)(spanCount * gridSpan)) - 1;
            if (page < adapters.size()) {
                adapters.get(page).notifyItemChanged(position % (spanCount * gridSpan));
            }
        }
    }

    /**
     * Re-renders the cell for a package without touching the downloads map; the looked-up adapter
     * is null when that page was never instantiated, and then nothing is notified.
     */
    public void refreshByPackage(String pkgName) {
        String url = packageToUrl.get(pkgName);
        if (url != null) {
            Integer position = positions.get(url);
            int page = (int)Math.ceil((position + 1) / (double)(spanCount * gridSpan));
            PlatformAdapter adapter = adapters.get(page - 1);
            if (adapter != null) {
                adapter.notifyItemChanged(position % (spanCount * gridSpan));
            }
        }
    }

    public void removeByPackage(String pkgName) {
        String url = packageToUrl.get(pkgName);
        if (url != null) {
            removeDownload(url);
        }
    }

    /**
     * Drops the download record for the URL, then re-renders its cell so the page's adapter
     * redraws from the updated map.
     */
    public void removeDownload(String url) {
        Integer position = positions.get(url);
        if (position != null) {
            downloads.remove(url);
            int page = (int)Math.ceil((position + 1) / (double)(spanCount * gridSpan));
            PlatformAdapter adapter = adapters.get(page - 1);
            if (adapter != null) {
                adapter.notifyItemChanged(position % (spanCount * gridSpan));
            }
        }
    }
}
