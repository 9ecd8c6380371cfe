/*
 * Shows a list of games as one rounded card followed by a single footer row. Each game row uses
 * the shared game item layout through GameKaifuViewHolder and gets padding and a background that
 * depend on its place in the list. Each row also wires its download button, and a click opens the
 * game detail screen and then invokes itemClickCallback. The last position is always the footer,
 * so the item count is the game count plus one.
 */
package com.gh.gamecenter.home.skip;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.subject2.GameKaifuViewHolder;
import com.gh.gamecenter.subject.data.GameSubjectData;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class SkipGameAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<GameEntity> games;
    /**
     * Invoked after each game row click, once the detail screen has been started.
     */
    public final Function0<Unit> itemClickCallback;

    public SkipGameAdapter(final Context context, final ArrayList<GameEntity> games, final Function0<Unit> itemClickCallback) {
        super(context);
        this.context = context;
        this.games = games;
        this.itemClickCallback = itemClickCallback;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer: three games give a count of 4, with the footer at position
        // 3, and an empty list still shows the footer alone.
        return this.games.size() + 1;
    }

    @Override
    public int getItemViewType(final int n) {
        int n2;
        // Position count - 1 is the footer (101) and every other position is a game row (100),
        // which matches the two branches in onCreateViewHolder.
        if (n == this.getItemCount() - 1) {
            n2 = 101;
        } else {
            n2 = 100;
        }
        return n2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        if (holder instanceof GameKaifuViewHolder) {
            final Object value = this.games.get(n);
            final GameEntity gameEntity = (GameEntity) value;
            final GameKaifuViewHolder gameKaifuViewHolder = (GameKaifuViewHolder)holder;
            gameKaifuViewHolder.getBinding().setGame(gameEntity);
            gameKaifuViewHolder.updateKaifuType(gameEntity);
            // Subject data is optional; when it is absent, setShowFollow, setGameName and the
            // later updateGameItem call all receive null for the values taken from it.
            final GameSubjectData subjectData = gameEntity.getSubjectData();
            final GameItemBinding binding = gameKaifuViewHolder.getBinding();
            Boolean showSuffix;
            if (subjectData != null) {
                showSuffix = subjectData.isShowSuffix();
            } else {
                showSuffix = null;
            }
            binding.setShowFollow(showSuffix);
            final GameItemBinding binding2 = gameKaifuViewHolder.getBinding();
            String briefStyle;
            if (subjectData != null) {
                briefStyle = subjectData.getBriefStyle();
            } else {
                briefStyle = null;
            }
            binding2.setGameName(briefStyle);
            gameKaifuViewHolder.getBinding().executePendingBindings();
            // A lone game gets the fully rounded background and no padding change. With two games,
            // the first is rounded on top and the second on the bottom.
            if (this.games.size() == 1) {
                final View itemView = holder.itemView;
                itemView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white_radius_8));
            }
            else if (this.games.size() == 2) {
                if (n == 0) {
                    // The top row gets 16 dp on its outer sides and 8 dp at the bottom; with the
                    // next row's 8 dp top, games sit 16 dp apart.
                    holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f));
                    final View itemView2 = holder.itemView;
                    itemView2.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white_radius_8_top_only));
                }
                else {
                    holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f));
                    final View itemView3 = holder.itemView;
                    itemView3.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white_radius_8_bottom_only));
                }
            }
            else if (n == 0) {
                holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f));
                final View itemView4 = holder.itemView;
                itemView4.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white_radius_8_top_only));
            }
            else if (n == this.getItemCount() - 2) {
                holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(16.0f));
                final View itemView5 = holder.itemView;
                itemView5.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white_radius_8_bottom_only));
            }
            else {
                holder.itemView.setPadding(CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f), CommonUtilsKt.dpToPxFromApp(16.0f), CommonUtilsKt.dpToPxFromApp(8.0f));
                final View itemView6 = holder.itemView;
                itemView6.setBackground(ContextCompat.getDrawable(this.context, R.drawable.background_shape_white));
            }
            // Both labels are built from fixed prefixes and the subject name; the first also
            // includes the 1-based position n + 1, so position 0 reads "1".
            GameDownloadUtils.bindDownloadClick(this.mContext, gameKaifuViewHolder.getBinding().downloadBtn, gameEntity, n, this,
                    StringUtils.buildString("\u5e94\u7528\u8df3\u8f6c:", subjectData != null ? subjectData.getName() : null, "-\u5217\u8868[", String.valueOf(n + 1), "])"),
                    StringUtils.buildString("\u5e94\u7528\u8df3\u8f6c-", subjectData != null ? subjectData.getName() : null, ":", gameEntity.getName()),
                    null, new DownloadClickCallback(gameEntity));
            String briefStyle2;
            if (subjectData != null) {
                briefStyle2 = subjectData.getBriefStyle();
            } else {
                briefStyle2 = null;
            }
            // The fourth argument is false for pluggable games and true for all others.
            GameDownloadUtils.updateGameItem(this.mContext, gameEntity, new GameItemViewHolder(gameKaifuViewHolder.getBinding()), !gameEntity.isPluggable(), briefStyle2);
            // The tracking event is logged before navigation; gameEntity is captured on each bind,
            // so a recycled holder always gets a listener for its current game.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    TrackUtils.logEvent("external_show", "\u70b9\u51fb\u6e38\u620f", gameEntity.getId(), gameEntity.getName());
                    GameDetailActivity.startWithEntity(SkipGameAdapter.this.getContext(), gameEntity, "\u5e94\u7528\u8df3\u8f6c");
                    SkipGameAdapter.this.itemClickCallback.invoke();
                }
            });
        }
        else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // The footer is set up with fixed flags, and its hint is restyled to grey text at 12
            // sp.
            footerViewHolder.initFooterViewHolder(false, false, true);
            footerViewHolder.hint.setTextColor(ContextCompat.getColor(this.context, R.color.text_999999));
            final TextView hint = footerViewHolder.hint;
            hint.setTextSize(12.0f);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Object o;
        // Any view type other than 100 gets a footer, so getItemViewType is expected to return
        // only 100 or 101.
        if (n == 100) {
            final GameItemBinding bind = GameItemBinding.bind(this.mLayoutInflater.inflate(R.layout.game_item, viewGroup, false));
            o = new GameKaifuViewHolder(bind);
        }
        else {
            final View inflate = this.mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false);
            o = new FooterViewHolder(inflate);
        }
        return (RecyclerView.ViewHolder)o;
    }
}
