/*
 * Creates the modal waiting dialog and the message that says whether to show it. newInstance puts
 * the message in the fragment's arguments under "msg". WaitingDialogData carries a message plus a
 * show or dismiss flag as a LoadingState.
 */
package com.gh.base.fragment;

import android.os.Bundle;

/**
 * The modal loading dialog under the name the editors and upload screens use; the message comes
 * from the "msg" argument.
 */
public class WaitingDialogFragment extends LoadingDialogFragment {

    public static WaitingDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("msg", message);
        WaitingDialogFragment fragment = new WaitingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds on the one-argument form, so the message is set the same way; cancelable false stops
     * the back key from closing the dialog.
     */
    public static WaitingDialogFragment newInstance(String message, boolean cancelable) {
        WaitingDialogFragment fragment = newInstance(message);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    /**
     * A message and whether the waiting dialog is to be shown (true) or dismissed (false).
     */
    public static class WaitingDialogData extends LoadingState {
        public WaitingDialogData(String message, boolean isShow) {
            super(message, isShow);
        }
    }
}
