/*
 * Holds a PluggableItemBinding for one pluggable game row and sets that row's server label.
 * updateServerLabel shows, hides or clears the label TextView based on the game's test value and
 * server label, then asks the info block to lay itself out again.
 */
package com.fenrovio.assistant.fragment.game;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.view.DrawableView;
import com.gh.gamecenter.databinding.PluggableItemBinding;
import com.gh.gamecenter.entity.ColorEntity;
import com.gh.gamecenter.entity.GameEntity;

public final class PluggableViewHolder extends BaseViewHolder<Object> {
    private final PluggableItemBinding binding;

    public PluggableViewHolder(PluggableItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final PluggableItemBinding getBinding() {
        return binding;
    }

    public final void updateServerLabel(GameEntity gameEntity) {
        final ColorEntity serverLabel = gameEntity.getServerLabel();
        // A non-null test value takes priority: the label is hidden and cleared even when a server
        // label exists.
        if (gameEntity.getTest() != null) {
            TextView tv1 = binding.pluginContent.gameKaifuType;
            tv1.setVisibility(View.GONE);
            TextView tv2 = binding.pluginContent.gameKaifuType;
            tv2.setText("");
        } else {
            if (serverLabel != null) {
                TextView tv1 = binding.pluginContent.gameKaifuType;
                tv1.setVisibility(View.VISIBLE);
                TextView tv2 = binding.pluginContent.gameKaifuType;
                // The label text comes from the server label value and its background from the
                // label's color.
                tv2.setText(serverLabel.getValue());
                TextView serverName = binding.pluginContent.gameKaifuType;
                serverName.setBackground(DrawableView.getServerDrawable(serverLabel.getColor()));
            } else {
                // This path hides the label without clearing its text, so text from an earlier
                // bind stays on the hidden view.
                TextView tv1 = binding.pluginContent.gameKaifuType;
                tv1.setVisibility(View.GONE);
            }

        }

        // Re-measures the info block after the label's visibility may have changed.
        binding.pluginContent.gameInfo.requestLayout();
    }
}
