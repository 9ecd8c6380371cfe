/*
 * Shows one gift pack and lets the user claim it. onCreate takes the gift from the intent parcel,
 * then from the app cache, and only then fetches it by id. showLibao builds the adapter and starts
 * the detail load, and loadGame fetches the game so the adapter and the bottom download bar can
 * use it. The adapter reports back through the load callbacks, which swap the loading view, hint
 * and list, and through setScrollEnabled, which gates the list's scrolling. A download observer,
 * registered only between onResume and onPause, keeps the bar in step with the game's download.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;
import com.gh.base.BaseToolbarActivity;
import com.gh.base.OnRequestCallBackListener;
import com.gh.common.util.DownloadButtonUtils2;
import com.gh.common.util.ResponseMapper;
import com.gh.common.view.DownloadProgressBar;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.LibaoDetailAdapter;
import com.gh.gamecenter.adapter.viewholder.GameDetailViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

/**
 * The gift-pack detail page: the gift (from the intent, the "LibaoEntity" cache entry, or fetched
 * by its "id"), then its detail, shown by LibaoDetailAdapter.
 */
public class LibaoDetailActivity extends BaseToolbarActivity implements OnRequestCallBackListener<Object>,
        LibaoDetailAdapter.OnCodeScrollListener {

    private RecyclerView listRv;
    private View loadingView;
    private TextView hintTv;
    private LibaoDetailAdapter adapter;
    /**
     * Read by the layout manager on every scroll check; the adapter flips it through
     * setScrollEnabled, and while it is false the list refuses vertical scrolling.
     */
    private boolean scrollEnabled = true;
    /**
     * Null until loadGame's response arrives, so the download observer ignores every event before
     * then.
     */
    private GameEntity game;
    /**
     * Set together with game, so the observer's status updates carry the same gift name as the
     * first button update.
     */
    private String libaoName;

    public static Intent getIntent(Context context, LibaoEntity libao, String entrance) {
        Intent intent = new Intent(context, LibaoDetailActivity.class);
        intent.putExtra("LibaoEntity", libao);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    /**
     * Same page; isAutoReceive asks it to take the gift as soon as the detail has loaded.
     */
    public static Intent getReceiveIntent(Context context, LibaoEntity libao, boolean isAutoReceive, String entrance) {
        Intent intent = getIntent(context, libao, entrance);
        intent.putExtra("isAutoReceive", isAutoReceive);
        return intent;
    }

    public static Intent newIntent(Context context, String libaoId, String entrance) {
        Intent intent = new Intent(context, LibaoDetailActivity.class);
        intent.putExtra("id", libaoId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_libaodetail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.libao_detail));
        listRv = findViewById(R.id.libaodetail_rv);
        loadingView = findViewById(R.id.libaodetail_loading);
        hintTv = findViewById(R.id.libaodetail_hint);
        // With the flag true this behaves as a plain vertical list; with it false, vertical
        // scrolling is blocked whatever the content size.
        listRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled && super.canScrollVertically();
            }
        });

        // Source order: a parcelled gift wins, then a LibaoEntity left in the app cache, then a
        // network fetch by "id"; a cache entry of any other type is ignored.
        LibaoEntity libao = getIntent().getParcelableExtra("LibaoEntity");
        if (libao == null) {
            Object cached = HaloApp.getCache("LibaoEntity", true);
            if (cached instanceof LibaoEntity) {
                libao = (LibaoEntity) cached;
            }
        }
        if (libao != null) {
            showLibao(libao);
        } else {
            loadLibao(getIntent().getStringExtra("id"));
        }
    }

    private void loadLibao(String libaoId) {
        // Without an id there is nothing to fetch, so the error hint shows at once and no request
        // is made.
        if (TextUtils.isEmpty(libaoId)) {
            loadError();
            return;
        }
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because showLibao and loadError both touch views.
        RetrofitManager.getInstance(this).getApi().getLibaoDigest(libaoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<LibaoEntity>() {
                    @Override
                    public void onResponse(LibaoEntity response) {
                        showLibao(response);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadError();
                    }
                });
    }

    private void showLibao(LibaoEntity libao) {
        // A new adapter is created on each call and replaces any earlier one on the list; the
        // bottom download bar is handed to it.
        DownloadProgressBar downloadBar = findViewById(R.id.detail_progressbar);
        adapter = new LibaoDetailAdapter(this, this, this, libao, downloadBar, mEntrance);
        listRv.setAdapter(adapter);
        adapter.loadDetail(this, true);
        // The game is loaded only after the adapter exists, because the response calls
        // adapter.setGame.
        loadGame(libao);
    }

    /** The gift's game: the adapter's claim checks and the download bar at the bottom need it. */
    private void loadGame(LibaoEntity libao) {
        // The game is looked up by the gift's game id and mapped by ResponseMapper.gameMapper
        // before the main-thread callback runs.
        RetrofitManager.getInstance(this).getSensitiveApi().getGameDigestById(libao.getGame().getId())
                .map(ResponseMapper.gameMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity game) {
                        // Stored on the activity so the download observer can match later download
                        // events against this game.
                        LibaoDetailActivity.this.game = game;
                        libaoName = libao.getName();
                        adapter.setGame(game);
                        // The first button state is drawn from the game alone, with no
                        // DownloadEntity; the observer then redraws the status as download events
                        // arrive.
                        DownloadButtonUtils2.updateDownloadButton(new GameDetailViewHolder(mContentView, game, null, true,
                                mEntrance, "礼包详情", libao.getName(), null), true);
                    }
                });
    }

    /** The bar follows the download of the game's one apk. */
    private final DownloadObserver downloadObserver = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Only a game with exactly one apk is tracked, and only events whose url equals that
            // apk's url; with zero or several apks, or before game is loaded, the event is
            // dropped.
            if (game != null && game.getApk().size() == 1 && game.getApk().get(0).getUrl().equals(entity.getUrl())) {
                DownloadButtonUtils2.updateDownloadStatus(new GameDetailViewHolder(mContentView, game, entity, true,
                        mEntrance, "礼包详情", libaoName, null));
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered while the page is visible and removed in onPause, so this observer makes no
        // updates while the page is paused.
        DownloadManager.getInstance(this).addObserver(downloadObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DownloadManager.getInstance(this).removeObserver(downloadObserver);
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void onRequestStart() {
        loadDone();
        // Auto receive fires once: the extra is removed from the intent before the click, so a
        // later request start on the same intent does not claim again.
        if (getIntent().getBooleanExtra("isAutoReceive", false)) {
            getIntent().removeExtra("isAutoReceive");
            // Posted to the list's message queue rather than run inline, so the lookup happens
            // after this callback returns; if no button with that id is found then, nothing is
            // clicked.
            listRv.post(() -> {
                View receiveBtn = listRv.findViewById(R.id.libaodetail_copy_btn);
                if (receiveBtn != null) {
                    receiveBtn.performClick();
                }
            });
        }
    }

    @Override
    public void loadDone() {
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.GONE);
        listRv.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDone(Object data) {
        // The adapter may still be null if this arrives before showLibao; the views are switched
        // either way.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        loadDone();
    }

    @Override
    public void loadEmpty() {
        // Unlike loadDone, the list's visibility is left unchanged; only the loading view is
        // hidden and the empty hint shown.
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(R.string.game_empty);
    }

    @Override
    public void loadError() {
        // The hint only reports the failure; no retry listener is attached here.
        loadingView.setVisibility(View.GONE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(R.string.loading_failed_retry);
    }
}
