/*
 * Bottom-anchored dialog that hosts another fragment. newInstance stores the fragment, onCreate
 * places it into the placeholder of fragment_dialog_wrapper through the child manager, and onStart
 * pins the window to the bottom at full width. Unlike the base class, a touch outside closes it.
 */
package com.gh.base.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ghyx.game.R;

public class WrapperDialogFragment extends BaseDialogFragment {

    /**
     * Held only in this field, not in the arguments; when it is null, onCreate adds nothing.
     */
    private Fragment wrappedFragment;

    public static WrapperDialogFragment newInstance(Fragment wrappedFragment) {
        WrapperDialogFragment fragment = new WrapperDialogFragment();
        fragment.wrappedFragment = wrappedFragment;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (wrappedFragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace clears anything already in the placeholder before adding the wrapped
            // fragment.
            fragmentTransaction.replace(R.id.fragment_placeholder, wrappedFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Turns back on the outside-touch cancel that the base dialog switched off.
        dialog.setCanceledOnTouchOutside(true);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.fragment_dialog_wrapper, null);

        return view;
    }

    @Override
    public void onStart() {
        // Set after super.onStart has run, once the dialog and its window exist. Width matches the
        // parent and height follows the content.
        super.onStart();
        // set gravity at bottom
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }
}
