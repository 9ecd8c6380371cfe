package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

/**
 * Binds the share card views by id and sends clicks on the change and share buttons to their
 * handlers.
 */
public class ShareCardPicActivity_ViewBinding implements Unbinder {
    public ShareCardPicActivity_ViewBinding(final ShareCardPicActivity target, View source) {
        target.mShareContentTv = c.d(source, R.id.sharecard_content,
                "field 'mShareContentTv'", TextView.class);
        target.mShareGameNameTv = c.d(source, R.id.sharecard_game_name
                , "field 'mShareGameNameTv'", TextView.class);
        target.mShareGameIconDv = c.d(source, R.id.sharecard_game_icon
                , "field 'mShareGameIconDv'", SimpleDraweeView.class);
        target.mShareQrCodeDv = c.d(source, R.id.sharecard_qrcode
                , "field 'mShareQrCodeDv'", ImageView.class);
        target.mShareContentImgRv = c.d(source, R.id.sharecard_game_content_img
                , "field 'mShareContentImgRv'", SimpleDraweeView.class);
        target.mShareScreenshotRl = c.d(source, R.id.sharecard_screenshot
                , "field 'mShareScreenshotRl'", ScrollView.class);
        target.mActionbar = c.c(source,R.id.normal_toolbar_container,"field 'mActionbar'");
        View view;
        // The same view is stored in the field and given the click listener, so both refer to one
        // view.
        view = c.c(source, R.id.sharecard_chang_img, "field 'mShareChangImageRl' and method 'OnChangPicListener'");
        target.mShareChangImageRl = c.a(view, R.id.sharecard_chang_img
                , "field 'mShareChangImageRl'", RelativeLayout.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.OnChangPicListener();
            }
        });

        view = c.c(source, R.id.sharecard_share_btn, "field 'mShareShareRl' and method 'OnShareListener'");
        target.mShareShareRl = c.a(view, R.id.sharecard_share_btn, "field 'mShareShareRl'", RelativeLayout.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View v) {
                target.OnShareListener();
            }
        });
        target.mShareChangImageIcon = c.d(source, R.id.sharecard_chang_img_icon, "field 'mShareChangImageIcon'", ImageView.class);
        target.mShareChangImageTv = c.d(source, R.id.sharecard_chang_img_tv, "field 'mShareChangImageTv'", TextView.class);
    }

    /**
     * Nothing is released here. The fields and click listeners stay set after unbind.
     */
    @Override
    public void unbind() {

    }
}
