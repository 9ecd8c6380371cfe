/*
 * Shows a list of GameEntity rows using the shared game_item layout and GameKaifuViewHolder. Each
 * row has its padding adjusted and its action button relabelled, and a tap opens the game's detail
 * page and logs an analytics event. The list is used as passed in; the adapter never changes it.
 */
package com.gh.gamecenter.suggest;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.common.util.DimensUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public final class SuggestGameAdapter extends BaseRecyclerAdapter<GameKaifuViewHolder> {
    private final List<GameEntity> gameList;

    public SuggestGameAdapter(Context context, List<GameEntity> mGameList) {
        super(context);
        gameList = mGameList;
    }

    @Override
    public void onBindViewHolder(GameKaifuViewHolder holder, int position) {
        // The padding is converted from dp on every bind (left 8, top 4, right 12, bottom 4), so
        // it replaces whatever padding the layout declared.
        holder.itemView.setPadding(
                DimensUtils.dpToPxFromApp(8.0F),
                DimensUtils.dpToPxFromApp(4.0F),
                DimensUtils.dpToPxFromApp(12.0F),
                DimensUtils.dpToPxFromApp(4.0F));
        GameEntity game = gameList.get(position);

        holder.getBinding().setGame(game);
        holder.updateKaifuType(game);
        // Runs the pending data-binding updates now, so the button text set just below is applied
        // after them rather than before.
        holder.getBinding().executePendingBindings();

        TextView view = holder.getBinding().downloadBtn;
        view.setText("查看");
        holder.getBinding().getRoot().setOnClickListener(v -> {

            // The third argument is a fixed source label sent along with the detail page launch.
            GameDetailActivity.startWithEntity(mContext, game, "(意见反馈-收录提示)");

            TrackUtils2.logEvent("意见反馈", "意见反馈-游戏收录-查看游戏", game.getName());
        });
    }

    @Override
    public GameKaifuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameItemBinding gameItemBinding = GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false));
        return new GameKaifuViewHolder(gameItemBinding);
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }
}
