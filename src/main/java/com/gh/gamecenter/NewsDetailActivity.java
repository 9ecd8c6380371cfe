/*
 * Shows one news article in a list driven by NewsDetailAdapter. It loads the article either
 * straight from a parcelled NewsEntity or, given an id, by first fetching its digest. The adapter
 * reports back through LoadCallback: loadDone(Object) hides the skeleton and loading views, then
 * fetches the linked game, whose download button is kept current by an observer registered in
 * onResume and removed in onPause, and by EventBus events. Failures switch to a no-connection or
 * empty view, and a retry tap or a regained network posts loadRunnable after one second. A
 * two-finger pinch steps the saved font size between 1 and 4, a double tap scrolls to the top, and
 * onPause reports reading time once.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseToolbarActivity;
import com.gh.base.LoadCallback;
import com.gh.common.filter.RegionFilter;
import com.gh.common.history.HistoryManager;
import com.gh.common.util.ActionThrottle;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CollectionHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DownloadButtonUtils2;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.EventTracker;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.ShareUtils;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.viewholder.GameDetailViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.newsdetail.NewsDetailAdapter;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import android.preference.PreferenceManager;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.HttpException;

/**
 * Acts as the LoadCallback handed to the adapter in onCreate, so the adapter's load results drive
 * the view switching done below.
 */
public class NewsDetailActivity extends BaseToolbarActivity implements View.OnClickListener, LoadCallback {

    @BindView(R.id.news_detail_rv_show)
    RecyclerView mDetailRv;
    @BindView(R.id.news_detail_ll_bottom)
    LinearLayout mDetailBottomLl;
    @BindView(R.id.reuse_ll_loading)
    LinearLayout mReuseLoading;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConn;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoneData;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoneDataTv;
    @BindView(R.id.news_detail_ll_coment)
    RelativeLayout mDetailCommentLl;
    @BindView(R.id.news_skeleton)
    RelativeLayout mSkeletonView;

    public NewsDetailAdapter adapter;
    /**
     * Null until loadSensitiveGame succeeds; every download-button handler returns early while it
     * is null.
     */
    public GameEntity gameEntity;
    /**
     * Latest non-paused download entity for the game's single apk, set by downloadListener and
     * read by each new detail holder.
     */
    public DownloadEntity downloadTask;
    public NewsEntity newsEntity;
    /**
     * Read from the intent; when null, the parcelled NewsEntity is used instead, and loadRunnable
     * picks its path on the same check.
     */
    public String newsId;
    /**
     * Makes onPause report reading time at most once per activity instance, however often the
     * activity is paused.
     */
    private boolean hasReported = false;
    /**
     * True from a second pointer going down until the next first-pointer down; while true, move
     * events are swallowed and a pinch is evaluated on ACTION_UP.
     */
    private boolean isZooming = false;

    /**
     * Minimum change, in touch coordinates, between the pinch's start distance and end distance
     * that counts as one zoom step.
     */
    private int zoomThreshold = 300;
    /**
     * Set at the end of onCreate; onPause measures reading time from it.
     */
    private long startTime = 0;
    /**
     * When true, the share, collect and download menu items and the game bottom bar stay hidden.
     */
    public Boolean hideUselessInfo = false;
    /**
     * Main-thread handler for delayed reloads; onDestroy clears all of its callbacks so
     * loadRunnable cannot run after the activity is gone.
     */
    private Handler handler = new Handler();

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    private ViewSkeletonScreen skeletonScreen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    /**
     * When set, a fetched digest is ignored if a NewsEntity is already present.
     */
    public boolean isCollectionNews;

