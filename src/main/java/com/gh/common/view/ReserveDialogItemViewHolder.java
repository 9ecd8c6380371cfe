/*
 * Holds a reserve-dialog item's data binding and uses its root view as itemView, so the adapter
 * can set the game on the binding through getBinding.
 */
package com.gh.common.view;

import com.gh.base.BaseViewHolder;
import com.gh.gamecenter.databinding.DialogReserveItemBinding;

public final class ReserveDialogItemViewHolder extends BaseViewHolder<Object> {
    private final DialogReserveItemBinding binding;

    public ReserveDialogItemViewHolder(DialogReserveItemBinding dialogReserveItemBinding) {
        super(dialogReserveItemBinding.getRoot());
        this.binding = dialogReserveItemBinding;
    }

    public final DialogReserveItemBinding getBinding() {
        return this.binding;
    }
}
