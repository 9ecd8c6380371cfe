/*
 * Binds ShareGhActivity's QR image, address text, content layout and share container through
 * required id lookups. It also makes the address text a debounced click target that calls
 * copyAddress. unbind does nothing.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ghyx.game.R;

public class ShareGhActivity_ViewBinding implements Unbinder {
    public ShareGhActivity_ViewBinding(final ShareGhActivity target, View source) {
        target.mGhQrcode = Utils.findRequiredViewAsType(source, R.id.gh_address_qrcode, "field 'mGhQrcode'", ImageView.class);
        View view;
        // The address view is both a field and the click target, so it is fetched once and then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.gh_address_tv, "field 'mGhAddress' and method 'copyAddress'");
        target.mGhAddress = Utils.castView(view, R.id.gh_address_tv, "field 'mGhAddress'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copyAddress();
            }
        });
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'mContentLl'", LinearLayout.class);
        target.mShareRl = Utils.findRequiredViewAsType(source, R.id.share_rl, "field 'mShareRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

    }
}
