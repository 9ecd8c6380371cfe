/*
 * Shows the current list of pluggable games in a RecyclerView, with the number of rows and their
 * view types set by the current PluginDisplayStatus. Game rows are filled by bindItem, which hooks
 * up the download button, a click that opens game details, and a tap on the name that opens a
 * no-remind dialog. Confirming that dialog stores the setting, republishes the game updates and
 * tells the OnStateChangeListener to switch to DEFAULT. Callers drive refreshes through setState
 * and updateEntities. notifyItemByDownload redraws the rows whose game name matches a download.
 */
package com.fenrovio.assistant.fragment.game;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.HomePluggableUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.databinding.HomeDividerItemBinding;
import com.gh.gamecenter.databinding.PluggableItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.home.HomeAdapter;
import com.gh.gamecenter.home.PluginDisplayStatus;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;

import com.fenvifen.download.DownloadEntity;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import java.util.List;

/**
 * List of pluggable games whose row count and view types depend on the current PluginDisplayStatus;
 * CLOSE or any other unmatched state shows nothing.
 */
public class PluggableGameAdapter extends BaseRecyclerAdapter {

    /**
     * Starts as CLOSE, so getItemCount returns 0 and nothing is shown until setState is called
     * with an open state.
     */
    private PluginDisplayStatus state = PluginDisplayStatus.CLOSE;
    private List<GameEntity> entities;
    private OnStateChangeListener listener;

    public PluggableGameAdapter(Context context, List<GameEntity> entities, OnStateChangeListener listener) {
        super(context);
        this.entities = entities;
        this.listener = listener;
    }

