package com.gh.common.constant;

import com.gh.common.util.PackageUtils;
import com.gh.common.util.TimeUtils;
import com.fenrovio.assistant.HaloApp;

/**
 * Key values are built once when this class is first loaded, so the application instance must
 * already exist.
 */
public class Constants {
    /**
     * The version suffix gives each app version its own key, so these marks start fresh after an
     * upgrade.
     */
    public final static String markInstalledGame = "mark_installed_game" + PackageUtils.getVersionName();
    public final static String SP_MARK_INSTALLED_GAME_USER_HOME = "mark_installed_game_user_home" + PackageUtils.getVersionName();
    public final static String SP_MARK_INSTALLED_GAME_MY_GAME = "mark_installed_game_my_game" + PackageUtils.getVersionName();
    public final static String qqShowBindPhoneTime = "qq_show_bind_phone_time" + HaloApp.getInstance().getKeySuffix();
    public final static String wechatShowBindPhoneTime = "wechat_show_bind_phone_time" + HaloApp.getInstance().getKeySuffix();
    public final static String weiboShowBindPhoneTime = "weibo_show_bind_phone_time" + HaloApp.getInstance().getKeySuffix();
    public final static String douyinShowBindPhoneTime = "douyin_show_bind_phone_time" + HaloApp.getInstance().getKeySuffix();

    /**
     * Whether the change-background tip on the user's home page may still show (default true,
     * cleared once shown). Today's date is part of the key, captured at class load.
     */
    public final static String SP_SHOW_CHANGE_BG_TIPS = "show_change_bg_tips" + TimeUtils.getToday();

    public final static String[] REPORT_LIST = {"垃圾广告营销", "恶意攻击谩骂", "淫秽色情信息", "违法有害信息", "其它"};
}
