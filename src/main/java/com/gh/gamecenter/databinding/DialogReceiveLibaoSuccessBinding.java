/*
 * Binds the views of the layout shown after a libao is received, without the data-binding runtime.
 * bind looks up each required view by id and builds an immutable holder, and inflate creates the
 * layout first and then calls bind. The lookups run in a fixed order and stop at the first absent
 * view, whose resource name goes into a NullPointerException. Only the title, description, code
 * and the two button views are kept; the other views that are looked up are only checked for
 * presence.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

public final class DialogReceiveLibaoSuccessBinding {
    /**
     * getRoot returns this view; bind casts the given view to ConstraintLayout, so a root of
     * another type fails there.
     */
    private final ConstraintLayout rootView;

    public final TextView cancelButton;

    public final TextView confirmButton;

    public final TextView descriptionView;

    public final TextView codeView;

    public final TextView titleView;

    private DialogReceiveLibaoSuccessBinding(ConstraintLayout rootView,
            TextView cancelButton, TextView confirmButton,
            TextView descriptionView, TextView codeView,
            LinearLayout libaoContainer, View lineView,
            View middleLineView, TextView titleView) {
        // The container view and the two line views are passed in but not stored.
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionView = descriptionView;
        this.codeView = codeView;
        this.titleView = titleView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogReceiveLibaoSuccessBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is built without parent layout params.
        return inflate(inflater, null, false);
    }

    public static DialogReceiveLibaoSuccessBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so inflate returns the new root rather than
        // the parent, and the view is added by hand below.
        View root = inflater.inflate(R.layout.dialog_receive_libao_success, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogReceiveLibaoSuccessBinding bind(View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Example: if the desTv view is absent, the cancel and confirm lookups succeed, id is
            // left as R.id.desTv, and the exception names that resource.
            id = R.id.cancel;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirm;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.desTv;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.libaoCodeTv;
            TextView codeView = rootView.findViewById(id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.libaoContainer;
            LinearLayout libaoContainer = rootView.findViewById(id);
            if (libaoContainer == null) {
                break missingId;
            }

            id = R.id.line;
            View lineView = rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.middle_line;
            View middleLineView = rootView.findViewById(id);
            if (middleLineView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all eight views were found.
            return new DialogReceiveLibaoSuccessBinding((ConstraintLayout) rootView, cancelButton,
                    confirmButton, descriptionView, codeView, libaoContainer, lineView,
                    middleLineView, titleView);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
