/*
 * A loading dialog that shows the message stored under "msg" in its arguments, which onCreateView
 * puts into its text view. Showing and dismissing both catch and print any exception from the base
 * class, so a call at a bad point in the lifecycle does not propagate. showWithCancelListener
 * attaches a DismissCallback that takes over the back action, and every dismissal clears that
 * callback. LoadingState is a plain value pairing a message with whether the dialog should be
 * shown or dismissed.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ghyx.game.R;

public class LoadingDialogFragment extends BaseDialogFragment {

    private TextView messageView;
    private DismissCallback cancelListener;

    public static LoadingDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString("msg", message);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setCancelable is set here, before show, so it applies to the dialog that show creates.
     */
    public static LoadingDialogFragment newInstance(String message, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("msg", message);
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    /**
     * Routes through dismissAllowingStateLoss, so both dismiss paths clear the listener and are
     * guarded.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Cleared before dismissing, so a later back press cannot reach a dialog the caller
        // already closed.
        cancelListener = null;
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a listener set, back calls onCancel and returns true to consume the event; otherwise
     * the base class decides.
     */
    @Override
    public boolean onBack() {
        if (cancelListener != null) {
            cancelListener.onCancel();
            return true;
        }
        return super.onBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_wait_dialog, null);
        messageView = (TextView) view.findViewById(R.id.set_wait_message);
        // Expects the arguments that newInstance sets; the text comes from the "msg" key.
        messageView.setText(getArguments().getString("msg"));
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showWithCancelListener(FragmentManager manager, String tag, DismissCallback cancelListener) {
        // The listener is set even when show fails, because show catches the exception itself.
        show(manager, tag);
        this.cancelListener = cancelListener;
    }

    /** Same as setMessage: the shown text, e.g. an upload progress. */
    public void updateMessage(String message) {
        setMessage(message);
    }

    /**
     * Before onCreateView the view is null and the text is dropped, so the "msg" argument is what
     * first appears.
     */
    public void setMessage(String message) {
        if (messageView != null)
            messageView.setText(message);
    }

    /**
     * A message and whether the loading dialog is to be shown (true) or dismissed (false).
     */
    public static class LoadingState {
        private String message;
        private boolean isShow;

        public LoadingState(String message, boolean isShow) {
            this.message = message;
            this.isShow = isShow;
        }

        public String getMessage() {
            return message;
        }

        public boolean isShow() {
            return isShow;
        }
    }
}
