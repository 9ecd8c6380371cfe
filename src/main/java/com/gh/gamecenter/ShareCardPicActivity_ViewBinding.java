/*
 * Fills ShareCardPicActivity's view fields and its two click handlers from a root view. Every
 * lookup is a required one, so a layout missing any of these ids fails during binding instead of
 * leaving a null field. The change and share buttons are each looked up once, cast into their
 * field, and given a DebouncingOnClickListener that calls the activity's handler. unbind is empty,
 * so fields and listeners remain after it runs.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ShareCardPicActivity_ViewBinding implements Unbinder {
    /**
     * target is filled in place, and binding has to finish before any activity code reads these
     * fields.
     */
    public ShareCardPicActivity_ViewBinding(final ShareCardPicActivity target, View source) {
        target.mShareContentTv = Utils.findRequiredViewAsType(source, R.id.sharecard_content,
                "field 'mShareContentTv'", TextView.class);
        target.mShareGameNameTv = Utils.findRequiredViewAsType(source, R.id.sharecard_game_name
                , "field 'mShareGameNameTv'", TextView.class);
        target.mShareGameIconDv = Utils.findRequiredViewAsType(source, R.id.sharecard_game_icon
                , "field 'mShareGameIconDv'", SimpleDraweeView.class);
        target.mShareQrCodeDv = Utils.findRequiredViewAsType(source, R.id.sharecard_qrcode
                , "field 'mShareQrCodeDv'", ImageView.class);
        target.mShareContentImgRv = Utils.findRequiredViewAsType(source, R.id.sharecard_game_content_img
                , "field 'mShareContentImgRv'", SimpleDraweeView.class);
        target.mShareScreenshotRl = Utils.findRequiredViewAsType(source, R.id.sharecard_screenshot
                , "field 'mShareScreenshotRl'", ScrollView.class);
        target.mActionbar = Utils.findRequiredView(source,R.id.normal_toolbar_container,"field 'mActionbar'");
        View view;
        // The description names both the field and the handler, so the error for a missing view
        // mentions both.
        view = Utils.findRequiredView(source, R.id.sharecard_chang_img, "field 'mShareChangImageRl' and method 'OnChangPicListener'");
        target.mShareChangImageRl = Utils.castView(view, R.id.sharecard_chang_img
                , "field 'mShareChangImageRl'", RelativeLayout.class);
        // While one click is being handled, a further click that arrives before the main thread
        // re-enables the listener is ignored. This keeps a fast double tap from running the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnChangPicListener();
            }
        });

        view = Utils.findRequiredView(source, R.id.sharecard_share_btn, "field 'mShareShareRl' and method 'OnShareListener'");
        target.mShareShareRl = Utils.castView(view, R.id.sharecard_share_btn, "field 'mShareShareRl'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnShareListener();
            }
        });
        // These two children of the change button are bound last, after both listeners are set.
        target.mShareChangImageIcon = Utils.findRequiredViewAsType(source, R.id.sharecard_chang_img_icon, "field 'mShareChangImageIcon'", ImageView.class);
        target.mShareChangImageTv = Utils.findRequiredViewAsType(source, R.id.sharecard_chang_img_tv, "field 'mShareChangImageTv'", TextView.class);
    }

    @Override
    public void unbind() {

    }
}
