/*
 * Shows a home-screen list of pluggable games whose length and trailing divider depend on a
 * PluginDisplayStatus set from outside. setDisplayStatus and setEntities change the state that
 * getItemCount and getItemViewType read. Each game row is bound with padding, a download button, a
 * detail click and a never-remind link. Download progress reaches rows through
 * refreshItemByDownload, which matches games by name. Choosing never remind marks the game
 * filtered, republishes pending game updates and asks the IUpdateDisplayType listener to switch to
 * DEFAULT, so the owner decides the next display status.
 */
package com.fenrovio.assistant.fragment.game;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.DownloadItemUtils;
import com.gh.common.util.HomePluggableHelper;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.GameViewHolder;
import com.gh.gamecenter.databinding.GamePluggableItemBinding;
import com.gh.gamecenter.databinding.HomeDividerItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.home.HomeFragmentAdapter;
import com.gh.gamecenter.home.PluginDisplayStatus;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.utils.Utils;

import java.util.List;

public class GamePluginAdapter extends BaseRecyclerAdapter {

    /**
     * Games backing the rows; a row's position is its index here, because the only extra row, the
     * divider, comes last.
     */
    private List<GameEntity> entities;
    /**
     * Starts as CLOSE, so getItemCount returns 0 until the owner sets another status.
     */
    private PluginDisplayStatus displayStatus = PluginDisplayStatus.CLOSE;
    /**
     * Receives DEFAULT after the user turns off reminders for a game.
     */
    private IUpdateDisplayType displayTypeListener;

    public GamePluginAdapter(Context context, List<GameEntity> entities, IUpdateDisplayType updateDisplayType) {
        super(context);
        this.entities = entities;
        this.displayTypeListener = updateDisplayType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 100 builds a game row; any other type, which is 114 from getItemViewType,
        // builds the divider.
        if (viewType == 100) {
            var view = mLayoutInflater.inflate(R.layout.game_pluggable_item, parent, false);
            return new GamePluggableViewHolder(GamePluggableItemBinding.bind(view));
        } else {
            HomeDividerItemBinding binding = DataBindingUtil.inflate(mLayoutInflater, R.layout.home_divider_item, parent, false);
            return new HomeFragmentAdapter.HomeDividerViewHolder(binding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GamePluggableViewHolder) {
            bindPluggableItem((GamePluggableViewHolder) holder, position);
        } else if (holder instanceof HomeFragmentAdapter.HomeDividerViewHolder) {
            ((HomeFragmentAdapter.HomeDividerViewHolder) holder).setHeight(8f);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only OPEN adds a divider, and only at its last position: with 5 games the count is 6,
        // positions 0 to 4 return 100 and position 5 returns 114.
        if (displayStatus != PluginDisplayStatus.OPEN) {
            return 100;
        }
        if (position != getItemCount() - 1) {
            return 100;
        }
        return 114;
    }

    private void bindPluggableItem(GamePluggableViewHolder holder, int position) {
        var dividerPadding = DisplayUtils.dip2px(8f);
        var leftColumnDividerTop = dividerPadding;
        var leftColumnDividerBottom = dividerPadding;
        // The first row gets no top padding and every other row gets 8dp, so rows are spaced apart
        // with nothing above the list; the bottom padding is 8dp for every row.
        if (position == 0) {
            leftColumnDividerTop = 0;
        }
        if (position == getItemCount() - 1) {
            leftColumnDividerBottom = DisplayUtils.dip2px(8f);
        }
        var startPadding = DisplayUtils.dip2px(16f);
        var endPadding = DisplayUtils.dip2px(20f);
        holder.getBinding().gameItem.getRoot().setPadding(startPadding, leftColumnDividerTop, endPadding, leftColumnDividerBottom);

        var game = entities.get(position);
        holder.bindGameEntity(game);

        var binding = holder.getBinding();
        binding.gameItem.setGame(game);
        binding.gameItem.setShowPluggable(true);
        binding.executePendingBindings();
        holder.itemView.setOnClickListener(v -> trackAndOpenDetail(position, game, v));
        // The download button goes through DownloadItemUtils and then runs trackDownloadClick,
        // which reads the button text as it is at the moment of the tap.
        DownloadItemUtils.setOnClickListener(this.mContext, binding.gameItem.downloadBtn, game, 1, this, StringUtils.concat("(游戏-专题:", "插件化", "-列表[", String.valueOf(1), "])"), StringUtils.concat("游戏-专题-", "插件化", ":", game.getName()), game.getExposureEvent(), () -> trackDownloadClick(position, game, binding));
        // Refreshes the button state for the game's current download; the flag passed is the
        // negation of isPluggable.
        DownloadItemUtils.updateItem(mContext, game, new GameViewHolder(holder.getBinding().gameItem), !game.isPluggable(), PluginLocation.only_index, false, null);
        holder.getBinding().neverRemind.setOnClickListener(v -> showCloseDialog(game, v));
        // Pins the download button to the top with a 4dp margin, but only when its parent is a
        // LinearLayout.
        var downloadButtonLayoutParams = holder.getBinding().gameItem.downloadBtn.getLayoutParams();
        if (downloadButtonLayoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) downloadButtonLayoutParams).gravity = Gravity.TOP;
            ((LinearLayout.LayoutParams) downloadButtonLayoutParams).topMargin = DisplayUtils.dip2px(4f);
        }
        // Calls updateFilterState with false on every bind, whereas disablePluginReminder passes
        // true for the same game.
        HomePluggableHelper.updateFilterState(game, false);
    }

