/*
 * Builds intents for sharing the app by SMS or email, and opens the category list screen after
 * recording a statistics event.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gh.gamecenter.category.CategoryListActivity;
import com.gh.gamecenter.entity.CategoryEntity;

public class IntentUtils {
    public static Intent createSmsIntent(String message) {
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.putExtra("sms_body", message);
        it.setType("vnd.android-dir/mms-sms");
        // FLAG_ACTIVITY_NEW_TASK lets the caller start this intent from a non-Activity context.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return it;
    }

    public static Intent createEmailIntent() {
        // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. No recipient is
        // set; only the subject and body extras are filled.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "快来试试光环助手");
        intent.putExtra(Intent.EXTRA_TEXT, "我用光环助手一段时间了，在里面可以下载各种热门卡牌手游的加速版，绿色安全，超级省心，做日常效率提高3-5倍！\n\n不用肝的感觉真好，快来试试。\n\n光环助手官网地址：\n\nhttp://www.app-portal.example/link?source=appshare333");
        return intent;
    }

    public static void openCategoryList(Context context, String address, CategoryEntity category) {
        // The event is reported before the screen starts, with the entry address and the category
        // name as its two values.
        DataUtils.reportMta(context, "分类大全", new String[]{address, category.getName()});
        Intent intent = CategoryListActivity.Companion.getIntent(context, address, category, "全部");
        context.startActivity(intent);
    }
}
