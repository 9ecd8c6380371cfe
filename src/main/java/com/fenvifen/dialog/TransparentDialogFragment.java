/*
 * Builds a plain dialog with the transparent window style. Neither a back press nor an outside
 * touch can cancel it, so it closes only when code dismisses it.
 */
package com.fenvifen.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.ghyx.game.R;

/**
 * TransparentDialogFragment 透明背景的DialogFragment
 */
public class TransparentDialogFragment extends DialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.DialogWindowTransparent);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}
}
