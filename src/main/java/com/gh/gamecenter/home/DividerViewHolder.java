package com.gh.gamecenter.home;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.ItemBlankDividerBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for a full-width divider whose height and colour are set per bind.
 */
public final class DividerViewHolder extends RecyclerView.ViewHolder {

    private ItemBlankDividerBinding binding;

    public DividerViewHolder(ItemBlankDividerBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    /**
     * Default-argument bridge. Bit 2 of the mask means the colour was not given, so it falls back
     * to -1 (0xFFFFFFFF, opaque white).
     */
    public static void setDividerStyle$default(DividerViewHolder dividerViewHolder, float f, int i, int i2, Object obj) {
        if ((i2 & 2) != 0) {
            i = -1;
        }
        dividerViewHolder.setDividerStyle(f, i);
    }

    public final void setDividerStyle(float f, int i) {
        ItemBlankDividerBinding constraintLayoutBinding = this.binding;
        constraintLayoutBinding.container.setBackgroundColor(i);
        ViewGroup viewGroup = constraintLayoutBinding.container;
        Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.container");
        // Width -1 is MATCH_PARENT. The height converts dp to px, so 8f becomes 24px at density 3.
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(-1, CommonUtilsKt.dpToPxFromApp(f)));
    }
}