    /**
     * Puts the id under "newsId", so onCreate takes the fetch path through loadNews instead of
     * reading a parcelled entity.
     */
    public static Intent createIntent(Context context, String newsId, String entrance) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("entrance", entrance);
        intent.putExtra("newsId", newsId);
        return intent;
    }

    MenuItem menuShare;
    MenuItem menuCollect;
    private SharedPreferences preferences;
    /**
     * Text size step from 1 to 4, kept under the preference key "fontsize".
     */
    private int fontSizeLevel;

    /**
     * Uptimes of the last two taps, oldest first, used by scrollToTopOnDoubleTap.
     */
    private long[] clickTimes = new long[2];

    /**
     * First pointer position at ACTION_DOWN; with the second pointer's position it gives the
     * starting pinch distance.
     */
    private float downX;
    /**
     * Position of the last pointer at ACTION_UP; with moveX/moveY it gives the ending pinch
     * distance.
     */
    private float upX;
    private float secondDownX;
    /**
     * Set only at ACTION_POINTER_UP, to the position of the pointer lifted first.
     */
    private float moveX;

    private float downY;
    private float upY;
    private float secondDownY;
    private float moveY;

    /**
     * Distance between the two pointers at the moment the second one went down.
     */
    private double pinchDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The skeleton placeholder covers the page until loadDone(Object), loadEmpty or loadError
        // hides it.
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(mSkeletonView);
        skeletonBuilder.shimmer(false);
        skeletonBuilder.load(R.layout.news_detail_skeleton);
        skeletonScreen = skeletonBuilder.show();

        setTitle("");

        mNoneDataTv.setText("页面不见了");

        mDetailRv.setHasFixedSize(true);
        mDetailRv.setLayoutManager(new FixLinearLayoutManager(this));
        mDetailRv.addItemDecoration(new VerticalItemDecoration(this, 8F, false));

        // Read before the menu and the adapter are set up, since both depend on it.
        hideUselessInfo = getIntent().getBooleanExtra("hide_useless_info", false);

        // Share and collect start hidden; share is shown once article data is known, and collect
        // is shown in loadDone.
        inflateMenu(R.menu.menu_news_detail);
        menuShare = findMenuItem(R.id.menu_share);
        menuCollect = findMenuItem(R.id.menu_collect);
        menuShare.setVisible(false);
        menuCollect.setVisible(false);

        if (hideUselessInfo) {
            findMenuItem(R.id.menu_download).setVisible(false);
        }

        // The activity is passed twice, as the context and as the LoadCallback that receives the
        // adapter's load results.
        adapter = new NewsDetailAdapter(this, this, hideUselessInfo, mEntrance);
        mDetailRv.setAdapter(adapter);

        newsId = getIntent().getStringExtra("newsId");
        isCollectionNews = getIntent().getBooleanExtra("isCollectionNews", false);
        // Without an id, the parcelled NewsEntity from start() is shown directly with no digest
        // fetch; if that is also null, nothing is requested.
        if (newsId == null) {
            newsEntity = getIntent().getParcelableExtra("NewsEntity");
            if (newsEntity != null) {
                if (newsEntity.getType() != null) {
                    setTitle(newsEntity.getType());
                }

                // The article is recorded in history before its details have loaded.
                HistoryManager.insertNews(newsEntity);

                adapter.setNewsId(newsEntity.getId());
                adapter.setNewsType(newsEntity.getType());
                adapter.setNewsTitle(newsEntity.getTitle());
                adapter.loadNewsDetail();

                if (!hideUselessInfo) {
                    menuShare.setVisible(true);
                }
            }
        } else {
            loadNews(newsId);
        }

        // Taken after the load has started, so request time before the first frame does not count
        // toward reading time.
        startTime = System.currentTimeMillis();

        View rootView = getWindow().findViewById(android.R.id.content);
        if (rootView != null) {
            // 双击时触发的操作
            rootView.setOnClickListener(this::scrollToTopOnDoubleTap);
        }


        // 初始化preference和text大小
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to 1 when the preference has never been written.
        fontSizeLevel = preferences.getInt("fontsize", 1);
        if(fontSizeLevel == 0) fontSizeLevel = 1; // default font size is small

        // Both the retry view and the comment bar are routed through onClick.
        mNoConn.setOnClickListener(this);
        mDetailCommentLl.setOnClickListener(this);
    }

    /**
     * Called with the game id from loadDone(Object). Filtered ids return with the bottom bar left
     * as it is, and empty ids hide the bar. Otherwise the game digest is fetched and, unless
     * hideUselessInfo is set, added to the adapter with the bottom download bar shown.
     */
    private void loadSensitiveGame(String gameId) {
        // The region filter is checked before the emptiness test, so a filtered id never hides or
        // shows the bar.
        if (RegionFilter.isFilteredGame(gameId)) {
            return;
        }
        if (TextUtils.isEmpty(gameId)) {
            mDetailBottomLl.setVisibility(View.GONE);
            return;
        }
        RetrofitManager.getInstance(this).getSensitiveApi()
                .getGameDigestById(gameId)
                .map(ResponseMapper.gameMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity response) {
                        // The game is processed before it is stored, so gameEntity never holds the
                        // raw mapped response.
                        ResponseMapper.processGame(response);
                        gameEntity = response;

                        if (!hideUselessInfo) {
                            adapter.setGame(gameEntity);
                            // Reports the game row as inserted at adapter position 1, which is the
                            // row that onEventMainThread(EBConcernChanged) later refreshes.
                            adapter.notifyItemInserted(1);
                            mDetailBottomLl.setVisibility(View.VISIBLE);

                            // The holder wraps the content view with the current gameEntity and
                            // downloadTask.
                            DownloadButtonUtils2.updateDownloadButton(createDetailHolder(), true);
                        } else {
                            mDetailBottomLl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the article digest by id, then fills the adapter's id, type and title and calls
     * loadNewsDetail, whose outcome comes back through LoadCallback. An HTTP 404 shows the empty
     * view, and any other failure shows the no-connection view.
     */
    public void loadNews(final String newsId) {
        RetrofitManager.getInstance(this).getApi().getArticleDigest(newsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<NewsEntity>() {
                    @Override
                    public void onResponse(NewsEntity response) {
                        // 从收藏进入且已有文章时不再处理
                        if (isCollectionNews && newsEntity != null && response != null) {
                            return;
                        }
                        newsEntity = response;
                        if(newsEntity.getType() != null) {
                            setTitle(newsEntity.getType());
                        }

                        // Uses the requested id rather than the id inside the response.
                        adapter.setNewsId(newsId);
                        adapter.setNewsType(newsEntity.getType());
                        adapter.setNewsTitle(newsEntity.getTitle());
                        adapter.loadNewsDetail();

                        if (!hideUselessInfo) {
                            menuShare.setVisible(true);
                        }

                        HistoryManager.insertNews(newsEntity);
                        EventTracker.trackEvent("详情页面", "文章详情", response.getTitle());
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        // A null error is treated like any other non-404 failure and goes to
                        // loadError.
                        if (error != null && error.code() == 404)
                            loadEmpty();
                        else
                            loadError();
                    }
                });
    }

    /**
     * Articles with a link open in WebActivity. Others open here with the entity parcelled, which
     * makes onCreate take the no-id path. getLink is called on newsEntity, so it must be non-null.
     */
    public static void start(Context context, NewsEntity newsEntity, String entrance) {
        EventTracker.trackEvent("详情页面", "文章详情", newsEntity != null ? newsEntity.getTitle() : "");
        if (!TextUtils.isEmpty(newsEntity.getLink())) {
            Intent intent = WebActivity.createNewsIntent(context, newsEntity, entrance);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewsDetailActivity.class);
            // Needed because the context may not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("entrance", entrance);
            intent.putExtra("NewsEntity", newsEntity);
            context.startActivity(intent);
        }
    }

    /**
     * A fresh holder is built on every update, reading gameEntity and downloadTask as they stand
     * at that moment.
     */
    public GameDetailViewHolder createDetailHolder() {
        return new GameDetailViewHolder(mContentView, gameEntity, downloadTask, true, mEntrance, "新闻详情", adapter.getNewsTitle(), null);
    }

    /**
     * Logs stay time only when the entrance contains either of the two markers.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // 版规页面停留时间
        if (mEntrance.contains("板块成员") || mEntrance.contains("论坛详情")) {
            long stopTime = System.currentTimeMillis();
            // Integer division of milliseconds, so a stay of 2500 ms is logged as 2 seconds.
            long stayTime = (stopTime - startPageTime) / 1000;
            BbsTracker.INSTANCE.logStayTime("版规说明", "jump_layout_description", stayTime, "", "", "", "");
        }
    }

    @Override
    public void onClick(View view) {
        // Retry shows the list and the loading view, then reloads after 1000 ms through
        // loadRunnable.
        if (view == mNoConn) {
            // 重新加载
            mDetailRv.setVisibility(View.VISIBLE);
            mReuseLoading.setVisibility(View.VISIBLE);
            mNoConn.setVisibility(View.GONE);
            handler.postDelayed(loadRunnable, 1000);
            return;
        }
        if (view == mDetailCommentLl) {
            // 写评论
            LoginUtils.requireLoginAndNavigate(this, "资讯文章详情-写评论", this::openCommentEditor);
        }
    }

    /**
     * Opens the comment editor for this article, with the entrance extended by the news title so
     * the target can tell where it came from.
     */
    private void openCommentEditor() {
        Intent commentDetail = MessageDetailActivity.start(this,
                adapter.getNewsId(),
                null, true,
                mEntrance + "(新闻详情[" + adapter.getNewsTitle() + "])");
        startActivity(commentDetail);
    }

    // 双击滚动到顶部的实现
    private void scrollToTopOnDoubleTap(View view) {
        // Shifts the array left, dropping the oldest tap. Example: times [100, 900] and a tap at
        // 1500 give [900, 1500]; 900 >= 1500 - 1000, so the list scrolls. Because the array starts
        // at zero, a first tap with uptime above 1000 never counts.
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        // 实时记录点击事件的时间
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();

        // 判断发生双击事件
        if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1000)) {
            mDetailRv.scrollToPosition(0);
        }
    }

    /**
     * Maps levels 1 to 4 to the toast labels; any other value gets the unknown label.
     */
    private String fontSizeName(int fontSize) {
        switch (fontSize) {
            case 1:
                return "小字号";
            case 2:
                return "中字号";
            case 3:
                return "大字号";
            case 4:
                return "特大字号";
        }
        return "未知字号";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 屏幕有两个以上触摸点，则记录第一触摸点，等待出现其他触摸点
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isZooming = false;
                // Resolves the first pointer's id back to its index before reading coordinates.
                int pointDownIndex = ev.findPointerIndex(ev.getPointerId(0));
                downX = ev.getX(pointDownIndex);
                downY = ev.getY(pointDownIndex);

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer marks the gesture as a pinch, which blocks moves until the next
                // ACTION_DOWN.
                isZooming = true;

                int secondDownIndex = ev.findPointerIndex(ev.getPointerId(ev.getActionIndex()));
                secondDownX = ev.getX(secondDownIndex);
                secondDownY = ev.getY(secondDownIndex);

                float pinchDistanceY = Math.abs(downY - secondDownY);
                float pinchDistanceX = Math.abs(downX - secondDownX);
                // Straight-line distance between the first pointer's down position and the second
                // pointer's down position.
                pinchDistance = Math.sqrt(pinchDistanceY * pinchDistanceY + pinchDistanceX * pinchDistanceX);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int secondUpIndex = ev.findPointerIndex(ev.getPointerId(ev.getActionIndex()));
                moveX = ev.getX(secondUpIndex);
                moveY = ev.getY(secondUpIndex);

                break;
            case MotionEvent.ACTION_UP:
                // Only one pointer remains at ACTION_UP, so its action index is 0.
                int upIndex = ev.findPointerIndex(ev.getPointerId(ev.getActionIndex()));
                upX = ev.getX(upIndex);
                upY = ev.getY(upIndex);

                // The end distance is measured between the pointer lifted first and the last
                // pointer lifted.
                float disanceY = Math.abs(upY - moveY);
                float disanceX = Math.abs(upX - moveX);
                double distance = Math.sqrt(disanceY * disanceY + disanceX * disanceX);

                // Single-finger gestures leave here and are dispatched normally.
                if (adapter == null || isZooming == false) {
                    break;
                }

                // Fingers closed by more than 300: shrink one step, but not below 1. Example: a
                // start distance of 800 and an end distance of 400 give 400 > 300, so level 3
                // becomes 2.
                if (pinchDistance - distance > zoomThreshold) {
                    if (fontSizeLevel > 1) {
                        fontSizeLevel -= 1;
                        adapter.setTextZoom(fontSizeLevel);
                        // Each step is saved, so the next onCreate starts at the new level.
                        preferences.edit().putInt("fontsize", fontSizeLevel).apply();
                        Utils.showToast(this, fontSizeName(fontSizeLevel));
                    }
                }

                // Fingers spread by more than 300: grow one step, up to 4. Example: 200 and 600
                // give -400 < -300, so level 2 becomes 3.
                if (pinchDistance - distance < -zoomThreshold) {
                    if (fontSizeLevel < 4) {
                        fontSizeLevel += 1;
                        adapter.setTextZoom(fontSizeLevel);
                        preferences.edit().putInt("fontsize", fontSizeLevel).apply();
                        Utils.showToast(this, fontSizeName(fontSizeLevel));
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (isZooming) {
                    // Consuming moves during a pinch stops the list from scrolling while the
                    // fingers change distance.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows the collect item with its icon taken from the article's favorite flag, where a missing
     * "me" entry counts as not favorite. getNewsDetail must already be non-null.
     */
    @Override
    public void loadDone() {
        if (!hideUselessInfo) {
            menuCollect.setVisible(true);
            NewsDetailEntity detailEntity = adapter.getNewsDetail();
            if (detailEntity.getMe() != null && detailEntity.getMe().isArticleFavorite()) {
                menuCollect.setIcon(R.drawable.community_content_detail_collect_select);
            } else {
                menuCollect.setIcon(R.drawable.community_content_detail_collect_unselect);
            }
        }
    }

    /**
     * The extras are cast to String and treated as the article's game id; the views are switched
     * only when the loading view is bound.
     */
    @Override
    public void loadDone(Object extras) {
        if (mReuseLoading != null) {
            mReuseLoading.setVisibility(View.GONE);
            mDetailRv.setVisibility(View.VISIBLE);
            skeletonScreen.hide();
        }

        loadSensitiveGame((String) extras);
    }

    /**
     * Differs from loadError only in showing the empty view instead of the no-connection view.
     */
    @Override
    public void loadEmpty() {
        mDetailRv.setVisibility(View.GONE);
        mReuseLoading.setVisibility(View.GONE);
        mDetailBottomLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.GONE);
        mNoneData.setVisibility(View.VISIBLE);
        skeletonScreen.hide();
    }

    @Override
    public void loadError() {
        mDetailRv.setVisibility(View.GONE);
        mReuseLoading.setVisibility(View.GONE);
        mDetailBottomLl.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
        skeletonScreen.hide();
    }

    /**
     * Refreshes the button only for a single-apk or reservable game, then starts listening for
     * download changes until onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (gameEntity != null && (gameEntity.getApk().size() == 1 || gameEntity.isReservable())) {
            DownloadButtonUtils2.updateDownloadButton(createDetailHolder(), true);
        }

        DownloadManager.getInstance(this).addObserver(downloadListener);
    }

    /**
     * Reacts only when the game has exactly one apk whose url matches the changed download.
     */
    private DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            if (gameEntity == null) {
                return;
            }
            if (gameEntity.getApk().size() != 1 || !gameEntity.getApk().get(0).getUrl().equals(entity.getUrl())) {
                return;
            }

            // 暂停状态的任务不更新下载按钮
            boolean isPause = "pause".equals(DownloadManager.getInstance(NewsDetailActivity.this).getDownloadState(entity.getUrl()));
            // While a task is paused, downloadTask keeps its previous value.
            if (!isPause) {
                downloadTask = entity;
                DownloadButtonUtils2.updateDownloadStatus(createDetailHolder());
            }
        }
    };

    /**
     * Buckets the reading time into one of four labels. Example: 45 s falls in the 30 to 60
     * bucket, and 0 s still gets a bucket but skips logReadDuration.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (!hasReported) {
            long endTime = System.currentTimeMillis();
            // Truncated to whole seconds.
            int readDuration = (int) ((endTime - startTime) / 1000);
            String durationName;
            if (readDuration < 5) {
                durationName = "小于5秒";
            } else if (readDuration < 30) {
                durationName = "5秒－30秒";
            } else if (readDuration < 60) {
                durationName = "30秒－60秒";
            } else {
                durationName = "大于60秒";
            }
            // Nothing is recorded if the detail never loaded, yet hasReported is still set, so a
            // later pause does not retry.
            if (adapter.getNewsDetail() != null) {
                Map<String, Object> contentMap = new HashMap<>();
                contentMap.put("用时", durationName);
                AnalyticsUtils.recordGameEvent(this, "阅读文章", adapter.getNewsDetail().getTitle(), contentMap);

                Map<String, Object> eventMap = new HashMap<>();
                eventMap.put(mEntrance, "阅读数");
                eventMap.put(mEntrance, "用时:" + durationName);
                AnalyticsUtils.recordGameEvent(this, "文章数据", adapter.getNewsDetail().getTitle(), eventMap);
                if (readDuration > 0) {
                    DownloadTracker.logReadDuration(this, adapter.getNewsDetail(), gameEntity, readDuration, mEntrance);
                }
            }

            hasReported = true;
        }

        // Pairs with the addObserver call in onResume.
        DownloadManager.getInstance(this).removeObserver(downloadListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EBDownloadStatus event) {
        // A deleted download of the game's single apk redraws the button with false as the second
        // argument.
        if ("delete".equals(event.getStatus())) {
            if (gameEntity == null) {
                return;
            }
            if (gameEntity.getApk().size() != 1 || !gameEntity.getApk().get(0).getUrl().equals(event.getUrl())) {
                return;
            }
            DownloadButtonUtils2.updateDownloadButton(createDetailHolder(), false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPackage event) {
        if (gameEntity == null) {
            return;
        }
        // Matches the installed or removed package against the game's single apk.
        if (gameEntity.getApk().size() != 1 || !gameEntity.getApk().get(0).getPackageName().equals(event.getPackageName())) {
            return;
        }

        DownloadButtonUtils2.updateDownloadButton(createDetailHolder(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState event) {
        // Acts only while the no-connection view is showing; it repeats the retry path and also
        // adds 60 dp of bottom padding to the list.
        if (event.isNetworkConnected() && mNoConn.getVisibility() == View.VISIBLE) {
            mDetailRv.setVisibility(View.VISIBLE);
            mReuseLoading.setVisibility(View.VISIBLE);
            mDetailRv.setPadding(0, 0, 0, DensityUtils.dpToPx(getApplicationContext(), 60F));
            mNoConn.setVisibility(View.GONE);
            handler.postDelayed(loadRunnable, 1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event) {
        NewsDetailEntity detailEntity = adapter.getNewsDetail();
        // Ignored until both the article detail and the game have loaded.
        if (detailEntity == null || gameEntity == null) {
            // not load finished
            return;
        }
        // Only a single-game change for this article's game updates the concern flag.
        if (!event.isSingle() || !event.getGameId().equals(gameEntity.getId())) {
            return;
        }
        if (detailEntity.getMe() == null) {
            detailEntity.setMe(new MeEntity());
        }
        detailEntity.getMe().setGameConcerned(event.isConcern());
        // Refreshes row 1, where loadSensitiveGame inserted the game.
        adapter.notifyItemChanged(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if (event.getType().equals("login_tag")) {
            if (adapter != null) {
                // 登录后重新加载详情
                adapter.loadNewsDetail();
            }
        }
    }

    /**
     * Repeats onCreate's two load paths without the history insert; with no id and no entity it
     * does nothing.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if (newsId != null) {
                loadNews(newsId);
            } else {
                if (newsEntity == null) return;
                if(newsEntity.getType() != null)
                    setTitle(newsEntity.getType());

                adapter.setNewsId(newsEntity.getId());
                adapter.setNewsType(newsEntity.getType());
                adapter.setNewsTitle(newsEntity.getTitle());
                adapter.loadNewsDetail();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending loadRunnable post.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_collect:
                // Collecting requires login before toggleFavorite runs.
                LoginUtils.requireLoginAndNavigate(this, "资讯文章详情-收藏", this::toggleFavorite);
                break;
            case R.id.menu_share:
                // Sharing needs loaded details and is skipped when repeated too quickly.
                if (adapter == null || adapter.getNewsDetail() == null || ActionThrottle.isRepeatedActionType(R.id.menu_question_post)) {
                    break;
                }
                DownloadTracker.logShare(this, "分享", "新闻详情", adapter.getNewsDetail().getTitle());
                String shareUrl;
                // The share link format depends on whether this is the publish build.
                if (CommonUtilsKt.isPublishVersion()) {
                    shareUrl = "https://m.article-site.example/article/" + adapter.getNewsDetail().getId();
                } else {
                    shareUrl = "http://www.article-site.example/article/" + adapter.getNewsDetail().getId() + ".html";
                }
                // Falls back to the app's icon string resource when no game has loaded.
                showShare(shareUrl, gameEntity == null ? getString(R.string.gh_icon_url) : gameEntity.getIcon(),
                        adapter.getNewsDetail().getTitle(), "来自星辰游戏盒（最强卡牌神器）", ShareUtils.ShareEntrance.news, adapter.getNewsDetail().getId());
                break;
        }

        // The base handler runs for every item, including the two handled here.
        return super.onMenuItemClick(item);
    }

    // 切换文章收藏状态
    private void toggleFavorite() {
        NewsDetailEntity detailEntity = adapter.getNewsDetail();
        menuCollect.setEnabled(false);
        if (detailEntity.getMe() == null || !detailEntity.getMe().isArticleFavorite()) {
            CollectionHelper.instance
                    .addCollection(this,
                            newsEntity.getId(),
                            CollectionHelper.CollectionType.article,
                            new CollectionHelper.CollectionListener() {
                                @Override
                                public void onSuccess() {
                                    MeEntity meEntity = detailEntity.getMe();
                                    // The "me" entry may be missing, so one is created before the
                                    // flag is set.
                                    if (meEntity == null) {
                                        meEntity = new MeEntity();
                                        detailEntity.setMe(meEntity);
                                    }
                                    meEntity.setArticleFavorite(true);
                                    menuCollect.setEnabled(true);
                                    menuCollect.setIcon(R.drawable.community_content_detail_collect_select);
                                    toast(R.string.collection_success);
                                }

                                @Override
                                public void onFailure() {
                                    menuCollect.setEnabled(true);
                                    toast(R.string.collection_failure);
                                }
                            });
        } else {
            CollectionHelper.instance
                    .cancelCollection(this,
                            newsEntity.getId(),
                            CollectionHelper.CollectionType.article,
                            new CollectionHelper.CollectionListener() {
                                @Override
                                public void onSuccess() {
                                    detailEntity.getMe().setArticleFavorite(false);
                                    menuCollect.setEnabled(true);
                                    menuCollect.setIcon(R.drawable.community_content_detail_collect_unselect);
                                    toast(R.string.collection_cancel);
                                }

                                @Override
                                public void onFailure() {
                                    menuCollect.setEnabled(true);
                                    toast(R.string.collection_cancel_failure);
                                }
                            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request 921, passes the returned set of image indexes to the
        // adapter.
        if (requestCode == 921 && resultCode == RESULT_OK) {
            // 记录浏览过的图片
            HashSet<Integer> viewedImages = (HashSet<Integer>) data.getExtras().get("viewed_image");
            adapter.replaceDfImages(viewedImages);
        }
    }
}
