/*
 * Builds a list of games the user could follow, starting in the constructor with two chained
 * network loads. Installed games are first fetched as digests and kept only when they report news;
 * popular games are then appended unless their id is already present, and games in
 * excludedEntities are dropped. The callback gets loadDone when a non-empty list is ready and
 * loadEmpty when removeGameById empties it. Each row shows an icon, a name and a follow button
 * that goes through a login check, posts the follow and blocks repeat taps while the request is
 * pending.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.OnRequestCallBackListener;
import com.gh.common.constant.Config;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.filter.RegionSettingHelper;
import com.gh.common.repository.RemenkapaiRepository;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.ConcernUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DisplayUtils;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.HttpException;

public class MyConcernRecommendAdapter extends BaseRecyclerAdapter {

    /**
     * Games to leave out of the final list, compared by id; when null, that step is skipped.
     */
    private List<GameEntity> excludedEntities;
    /**
     * Created empty in the constructor and filled asynchronously, so getItemCount is 0 until
     * loading finishes.
     */
    private List<GameEntity> recommendEntities;
    private String sourceTag;
    private OnRequestCallBackListener callback;
    /**
     * Holds the last success toast so that a new one can cancel it instead of queueing behind it.
     */
    private Toast toast;

    public MyConcernRecommendAdapter(Context context, OnRequestCallBackListener callback, List<GameEntity> excludedEntities, String sourceTag) {
        super(context);
        this.callback = callback;
        this.sourceTag = sourceTag;
        this.excludedEntities = excludedEntities;
        recommendEntities = new ArrayList<>();
        // Loading starts here, so the context, callback and excluded list must already be set.
        loadInstalledGameDigests();
    }

    private void loadInstalledGameDigests() {
        List<Observable<GameEntity>> requests = new ArrayList<>();
        // Ids already requested, so an installed game id that appears more than once is requested
        // once.
        Set<String> gameIds = new HashSet<>();
        for (GameInstall game : PackagesManager.getFilteredInstalledGames()) {
            String gameId = game.getId();
            String packageName = game.getPackageName();
            if (gameIds.contains(gameId)) continue;
            if (RegionSettingHelper.isFilterGame(gameId)) continue;
            var settings = Config.getSettings();
            // The package blacklist is consulted only when settings have loaded; otherwise no
            // installed game is skipped for it.
            if (settings != null) {
                List<String> blackList = settings.getGameDownloadBlackList();
                if (blackList.contains(packageName)) {
                    continue;
                }
            }
            requests.add(RetrofitManager.getInstance(mContext).getSensitiveApi().getGameDigest(gameId));
            gameIds.add(gameId);
        }
        // mergeDelayError runs all digest requests and lets successful ones emit even if another
        // fails; each result is mapped through activeEntityFunction and delivered on the main
        // thread.
        Observable.mergeDelayError(requests).map(ApkActiveUtils.activeEntityFunction).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<GameEntity>() {

            @Override
            public void onNext(GameEntity response) {
                handleGameDigest(response);
            }

            @Override
            public void onComplete() {
                // Popular games load after the digests on completion or on an HTTP failure, so any
                // digest results come first in the list.
                loadRecommendations();
            }

            @Override
            public void onFailure(HttpException exception) {
                loadRecommendations();
            }

            private void handleGameDigest(GameEntity entity) {
                // Only digests that report news are kept, with inactive apks stripped first.
                if (entity.isNewsExists()) {
                    ApkActiveUtils.removeInactiveApk(entity);
                    recommendEntities.add(entity);
                }
            }

        });
    }

    private void loadRecommendations() {
        RemenkapaiRepository.getRemenkapai(999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {

                    @Override
                    public void onResponse(List<GameEntity> response) {
                        handleRecommendList(response);
                    }

                    private void handleRecommendList(List<GameEntity> list) {
                        List<GameEntity> gameLists = RegionSettingHelper.filterGames(list);
                        // When digests exist, each popular game is appended only if no existing
                        // entry shares its id. Example: list [A, B] and popular [B, C]: B matches
                        // at index 1 and breaks, C reaches the last index without a match and is
                        // added, giving [A, B, C]. With no digests, the filtered popular list is
                        // taken as it is.
                        if (recommendEntities != null && recommendEntities.size() > 0) {
                            for (GameEntity entity : gameLists) {
                                ApkActiveUtils.removeInactiveApk(entity);
                                // Size is read before the inner loop, so an entity appended in
                                // this pass is not compared with itself; later entities see the
                                // larger size.
                                int size = recommendEntities.size();
                                for (int i = 0; i < size; i++) {
                                    String gameId = entity.getId();
                                    if (gameId.equals(recommendEntities.get(i).getId())) {
                                        break;
                                    } else {
                                        if (i + 1 == size)
                                            recommendEntities.add(entity);
                                    }
                                }
                            }
                        } else
                            recommendEntities.addAll(gameLists);

                        //删除已添加的游戏
                        if (excludedEntities != null) {
                            // Decrementing i after a removal makes the next pass check the element
                            // that shifted into index i.
                            for (int i = 0; i < recommendEntities.size(); i++) {
                                String gameId = recommendEntities.get(i).getId();
                                for (int j = 0; j < excludedEntities.size(); j++) {
                                    if (gameId.equals(excludedEntities.get(j).getId())) {
                                        recommendEntities.remove(i);
                                        i--;
                                        break;
                                    }
                                }
                            }
                        }

                        // The load path issues no notify call itself; loadDone is sent only when
                        // at least one game remains after filtering.
                        if (recommendEntities != null && recommendEntities.size() != 0 && callback != null)
                            callback.loadDone();
                    }
                });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createConcernViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is a ConcernViewHolder, since this adapter has only one view type.
        bindConcernViewHolder((ConcernViewHolder) holder, position);
    }

    public ConcernViewHolder createConcernViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.concern_item, parent, false);
        return new ConcernViewHolder(view);
    }

    public void bindConcernViewHolder(ConcernViewHolder holder, int position) {
        GameEntity gameEntity = recommendEntities.get(position);

        BindingAdapters.setGameIcon(holder.concern_item_icon, gameEntity);

        // The last row gets 16dp of padding above and below its content.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, DisplayUtils.dip2px(16), 0, DisplayUtils.dip2px(16));
        }

        holder.concern_item_name.setText(gameEntity.getName());
        // The follow button is restyled on every bind, which resets the padding, text, colour and
        // background of a reused holder.
        holder.concern_item_concern.setPadding(DisplayUtils.dip2px(12), DisplayUtils.dip2px(4), DisplayUtils.dip2px(12), DisplayUtils.dip2px(4));
        holder.concern_item_concern.setText(R.string.concern);
        holder.concern_item_concern.setTextColor(Color.WHITE);
        holder.concern_item_concern.setBackgroundResource(R.drawable.button_blue_oval);
        holder.concern_item_concern.setOnClickListener(v -> onConcernClick(holder, gameEntity, v));
        holder.itemView.setOnClickListener(v -> onItemClick(holder, v));
    }

    private void onConcernClick(ConcernViewHolder holder, GameEntity gameEntity, View v) {
        // The follow goes through CheckLoginUtils.checkLogin with this list's source label, and
        // concernGame is handed over as the action to run.
        CheckLoginUtils.checkLogin(mContext, "我的关注-热门游戏推荐-[关注]",
                () -> concernGame(holder, gameEntity));
    }

    private void concernGame(ConcernViewHolder holder, GameEntity gameEntity) {
        // Both the button and the row stop taking taps while the follow request is pending, so one
        // tap posts at most one request; only a failure turns them back on.
        holder.concern_item_concern.setClickable(false);
        holder.itemView.setClickable(false);

        ConcernUtils.INSTANCE.postConcernGameId(mContext, gameEntity.getId(), new ConcernUtils.onConcernListener() {
            @Override
            public void onSuccess() {
                // On success the follow is recorded by two analytics calls before the toast is
                // shown.
                Map<String, Object> property = new HashMap<>();
                property.put("状态", R.string.concern);
                DataUtils.addLabeledProperties(mContext, "游戏关注", gameEntity.getName(), property);

                DataCollectionUtils.reportConcern(mContext, gameEntity.getName(), gameEntity.getId(), mContext.getString(R.string.concern));

                // Cancelling the previous toast keeps rapid follows from stacking messages.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(mContext, R.string.concern_success, Toast.LENGTH_SHORT);
                toast.show();
            }

            @Override
            public void onFailure() {
                Utils.toast(mContext, R.string.concern_failure);

                holder.concern_item_concern.setClickable(true);
                holder.itemView.setClickable(true);
            }
        }, false);
    }

    //item点击
    private void onItemClick(ConcernViewHolder holder, View view) {
        // Reads the holder's position at click time rather than the bound position, so rows
        // shifted by removeGameById open the game now shown.
        GameEntity gameEntity = recommendEntities.get(holder.getPosition());

        DataCollectionUtils.reportClickItem(mContext, "推荐", "我的关注", gameEntity.getName());
        // The detail screen source joins sourceTag with this list's own label.
        GameDetailActivity.startWithEntity(mContext, gameEntity, StringUtils.concat(new String[]{sourceTag, "+(我的关注-推荐)"}));
    }

    @Override
    public int getItemCount() {
        // Guards against null, though the constructor always sets the list.
        return recommendEntities == null ? 0 : recommendEntities.size();
    }

    /**
     * Returns the list the rows read from, so changes made by the caller show up in the rows.
     */
    public List<GameEntity> getRecommendEntities() {
        return recommendEntities;
    }

    /**
     * 删除被关注的游戏，同时返回被删除的游戏
     *
     * @param gameId 游戏ID
     * @return 被删除的游戏
     */
    public GameEntity removeGameById(String gameId) {
        // Only the first entry with a matching id is removed; null comes back when none matches.
        GameEntity game = null;
        for (int i = 0; i < recommendEntities.size(); i++) {
            GameEntity recommendGame = recommendEntities.get(i);
            if (recommendGame.getId().equals(gameId)) {
                game = recommendGame;
                recommendEntities.remove(i);
                notifyItemRemoved(i);
                // When the last game goes, loadEmpty tells the owner that the list is now empty.
                if (recommendEntities.size() == 0 && callback != null) {
                    callback.loadEmpty();
                }
                break;
            }
        }
        return game;
    }
}
