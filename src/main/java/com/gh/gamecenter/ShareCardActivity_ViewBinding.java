/*
 * Binds the seven card views of ShareCardActivity's layout into its fields, looking up each id in
 * the given source view. Every lookup is required, so a missing id or a wrong view type fails with
 * the quoted field description.
 */
package com.gh.gamecenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public class ShareCardActivity_ViewBinding implements Unbinder {

  public ShareCardActivity_ViewBinding(ShareCardActivity target, View source) {
    target.mShareContentTv = Utils.findRequiredViewAsType(source, R.id.sharecard_content, "field 'mShareContentTv'", TextView.class);
    target.mShareGameNameTv = Utils.findRequiredViewAsType(source, R.id.sharecard_game_name, "field 'mShareGameNameTv'", TextView.class);
    target.mShareGameIconDv = Utils.findRequiredViewAsType(source, R.id.sharecard_game_icon, "field 'mShareGameIconDv'", SimpleDraweeView.class);
    target.mShareQrCodeDv = Utils.findRequiredViewAsType(source, R.id.sharecard_qrcode, "field 'mShareQrCodeDv'", ImageView.class);
    target.mShareScreenshotLl = Utils.findRequiredViewAsType(source, R.id.sharecard_screenshot, "field 'mShareScreenshotLl'", LinearLayout.class);
    // mActionbar is declared as a plain View, so it is bound without a type check.
    target.mActionbar = Utils.findRequiredView(source, R.id.normal_toolbar_container, "field 'mActionbar'");
    target.mShareBottomLl = Utils.findRequiredViewAsType(source, R.id.sharecard_bottom, "field 'mShareBottomLl'", LinearLayout.class);
  }

    @Override
    public void unbind() {
    }
}
