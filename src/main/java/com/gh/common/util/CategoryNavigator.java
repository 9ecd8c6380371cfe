/*
 * Builds Intents for email sharing, SMS and web pages, and opens the category list after logging
 * an analytics event. Each method is an independent static helper. Only startCategoryList starts
 * an Activity itself; the others return an Intent for the caller to start.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.gh.gamecenter.SingletonWebActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.category.CategoryListActivity;
import com.gh.gamecenter.entity.CategoryEntity;
import com.fenrovio.assistant.fragment.WebFragment;

public class CategoryNavigator {

    /**
     * ACTION_SENDTO with a bare mailto: URI leaves the recipient empty for the user to fill in,
     * while the subject and body carry a fixed invitation text.
     */
    public static Intent createFeedbackEmailIntent() {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "快来试试光环助手");
        intent.putExtra(Intent.EXTRA_TEXT, "我用光环助手一段时间了，在里面可以下载各种热门卡牌手游的加速版，绿色安全，超级省心，做日常效率提高3-5倍！\n\n不用肝的感觉真好，快来试试。\n\n" +
                "光环助手官网地址：\n\nhttp://www.site.example/link?source=appshare333");
        return intent;
    }

    /**
     * The sms_body extra prefills the message text. FLAG_ACTIVITY_NEW_TASK lets the Intent be
     * started from a non-Activity Context.
     */
    public static Intent createSmsIntent(String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.setType("vnd.android-dir/mms-sms");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * The link only picks the Activity and is not put into the Intent, so the bundle must already
     * hold what WebFragment needs. For example, a link containing android_page_type=singleton
     * opens SingletonWebActivity, and any other link opens WebActivity. A null link throws.
     */
    public static Intent createWebIntent(Context context, Bundle bundle, String link) {
        Class activityClass;
        if (link.contains("android_page_type=singleton")) {
            activityClass = SingletonWebActivity.class;
        } else {
            activityClass = WebActivity.class;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("normalFragmentName", WebFragment.class.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        return intent;
    }

    public static void startCategoryList(Context context, String label, CategoryEntity entity) {
        // Logs first and then opens the list on its fixed "全部" tab.
        AnalyticsUtils.logEvent(context, "分类大全", label, entity.getName());
        context.startActivity(CategoryListActivity.Companion.getIntent(context, label, entity, "全部"));
    }

}
