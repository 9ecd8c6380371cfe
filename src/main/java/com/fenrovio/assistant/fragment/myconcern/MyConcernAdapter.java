/*
 * Builds the list for the followed-games screen: installed games that have news come first, and
 * recommended games are appended after them. The constructor starts fetchInstalledGames, which
 * asks the server about each eligible installed package. When that stream ends or fails, it hands
 * off to loadRecommendGames. That method merges the recommendations in by id, drops the excluded
 * games and reports through the LoadCallback. The games list is shared by the fetch callbacks,
 * binding, clicks and removeGame, all of which run on the main thread.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.gh.base.LoadCallback;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.filter.RegionFilter;
import com.gh.common.settings.SettingsManager;
import com.gh.common.repository.RemenkapaiRepository;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ConcernManager;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.GameListHelper;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.ConcernViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.HttpException;

public class MyConcernAdapter extends BaseRecyclerAdapter<ConcernViewHolder> {

    /**
     * Prefixed to the source label passed to GameDetailActivity when a row is opened.
     */
    private String sourceTag;
    /**
     * Rows in display order: installed games with news, then recommended games. Callers also reach
     * this same list through getGames.
     */
    public List<GameEntity> games;
    /**
     * Games whose ids are removed from games after the recommendations arrive. It may be null, in
     * which case nothing is excluded.
     */
    public List<GameEntity> excludedGames;

    /**
     * Gets loadEmpty or loadDone once loading settles, and loadEmpty again when removeGame empties
     * the list. It may be null; every call site checks first.
     */
    public LoadCallback loadListener;

    public MyConcernAdapter(Context mContext, LoadCallback loadListener, List<GameEntity> excludedGames, String sourceTag) {
        super(mContext);
        this.loadListener = loadListener;
        this.sourceTag = sourceTag;
        this.excludedGames = excludedGames;
        this.games = new ArrayList<>();
        // Loading starts inside the constructor and fills games later on the main thread. Callers
        // should wait for loadListener rather than read the list right away.
        fetchInstalledGames();
    }

    private void fetchInstalledGames() {
        List<Observable<GameEntity>> gameEntityObservables = new ArrayList<>();
        // Ids already queued, so two installs reporting the same game id cause only one request.
        Set<String> checkedGameSet = new HashSet<>();
        List<GameInstall> installedGames = PackagesManager.INSTANCE.getInstalledGames();
        for (GameInstall install : installedGames) {
            String id = install.getId();
            String packageName = install.getPackageName();
            // An install is skipped if its id was already seen or is region-filtered. It is also
            // skipped if settings exist and its package is on the download blacklist. When no
            // settings are loaded, the blacklist check is skipped entirely.
            if (!checkedGameSet.contains(id) &&
                    !RegionFilter.isFilteredGame(id) &&
                    (SettingsManager.getSettings() == null ||
                            !SettingsManager.getSettings().getGameDownloadBlackList().contains(packageName))) {
                gameEntityObservables.add(RetrofitManager.getInstance(mContext)
                        .getSensitiveApi()
                        .getGameDigestById(id));
                checkedGameSet.add(id);
            }
        }
        // Merged results arrive in whatever order the requests finish. With no eligible installs
        // the merge completes at once and goes straight to loadRecommendGames.
        Observable.merge(gameEntityObservables)
                .map(GameListHelper.GAME_MAPPER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onNext(GameEntity gameEntity) {
                        // Only games reporting news are shown; the rest are dropped silently.
                        if (gameEntity.isNewsExists()) {
                            GameListHelper.processGame(gameEntity);
                            games.add(gameEntity);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The recommendation load runs after success and after an HTTP failure
                        // alike, so the screen still fills when the installed lookup fails.
                        loadRecommendGames();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadRecommendGames();
                    }
                });
    }

    @Override
    public ConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.concern_item, parent, false);
        return new ConcernViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConcernViewHolder holder, int position) {
        GameEntity g = games.get(position);
        BindingAdapters.setGameIcon(holder.concern_item_icon, g);
        // Only the final row gets the extra 16dp top and bottom padding.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, DensityUtils.dpToPx(16f), 0, DensityUtils.dpToPx(16f));
        }
        holder.concern_item_name.setText(g.getName());

        // Every bind resets the follow button to its unfollowed look. Rows therefore never show a
        // followed state after being recycled.
        holder.concern_item_concern.setPadding(DensityUtils.dpToPx(12f), DensityUtils.dpToPx(4f), DensityUtils.dpToPx(12f), DensityUtils.dpToPx(4f));
        holder.concern_item_concern.setText(R.string.concern);
        holder.concern_item_concern.setTextColor(Color.WHITE);
        holder.concern_item_concern.setBackgroundResource(R.drawable.button_blue_oval);

        // The captured g is the game at bind time. The row click instead looks the game up again
        // by the holder's current position.
        holder.concern_item_concern.setOnClickListener(view -> onConcernClick(holder, g, view));
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    private void onConcernClick(ConcernViewHolder holder, GameEntity game, View view) {
        // concernGame runs only once the login check passes its callback.
        LoginUtils.checkLogin(mContext, "我的关注-热门游戏推荐-[关注]", () -> concernGame(holder, game));
    }

    private void concernGame(ConcernViewHolder holder, GameEntity game) {

        // Both the button and the row are disabled while the follow request is pending. Only
        // onFailure turns them back on, so a followed row stays unclickable.
        holder.concern_item_concern.setClickable(false);
        holder.itemView.setClickable(false);
        ConcernManager.followGame(
                mContext, game.getId(), new ConcernManager.FavoriteCallback() {
                    @Override
                    public void onSuccess() {
                        Map<String, Object> jsonMap = new HashMap<>();
                        jsonMap.put("状态", R.string.concern);
                        AnalyticsUtils.recordGameEvent(mContext, "游戏关注", game.getName(), jsonMap);
                        // Logs the follow with the localized follow label as its action.
                        DownloadTracker.logConcern(mContext, game.getName(), game.getId(), mContext.getString(R.string.concern));

                        Utils.showToast(mContext, R.string.concern_success);
                    }

                    @Override
                    public void onFailure() {
                        Utils.showToast(mContext, R.string.concern_failure);
                        holder.concern_item_concern.setClickable(true);
                        holder.itemView.setClickable(true);
                    }
                }, false);
    }

    private void onItemClick(ConcernViewHolder holder, View view) {
        // The position is read at click time, so the row opens the right game after earlier rows
        // were removed.
        GameEntity game = games.get(holder.getPosition());
        DownloadTracker.logClick(
                mContext, "推荐", "我的关注", game.getName());
        GameDetailActivity.startWithEntity(mContext, game, StringUtils.combine(sourceTag, "+(我的关注-推荐)"));
    }

    /**
     * Removes only the first game with a matching id and animates that single removal. It returns
     * the removed entity, or null if no id matched. For example, with games [A, B],
     * removeGame("B") removes index 1, notifies it and returns B without calling loadEmpty.
     * Removing A afterwards empties the list and triggers loadEmpty.
     */
    public GameEntity removeGame(String id) {
        for (int i = 0; i < games.size(); i++) {
            GameEntity gameEntity = games.get(i);
            if (gameEntity.getId().equals(id)) {
                games.remove(i);
                notifyItemRemoved(i);

                if (games.size() == 0 && loadListener != null) {
                    loadListener.loadEmpty();
                }

                return gameEntity;
            }
        }
        return null;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers change what the adapter
     * renders.
     */
    public List<GameEntity> getGames() {
        return games;
    }

    @Override
    public int getItemCount() {
        return null == games ? 0 : games.size();
    }

    public void loadRecommendGames() {
        RemenkapaiRepository.INSTANCE.getRemenkapai(999)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        List<GameEntity> recommendGames = RegionFilter.filterGames(response);
                        // When installed games exist, each recommendation is processed and
                        // appended unless its id is already present. size is re-read for every
                        // recommendation, so duplicates inside the recommendation list are also
                        // caught. For example, games [A, B] plus recommendations [B, C, C] gives
                        // [A, B, C]. When games is empty, the recommendations are added as
                        // returned, with no processGame call and no id check.
                        if (games != null && games.size() > 0) {
                            for (GameEntity recommendGame : recommendGames) {
                                GameListHelper.processGame(recommendGame);
                                boolean addAble = true;
                                int size = games.size();
                                for (int i = 0; i < size; i++) {
                                    GameEntity installedGame = games.get(i);
                                    if (recommendGame.getId().equals(installedGame.getId())) {
                                        addAble = false;
                                        break;
                                    }
                                }
                                if (addAble) {
                                    games.add(recommendGame);
                                }
                            }
                        } else {
                            games.addAll(recommendGames);
                        }

                        if (excludedGames != null) {
                            // Decrementing i after a removal makes the next pass re-check the
                            // element that slid into that index. For example, with [A, X, B] and X
                            // excluded, X is removed at i=1, i drops to 0, and the loop then
                            // checks B at i=1.
                            for (int i = 0; i < games.size(); i++) {
                                GameEntity oneGameEntity = games.get(i);
                                String id = oneGameEntity.getId();
                                for (int j = 0; j < excludedGames.size(); j++) {
                                    GameEntity excludedGame = excludedGames.get(j);
                                    if (id.equals(excludedGame.getId())) {
                                        games.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }

                        // An empty result calls loadEmpty instead of loadDone. There is
                        // no notifyDataSetChanged here; the listener is expected to refresh the
                        // list.
                        if (games == null || games.size() == 0) {
                            if (loadListener != null)
                                loadListener.loadEmpty();
                            return;
                        }

                        if (loadListener != null)
                            loadListener.loadDone();
                    }
                });
    }
}
