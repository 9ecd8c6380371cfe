/*
 * Builds string keys suffixed with the app version name or with TimeUtils.getToday(), plus a list
 * of five report reasons; all are computed once, when the class first loads.
 */
package com.gh.common.settings;

import com.gh.common.util.PackageUtils;
import com.gh.common.util.TimeUtils;
import com.fenrovio.assistant.HaloApp;

public class Constants {

    static {
        String markInstalledGame = "mark_installed_game" + PackageUtils.getVersionName();
    }

    /**
     * Because the version name is appended, each app version gets its own key.
     */
    public static final String markInstalledGameUserHome = "mark_installed_game_user_home"
            + PackageUtils.getVersionName();
    public static final String markInstalledGameMyGame = "mark_installed_game_my_game"
            + PackageUtils.getVersionName();

    static {
        String qqShowBindPhoneTime = "qq_show_bind_phone_time" + HaloApp.getInstance().getAppUserId();
        String wechatShowBindPhoneTime = "wechat_show_bind_phone_time" + HaloApp.getInstance().getAppUserId();
        String weiboShowBindPhoneTime = "weibo_show_bind_phone_time" + HaloApp.getInstance().getAppUserId();
        String douyinShowBindPhoneTime = "douyin_show_bind_phone_time" + HaloApp.getInstance().getAppUserId();
    }

    /**
     * Fixed at class load, so it keeps the day on which the class was loaded for the rest of the
     * process.
     */
    public static final String showChangeBgTips = "show_change_bg_tips" + TimeUtils.getToday();
    public static final String[] reportReasons = new String[]{"垃圾广告营销", "恶意攻击谩骂", "淫秽色情信息", "违法有害信息", "其它"};

}
