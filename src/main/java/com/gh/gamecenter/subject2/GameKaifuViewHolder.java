/*
 * Holds the binding of a game list row and sets that row's server label from a GameEntity.
 */
package com.gh.gamecenter.subject2;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.entity.ColorEntity;
import com.gh.gamecenter.entity.GameEntity;

public final class GameKaifuViewHolder extends BaseViewHolder<Object> {
    private GameItemBinding binding;

    public final GameItemBinding getBinding() {
        return this.binding;
    }

    public GameKaifuViewHolder(GameItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Three cases are checked in order. A non-null test value hides the label and clears its text,
     * even if a server label exists. Otherwise, a server label shows its value on a background
     * built from its color. Otherwise, the label is hidden but keeps any earlier text.
     */
    public final void updateKaifuType(GameEntity gameEntity) {
        ColorEntity serverLabel = gameEntity.getServerLabel();
        if (gameEntity.getTest() != null) {
            TextView kaifuType = this.binding.gameKaifuType;
            kaifuType.setVisibility(View.GONE);
            kaifuType = this.binding.gameKaifuType;
            kaifuType.setText("");
        } else if (serverLabel != null) {
            TextView kaifuType = this.binding.gameKaifuType;
            kaifuType.setVisibility(View.VISIBLE);
            kaifuType = this.binding.gameKaifuType;
            kaifuType.setText(serverLabel.getValue());
            kaifuType = this.binding.gameKaifuType;
            kaifuType.setBackground(DrawableView.getServerDrawable(serverLabel.getColor()));
        } else {
            TextView kaifuType = this.binding.gameKaifuType;
            kaifuType.setVisibility(View.GONE);
        }

        // Lays gameInfo out again after the label may have changed its visibility or width.
        this.binding.gameInfo.requestLayout();
    }
}
