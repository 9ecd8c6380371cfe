/*
 * Binds a blank divider row in a RecyclerView and lets callers set its height in dp and its
 * background colour after construction.
 */
package com.gh.gamecenter.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.ItemBlankDividerBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DividerViewHolder extends RecyclerView.ViewHolder {

    private ItemBlankDividerBinding binding;

    public DividerViewHolder(ItemBlankDividerBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Only bit 2 of defaultMask has an effect: when set, color is replaced by -1 before
     * delegating, while heightDp is always used as passed.
     */
    public static void setDividerStyle$default(DividerViewHolder dividerViewHolder, float heightDp, int color, int defaultMask, Object marker) {
        if ((defaultMask & 2) != 0) {
            color = -1;
        }
        dividerViewHolder.setDividerStyle(heightDp, color);
    }

    /**
     * The colour is applied first, then the container's layout params are replaced by new ones of
     * full parent width, so any earlier layout params on the container are discarded rather than
     * merged.
     */
    public final void setDividerStyle(float heightDp, int color) {
        ItemBlankDividerBinding constraintLayoutBinding = this.binding;
        constraintLayoutBinding.container.setBackgroundColor(color);
        ViewGroup viewGroup = constraintLayoutBinding.container;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.container");
        // The height converts dp to px, so 8f becomes 24px at density 3.
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtilsKt.dpToPxFromApp(heightDp)));
    }
}