    /**
     * Every game row gets 16dp left, 20dp right and 8dp bottom padding. Only position 0 loses its
     * 8dp top padding.
     */
    private void bindItem(PluggableViewHolder holder, int position) {
        int paddingTop = DensityUtils.dp2px(8F);
        int paddingBottom = DensityUtils.dp2px(8F);
        if (position == 0) {
            paddingTop = 0;
        }
        if (position == getItemCount() - 1) { // 最后一项
            paddingBottom = DensityUtils.dp2px(8F);
        }
        holder.getBinding().pluginContent.getRoot().setPadding(DensityUtils.dp2px(16F), paddingTop, DensityUtils.dp2px(20F), paddingBottom);

        final GameEntity entity = entities.get(position);
        holder.updateServerLabel(entity);
        final PluggableItemBinding binding = holder.getBinding();
        binding.pluginContent.setGame(entity);
        binding.pluginContent.setPluggableStyle(true);
        binding.executePendingBindings();
        // The lambda captures the position from bind time, and the tracking label uses it
        // one-based, e.g. position 2 logs "插件化3_<name>".
        holder.itemView.setOnClickListener(view -> onItemClick(position, entity, view));

        // The source strings always carry list index 1 whatever the row. The click callback reads
        // the button's text when the click happens, so the logged text is whatever state the
        // button shows then.
        GameDownloadUtils.bindDownloadButton(mContext,
                binding.pluginContent.downloadBtn, entity, 1,
                this,
                StringUtils.buildString("(游戏-专题:", "插件化", "-列表[", String.valueOf(1), "])"),
                StringUtils.buildString("游戏-专题-", "插件化", ":", entity.getName()),
                entity.getExposureEvent(),
                () -> TrackUtils2.logEvent("首页_新", "点击", "插件化" + (position + 1) + "_" + entity.getName() + "_" + binding.pluginContent.downloadBtn.getText().toString()));

        // The pluggable binding is wrapped in a GameItemViewHolder so the shared item-state code
        // can update it. The flag passed is the inverse of entity.isPluggable().
        GameDownloadUtils.updateGameItemState(mContext, entity, new GameItemViewHolder(holder.getBinding().pluginContent), !entity.isPluggable(), PluginLocation.only_index, false, null);

        // A tap on the name, rather than on the whole row, opens the no-remind confirmation.
        holder.getBinding().pluginNameTv.setOnClickListener(view -> disableOrConfirm(entity, view));

        ViewGroup.LayoutParams layoutParams = holder.getBinding().pluginContent.downloadBtn.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams)layoutParams).gravity = Gravity.TOP;
            ((LinearLayout.LayoutParams)layoutParams).topMargin = DensityUtils.dp2px(4F);
        }

        // Each bind stores false for this game's remind setting. Only disableRemind stores true.
        HomePluggableUtils.saveRemindSetting(entity, false);
    }

    private void onItemClick(int position, GameEntity entity, View view) {
        TrackUtils2.logEvent("首页_新", "点击", "插件化" + (position + 1) + "_" + entity.getName());
        DownloadTracker.trackClick(mContext, "插件化-列表", "游戏-专题", entity.getName());
        GameDetailActivity.startWithIdEvent(mContext,
                entity.getId(),
                StringUtils.buildString("(游戏-专题:插件化-列表[", String.valueOf(1), "])"),
                entity.getExposureEvent());
    }

    /**
     * The dialog title is "name - platform" built from the first APK entry, so the entity needs at
     * least one APK or get(0) throws.
     */
    private void disableOrConfirm(GameEntity entity, View view) {
        DialogUtils.showNoRemindDialog(mContext, String.format("%s - %s",
                entity.getName(),
                PlatformManager.getInstance(mContext)
                        .getPlatformDisplayName(entity.getApk().get(0).getPlatform())), () -> disableRemind(entity));
    }

    /**
     * After the setting is saved, the current updates are pushed back into the update LiveData so
     * its observers recompute. Then the listener is asked to move to DEFAULT.
     */
    private void disableRemind(GameEntity entity) {
        Utils.showToast(mContext, "不再提醒设置成功");
        HomePluggableUtils.saveRemindSetting(entity, true);
        PackagesManager.INSTANCE.getUpdateLiveData().setValue(PackagesManager.INSTANCE.getGameUpdates());
        listener.onStateChanged(PluginDisplayStatus.DEFAULT);
    }

    public void updateEntities(List<GameEntity> entities) {
        // The check compares list identity, not contents, so a list changed in place and passed in
        // again triggers no refresh.
        if (this.entities != entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // OPEN adds one trailing divider row. OPEN_AND_BUTTON shows every game.
        // OPEN_TWO_AND_BUTTON caps the count at two, e.g. 5 games give 2 rows and 1 game gives 1.
        if (state == PluginDisplayStatus.OPEN) {
            return entities.size() + 1;
        } else if (state == PluginDisplayStatus.OPEN_AND_BUTTON){
            return entities.size();
        } else if (state == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            return entities.size() <= 2 ? entities.size() : 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 100 is a game row and 114 the divider, which exists only as the last row in OPEN.
        // For example, 3 games in OPEN give 4 rows, and position 3 is 114.
        if (state != PluginDisplayStatus.OPEN) {
            return 100;
        } else {
            return position == getItemCount() - 1 ? 114 : 100;
        }
    }

    public void notifyItemByDownload(DownloadEntity entity) {
        // Games are matched by name, and every match is refreshed. Index i is also the adapter
        // position because game rows start at 0.
        for (int i = 0; i < entities.size(); i++) {
            GameEntity gameEntity = entities.get(i);
            if (entity.getName().equals(gameEntity.getName())) {
                notifyItemChanged(i);
            }
        }
    }

    public void setState(PluginDisplayStatus state) {
        // A changed state rebuilds the whole list because the row count may differ. The same state
        // only rebinds the current rows.
        if (this.state != state) {
            this.state = state;
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, getItemCount());
        }

    }

    /**
     * 通知监听状态改变的 Listener
     */
    public interface OnStateChangeListener {

        /**
         * 通知监听家插件状态变换的状态
         * @param state 状态
         */
        void onStateChanged(PluginDisplayStatus state);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The dispatch goes by holder class. The divider holder gets an 8dp height instead of game
        // data.
        if (holder instanceof PluggableViewHolder) {
            bindItem((PluggableViewHolder) holder, position);
        } else if (holder instanceof HomeAdapter.DividerViewHolder) {
            ((HomeAdapter.DividerViewHolder) holder).setContainerHeight(8F);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 100, which means 114 here, inflates the divider layout.
        if (viewType == 100) {
            final View v = mLayoutInflater.inflate(R.layout.game_pluggable_item, parent, false);
            return new PluggableViewHolder(PluggableItemBinding.bind(v));
        } else {
            HomeDividerItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.home_divider_item, parent, false);
            return new HomeAdapter.DividerViewHolder(binding);
        }
    }
}
