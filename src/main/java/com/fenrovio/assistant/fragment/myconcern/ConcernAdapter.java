/*
 * Loads the logged-in user's followed games from the API into a list and reports the outcome
 * through a LoadCallback. It then binds each game as a row with a button that unfollows the game.
 * A successful unfollow removes the game together with the related entries that follow it, and
 * calls loadEmpty once the list is empty. The owner shares the list through getEntities and can
 * call loadData again to reload.
 */
package com.fenrovio.assistant.fragment.myconcern;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gh.base.LoadCallback;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.filter.RegionFilter;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ConcernManager;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.ConcernViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

class ConcernAdapter extends BaseRecyclerAdapter<ConcernViewHolder> {

    public LoadCallback listener;

    /**
     * The same list instance is kept for the adapter's whole life. It is cleared and refilled,
     * never replaced, so callers holding it see the changes.
     */
    public List<GameEntity> entities;

    private String sourcePrefix;

    /**
     * The constructor starts loading at once, so the callback must be ready to receive loadDone,
     * loadEmpty or loadError.
     */
    ConcernAdapter(Context context, LoadCallback listener, String sourcePrefix) {
        super(context);
        this.listener = listener;
        this.sourcePrefix = sourcePrefix;
        this.entities = new ArrayList<>();
        loadData();
    }

    public List<GameEntity> getEntities() {
        return entities;
    }

    @Override
    public int getItemCount() {
        return entities == null ? 0 : entities.size();
    }

    public void loadData() {
        // The list is cleared without a notify call, so the view can still show old rows until
        // notifyDataSetChanged runs on success.
        entities.clear();
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            // A missing access token is reported as loadDone(null) with no request made, and the
            // fragment shows the login prompt for it.
            listener.loadDone(null);
            return;
        }
        // 加载数据
        RetrofitManager
                .getInstance(mContext)
                .getApi()
                .getUserFollowedGames(UserManager.getInstance().getUserId())
                .map(RegionFilter.gameListMapper)
                .map(ResponseMapper.INSTANCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        super.onResponse(response);
                        // Results arrive on the main thread because of observeOn, so the list is
                        // only changed there.
                        entities.addAll(response);
                        // 通知列表更新完毕
                        notifyDataSetChanged();
                        // 通知调用者加载数据完毕
                        listener.loadDone(response);
                        // 没有数据时通知为空
                        if (response.size() == 0) {
                            listener.loadEmpty();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // On failure the list stays cleared and only loadError is reported.
                        listener.loadError();
                    }
                });
    }

    @Override
    public void onBindViewHolder(final ConcernViewHolder holder, int position) {
        final GameEntity entity = entities.get(position);

        // Only the last row's padding is set here. Other rows are not given padding by this
        // method.
        if (position == getItemCount() - 1) {
            holder.itemView.setPadding(0, DensityUtils.dp2px(16F), 0, DensityUtils.dp2px(16F));
        }

        // 游戏图标
        BindingAdapters.setGameIcon(holder.concern_item_icon, entity);
        // 游戏名称
        holder.concern_item_name.setText(entity.getName());
        // 关注按钮

        // 关联游戏的 按钮显示 “关联关注” 否则 显示 “取消关注”
        if (entity.isRelated()) {
            holder.concern_item_concern.setText("关联关注");
            holder.concern_item_concern.setTextColor(ContextCompat.getColor(mContext, R.color.content));
            holder.concern_item_concern.setBackgroundResource(R.drawable.button_border_gray_oval);
        } else {
            holder.concern_item_concern.setText(R.string.cancel_concern);
            holder.concern_item_concern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
            holder.concern_item_concern.setBackgroundResource(R.drawable.button_border_blue_oval);
        }
        holder.concern_item_concern.setOnClickListener(view -> onConcernClick(holder, entity, view));

        // 游戏项点击
        holder.itemView.setOnClickListener(view -> onItemClick(holder, view));
    }

    @Override
    public ConcernViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.concern_item, parent, false);
        return new ConcernViewHolder(v);
    }

    private void onConcernClick(final ConcernViewHolder holder, final GameEntity entity, View view) {
        // Both clicks are disabled while the request is in flight so the same game cannot be
        // unfollowed twice.
        holder.concern_item_concern.setClickable(false);
        holder.itemView.setClickable(false);

        // 检查是否是点击了“关联关注”
        if (entity.isRelated()) {
            // Related entries cannot be unfollowed from here, so clicking is turned back on right
            // away.
            holder.concern_item_concern.setClickable(true);
            holder.itemView.setClickable(true);
        } else {
            ConcernManager.unfollowGame(mContext, entity.getId(), new ConcernManager.FavoriteCallback() {
                @Override
                public void onSuccess() {
                    // After success the row is removed, so clicks are not turned back on.
                    removeGame(entity.getId());
                    Map<String, Object> map = new HashMap<>();
                    // The stored value is the string resource's integer id, not its text.
                    map.put("状态", R.string.cancel_concern);
                    AnalyticsUtils.onEvent(mContext, "游戏关注", entity.getName(), map);
                    DownloadTracker.trackConcern(mContext, entity.getName(),
                            entity.getId(), mContext.getString(R.string.cancel_concern));
                }

                @Override
                public void onFailure() {
                    Utils.showToast(mContext, R.string.concern_cancel_failure);
                    // Clicks are turned back on only on failure, so the user can try again.
                    holder.concern_item_concern.setClickable(true);
                    holder.itemView.setClickable(true);
                }
            });
        }
    }

    /**
     * Returns the first game with a matching id, or null if none matches. For [A, A1(related),
     * A2(related), B], removing A leaves [B].
     */
    public GameEntity removeGame(String gameId) {
        for (int i = 0; i < entities.size(); i++) {
            GameEntity entity = entities.get(i);
            if (gameId.equals(entity.getId())) {
                boolean hasRelated = false;
                // 移除紧随其后的关联游戏
                for (int j = i + 1; j < entities.size() && entities.get(j).isRelated(); j++) {
                    // The list shifts left after each removal, so j-- keeps the loop on the same
                    // index and only the consecutive related run right after i is removed.
                    entities.remove(j);
                    j--;
                    hasRelated = true;
                }
                entities.remove(i);
                // Several rows were removed, so the whole list is refreshed. A single removal is
                // animated with notifyItemRemoved.
                if (hasRelated) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(i);
                }

                // 如果全部删除完毕，通知刷新
                if (entities.size() == 0) {
                    listener.loadEmpty();
                }

                return entity; // 找到就返回
            }
        }
        return null;
    }

    private void onItemClick(final ConcernViewHolder holder, View view) {
        if (entities == null || entities.size() == 0) {
            return;
        }
        // The position is read from the holder at click time, not captured at bind time.
        GameEntity entity = entities.get(holder.getPosition());
        DownloadTracker.trackClick(mContext, "列表", "我的关注", entity.getName());
        GameDetailActivity.startWithEntity(mContext, entity, StringUtils.buildString(sourcePrefix, "+(我的关注-列表)"));
    }

}
