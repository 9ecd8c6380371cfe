/*
 * Gives typed access to the dialog_invite_code layout under a FrameLayout root: two RelativeLayout
 * containers, two close icons, bind and confirm text views, and an EditText for the code. inflate
 * builds the view tree and passes it to bind. bind resolves each id in a fixed order and either
 * returns a binding with every view set or throws naming the missing id.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

/**
 * Plain view binding for dialog_invite_code: it looks views up once and has no data variables or
 * rebinds.
 */
public final class DialogInviteCodeBinding {
    /**
     * Found under R.id.bindBtn, so the field name and the layout id differ.
     */
    @NonNull
    public final TextView bindButton;

    @NonNull
    public final ImageView bindCloseIv;

    @NonNull
    public final RelativeLayout bindPhoneContainer;

    /**
     * Likewise looked up by R.id.confirmBtn rather than an id matching the field name.
     */
    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ImageView inviteCloseIv;

    @NonNull
    public final RelativeLayout inviteCodeContainer;

    @NonNull
    public final EditText inviteEt;

    /**
     * Returned by getRoot; bind casts the root to FrameLayout, so this is the inflated layout root
     * itself.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so the only way to obtain an instance is through bind and its null checks.
     */
    private DialogInviteCodeBinding(@NonNull FrameLayout rootView, @NonNull TextView bindButton, @NonNull ImageView bindCloseIv, @NonNull RelativeLayout bindPhoneContainer, @NonNull TextView confirmButton, @NonNull ImageView inviteCloseIv, @NonNull RelativeLayout inviteCodeContainer, @NonNull EditText inviteEt) {
        this.rootView = rootView;
        this.bindButton = bindButton;
        this.bindCloseIv = bindCloseIv;
        this.bindPhoneContainer = bindPhoneContainer;
        this.confirmButton = confirmButton;
        this.inviteCloseIv = inviteCloseIv;
        this.inviteCodeContainer = inviteCodeContainer;
        this.inviteEt = inviteEt;
    }

    @NonNull
    public static DialogInviteCodeBinding bind(@NonNull View rootView) {
        // Holds the id being checked, so the error message can name the first view that was not
        // found.
        int id;

        // Any missing view breaks out of this block and falls through to the throw, so a binding
        // is never built with a null view.
        missingId:
        {
            id = R.id.bindBtn;
            // Lookup order matches the constructor's parameter order; the first null found stops
            // the rest.
            TextView bindButton = rootView.findViewById(id);
            if (bindButton == null) {
                break missingId;
            }

            id = R.id.bindCloseIv;
            ImageView bindCloseIv = rootView.findViewById(id);
            if (bindCloseIv == null) {
                break missingId;
            }

            id = R.id.bindPhoneContainer;
            RelativeLayout bindPhoneContainer = rootView.findViewById(id);
            if (bindPhoneContainer == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.inviteCloseIv;
            ImageView inviteCloseIv = rootView.findViewById(id);
            if (inviteCloseIv == null) {
                break missingId;
            }

            id = R.id.inviteCodeContainer;
            RelativeLayout inviteCodeContainer = rootView.findViewById(id);
            if (inviteCodeContainer == null) {
                break missingId;
            }

            id = R.id.inviteEt;
            EditText inviteEt = rootView.findViewById(id);
            if (inviteEt == null) {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout.
            return new DialogInviteCodeBinding((FrameLayout) rootView, bindButton, bindCloseIv,
                    bindPhoneContainer, confirmButton, inviteCloseIv, inviteCodeContainer,
                    inviteEt);
        }
        // Example: in a layout without inviteEt, the six earlier lookups succeed, id still holds
        // R.id.inviteEt, and the message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view afterwards; attachToParent=true with a null parent
        // would throw on addView.
        View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate ends in bind, so an inflated layout missing a view fails here instead of
        // returning.
        return bind(root);
    }

    @NonNull
    public FrameLayout getRoot() {
        // The same FrameLayout that was passed to bind, whether or not it was added to a parent.
        return rootView;
    }
}
