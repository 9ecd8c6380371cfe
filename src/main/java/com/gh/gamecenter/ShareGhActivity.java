/*
 * Shows a screen that promotes the website. It has an underlined address that copies the URL when
 * tapped, a QR code for that URL, and share targets built into the page. onActivityResult passes
 * QQ share results to the Tencent SDK together with ShareHelper's listener.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.QrCodeLoader;
import com.gh.common.util.ShareHelper;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.TrackUtils2;
import com.ghyx.game.R;
import com.tencent.tauth.Tencent;

public class ShareGhActivity extends BaseToolbarActivity {
    @BindView(R.id.gh_address_qrcode)
    ImageView mGhQrcode;
    @BindView(R.id.gh_address_tv)
    TextView mGhAddress;
    @BindView(R.id.content_ll)
    LinearLayout mContentLl;
    @BindView(R.id.share_rl)
    RelativeLayout mShareRl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_gh;
    }

    /**
     * Logs an analytics event first, then copies the url_100 resource, which is also the value in
     * the QR code, and shows a toast.
     */
    @OnClick(R.id.gh_address_tv)
    public void copyAddress() {
        TrackUtils2.logEvent("我的光环_新", "分享光环", "复制官网");
        CommonUtilsKt.copyTextAndToast(getString(R.string.gh_website_url_100),
                "网址复制成功，请到微信/QQ粘贴分享");
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ShareGhActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 腾讯 SDK 分享回调
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareHelper.getInstance(ShareGhActivity.this).qqListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.title_share_gh));
        // Binding has to come before the view calls below, which would otherwise use null fields.
        ButterKnife.bind(this);

        mGhAddress.setText(Html.fromHtml("<u>www.gamesite.example</u>"));
        QrCodeLoader.showQrCode(this, getString(R.string.gh_website_url_100), mGhQrcode);
        // Shares the url_300 resource, a different resource from the one shown and copied. It
        // passes along the icon URL, title, description, the shareGh entrance and an empty last
        // argument.
        ShareUtils.getInstance(this).showShareDialog(ShareGhActivity.this, mShareRl,
                getString(R.string.gh_website_url_300), getString(R.string.gh_icon_url), "玩手游不用肝的感觉真好", "绿色安全的手游加速助手", ShareUtils.ShareEntrance.shareGh, "");
    }
}
