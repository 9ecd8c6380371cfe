/*
 * Base dialog fragment whose dialog uses an overridable theme, has cancel and
 * cancel-on-touch-outside turned off, and routes the back key to onBack for subclasses to handle.
 * show replaces the stock showing path with its own transaction, which also works after state is
 * saved. The toast helpers that take a String or a resource id show messages only while the
 * fragment is at least started.
 */
package com.gh.base.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.gh.common.util.ClickUtils;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;
import com.fenvifen.utils.RuntimeUtils;

import java.lang.reflect.Field;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Called for every key event of the dialog, and only the back key is handled. A call where
     * ClickUtils.isFastDoubleClick returns true falls through to false and leaves the event
     * unconsumed. Otherwise the result of onBack decides whether the key is consumed.
     */
    private boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && !ClickUtils.isFastDoubleClick()) {
            return onBack();
        }
        return false;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getActivity() is the context, so this must run while the fragment is attached. Because
        // cancel and cancel-on-touch are turned off, the back key acts only through onBack.
        Dialog dialog = new Dialog(getActivity(), getThemeRes());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> onDialogKey(dialog1, keyCode, event));
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // An existing fragment under the same tag is removed and this instance is not added. So a
        // second show with a tag already in use closes the shown dialog instead of stacking
        // another.
        Fragment prev = manager.findFragmentByTag(tag);
        if (prev != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(prev);
            fragmentTransaction.commit();
        } else {
            // Mark the dialog as shown through its private flags, then add it with our own transaction
            try {
                // Both private flags are set the way DialogFragment.show sets them, so dismiss
                // bookkeeping behaves as if the stock path ran. commitAllowingStateLoss then lets
                // the dialog be added after state is saved, where a plain commit throws. If a
                // field lookup fails, the stock show is used instead.
                Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
                mDismissed.setAccessible(true);
                mDismissed.set(this, false);

                Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
                mShownByMe.setAccessible(true);
                mShownByMe.set(this, true);

                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                super.show(manager, tag);
                e.printStackTrace();
            }
        }
    }

    public void toast(@StringRes int text) {
        // Toasts are skipped unless the lifecycle is at least STARTED, and the String overload
        // repeats the same check.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            toast(getString(text));
        }
    }

    public void toastLong(@StringRes int text) {
        toastLong(getString(text));
    }

    public void toastLong(String text) {
        RuntimeUtils.getInstance().showLongToast(getContext(), text);
    }

    public void toast(String text) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Utils.showToast(getContext(), text);
        }
    }

    public int getThemeRes() {
        return R.style.DialogWindowTransparent;
    }

    /**
     * The default consumes nothing. Subclasses return true to swallow the back key; since the
     * dialog is not cancelable, returning false also leaves it open.
     */
    public boolean onBack() {
        return false;
    }
}