    private void trackAndOpenDetail(int position, GameEntity game, View v) {
        // Event labels use a one-based position, so the first row reports 1.
        var gamePosition = position + 1;
        MtaHelper.reportEvent("首页_新", new String[]{"点击", "插件化" + gamePosition + "_" + game.getName()});
        DataCollectionUtils.reportClickItem(mContext, "插件化-列表", "游戏-专题", game.getName());
        GameDetailActivity.startWithIdEvent(mContext, game.getId(), StringUtils.concat("(游戏-专题:插件化-列表[", String.valueOf(1), "])"), game.getExposureEvent());
    }

    private static void trackDownloadClick(int position, GameEntity game, GamePluggableItemBinding binding) {
        MtaHelper.reportEvent("首页_新", new String[]{"点击", "插件化" + (position + 1) + "_" + game.getName() + "_" + binding.gameItem.downloadBtn.getText().toString()});
    }

    private void showCloseDialog(GameEntity game, View view) {
        // The dialog title joins the game name with the platform name of its first apk entry;
        // confirming runs disablePluginReminder.
        DialogUtils.showNeverRemindDialog(mContext, String.format("%s - %s", game.getName(), PlatformUtils.getInstance(mContext).getPlatformName(game.getApk().get(0).getPlatform())), () -> disablePluginReminder(game));
    }

    private void disablePluginReminder(GameEntity game) {
        Utils.toast(mContext, "不再提醒设置成功");
        HomePluggableHelper.updateFilterState(game, true);
        // Reposts the current game update list to its LiveData so observers run again with the
        // changed filter state.
        PackagesManager.INSTANCE.getUpdateLiveData().setValue(PackagesManager.INSTANCE.getGameUpdates());
        displayTypeListener.applyDisplayStatus(PluginDisplayStatus.DEFAULT);
    }

    @Override
    public int getItemCount() {
        // Example with 5 games: OPEN gives 6 rows (the games plus a divider), OPEN_AND_BUTTON
        // gives 5, OPEN_TWO_AND_BUTTON gives 2, and CLOSE or any other status gives 0.
        if (displayStatus == PluginDisplayStatus.OPEN) {
            return entities.size() + 1;
        } else if (displayStatus == PluginDisplayStatus.OPEN_AND_BUTTON) {
            return entities.size();
        } else if (displayStatus == PluginDisplayStatus.OPEN_TWO_AND_BUTTON) {
            if (entities.size() <= 2) {
                return entities.size();
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    /**
     * Matches by name rather than id and notifies every matching index, since a game row's
     * position equals its list index.
     */
    public void refreshItemByDownload(DownloadEntity download) {
        for (int i = 0; i < entities.size(); i++) {
            var game = entities.get(i);
            if (download.getName().equals(game.getName())) {
                notifyItemChanged(i);
            }
        }
    }

    public void setEntities(List<GameEntity> entities) {
        // Compares references, so passing the same list object after changing it in place does not
        // trigger a refresh.
        if (this.entities != entities) {
            this.entities = entities;
            notifyDataSetChanged();
        }
    }
    public void setDisplayStatus(PluginDisplayStatus status) {
        // A new status can change both the count and the view types, so everything is reset; the
        // same status only rebinds the current rows.
        if (displayStatus != status) {
            displayStatus = status;
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Lets the adapter ask its owner for a new display status instead of setting it directly.
     */
    public interface IUpdateDisplayType {
        void applyDisplayStatus(PluginDisplayStatus type);
    }
}
