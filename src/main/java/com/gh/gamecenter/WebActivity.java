/*
 * Opens any web page inside WebFragment, with the page's options chosen by many static builders.
 * Almost every builder starts from urlArgs, which writes the url and the completion_title flag,
 * then adds its own keys and passes the bundle to build, which makes the intent through
 * createIntentWithBundle. The security and wechat builders instead add a flag to the finished
 * intent's argument bundle. Several builders only return another builder's intent under a
 * different name, and onCreate stores the current fragment so callers can reach it through
 * getTargetFragment.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenrovio.assistant.fragment.WebFragment;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.ToolBoxEntity;
import com.ghyx.game.R;

/**
 * Shows a web page in WebFragment. Every builder puts its values into the fragment arguments under
 * the keys WebFragment reads: "url", "gameName" (the title), "completion_title", "newsId",
 * "isTools"/"ToolBoxEntity", "qa_type", "require_back_confirmation", "close_button",
 * "open_native_page", "is_bind_wechat" and "is_security_certification".
 */
public class WebActivity extends NormalFragmentActivity {

    /**
     * Set in onCreate after super.onCreate, so it is null before then, and it is not refreshed if
     * the fragment is later replaced.
     */
    protected Fragment targetFragment;

    @Override
    protected Intent getFragmentIntent() {
        return createIntent(this, WebActivity.class, WebFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetFragment = getCurrentFragment();
    }

    public Fragment getTargetFragment() {
        return targetFragment;
    }

    /**
     * The single exit for every builder, so each intent targets WebActivity with WebFragment.
     */
    private static Intent build(Context context, Bundle args) {
        return createIntentWithBundle(context, WebActivity.class, WebFragment.class, args);
    }

    /**
     * Every builder starts here, so "url" and "completion_title" are always present in the
     * arguments.
     */
    private static Bundle urlArgs(String url, boolean completionTitle) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("completion_title", completionTitle);
        return args;
    }

    // ---- a plain url; completionTitle lets the page title fill the toolbar ----

    public static Intent getWebIntent(Context context, String url, boolean completionTitle) {
        return build(context, urlArgs(url, completionTitle));
    }

    /**
     * Defaults completionTitle to true, so the page's own title fills the toolbar.
     */
    public static Intent getWebIntent(Context context, String url) {
        return getWebIntent(context, url, true);
    }

    public static Intent createUrlIntent(Context context, String url, boolean completionTitle) {
        return getWebIntent(context, url, completionTitle);
    }

    public static Intent newIntent(Context context, String url, boolean completionTitle) {
        return getWebIntent(context, url, completionTitle);
    }

    public static Intent getIntent(Context context, String url, boolean completionTitle) {
        return getWebIntent(context, url, completionTitle);
    }

    public static Intent getIntentByUrl(Context context, String url, boolean completionTitle) {
        return getWebIntent(context, url, completionTitle);
    }

    public static Intent createShareIntent(Context context, String url, boolean completionTitle) {
        return getWebIntent(context, url, completionTitle);
    }

    // ---- a url with a fixed title ----

    public static Intent getWebIntentWithTitle(Context context, String url, String title, boolean completionTitle) {
        // The fixed title goes under "gameName", the key the fragment uses for its title.
        Bundle args = urlArgs(url, completionTitle);
        args.putString("gameName", title);
        return build(context, args);
    }

    public static Intent getIntent(Context context, String url, String title, boolean completionTitle, boolean openNativePage) {
        Bundle args = urlArgs(url, completionTitle);
        args.putString("gameName", title);
        // Adds open_native_page to the titled intent; getWebIntentWithTitle leaves that key out.
        args.putBoolean("open_native_page", openNativePage);
        return build(context, args);
    }

    // ---- help and QA pages: qaType 0 is a QA content page, 1 a help page ----

    public static Intent createQaIntent(Context context, String url, String title, boolean completionTitle, int qaType) {
        Bundle args = urlArgs(url, completionTitle);
        args.putString("gameName", title);
        args.putInt("qa_type", qaType);
        return build(context, args);
    }

    public static Intent createQaIntent(Context context, String url, String title, boolean completionTitle, boolean isHelp) {
        // The flag maps onto the int form: isHelp true gives qa_type 1, and false gives 0.
        return createQaIntent(context, url, title, completionTitle, isHelp ? 1 : 0);
    }

    public static Intent getIntentWithTitle(Context context, String url, String title, int qaType) {
        // completionTitle is always false here, so the given title is kept.
        return createQaIntent(context, url, title, false, qaType);
    }

    // ---- an H5 game: back asks for confirmation when requireBackConfirmation is set ----

    public static Intent getWebIntent(Context context, String url, String gameName, boolean requireBackConfirmation, String closeButton) {
        // Title completion is off so the game name stays in the toolbar; the name is stored under
        // both "gameName" and "game_name", and a null closeButton is stored as null.
        Bundle args = urlArgs(url, false);
        args.putString("gameName", gameName);
        args.putString("game_name", gameName);
        args.putBoolean("require_back_confirmation", requireBackConfirmation);
        args.putString("close_button", closeButton);
        return build(context, args);
    }

    public static Intent createBackConfirmIntent(Context context, String url, String gameName, boolean requireBackConfirmation, String closeButton) {
        return getWebIntent(context, url, gameName, requireBackConfirmation, closeButton);
    }

    public static Intent buildIntent(Context context, String url, String gameName, boolean requireBackConfirmation, String closeButton) {
        return getWebIntent(context, url, gameName, requireBackConfirmation, closeButton);
    }

    public static Intent createIntent(Context context, String url, String gameName, boolean requireBackConfirmation, String closeButton) {
        return getWebIntent(context, url, gameName, requireBackConfirmation, closeButton);
    }

    public static Intent createGameWebIntent(Context context, String url, String gameName, boolean requireBackConfirmation, boolean leaveWebPageToHandleBackPressed) {
        Bundle args = urlArgs(url, false);
        args.putString("gameName", gameName);
        args.putString("game_name", gameName);
        args.putBoolean("require_back_confirmation", requireBackConfirmation);
        // This key is matched as a string, so its spelling must stay exactly as written on both
        // the writing and the reading side.
        args.putBoolean("leave_web_page_to_handel_back_pressed", leaveWebPageToHandleBackPressed);
        return build(context, args);
    }

    // ---- a tool of the toolbox; favourite and share menus show for tools ----

    public static Intent createToolBoxIntent(Context context, ToolBoxEntity entity, boolean completionTitle) {
        // The url and title both come from the entity, which also travels whole under
        // "ToolBoxEntity"; a null entity throws here.
        Bundle args = urlArgs(entity.getUrl(), completionTitle);
        args.putString("gameName", entity.getName());
        args.putBoolean("isTools", true);
        args.putParcelable("ToolBoxEntity", entity);
        return build(context, args);
    }

    public static Intent getIntentForTool(Context context, ToolBoxEntity entity, boolean completionTitle) {
        return createToolBoxIntent(context, entity, completionTitle);
    }

    public static Intent buildIntent(Context context, ToolBoxEntity entity, boolean completionTitle) {
        return createToolBoxIntent(context, entity, completionTitle);
    }

    // ---- an article with a link: the comment count is shown for newsId ----

    public static Intent createNewsIntent(Context context, NewsEntity news, String entrance) {
        // The link, title and id come from the news entity; completion is off so the article title
        // stays in the toolbar.
        Bundle args = urlArgs(news.getLink(), false);
        args.putString("gameName", news.getTitle());
        args.putString("newsId", news.getId());
        args.putString("entrance", entrance);
        return build(context, args);
    }

    public static Intent getIntent(Context context, ConcernEntity article, String entrance) {
        // Same keys as createNewsIntent, taken from a ConcernEntity instead.
        Bundle args = urlArgs(article.getLink(), false);
        args.putString("gameName", article.getTitle());
        args.putString("newsId", article.getId());
        args.putString("entrance", entrance);
        return build(context, args);
    }

    public static Intent getWebIntent(Context context, ConcernEntity article, String entrance) {
        return getIntent(context, article, entrance);
    }

    // ---- fixed pages ----

    private static Intent page(Context context, int urlRes, int titleRes) {
        // Both strings are resolved through the given context when the intent is built, so the
        // page uses that context's resources at that moment.
        Bundle args = urlArgs(context.getString(urlRes), false);
        args.putString("gameName", context.getString(titleRes));
        return build(context, args);
    }

    public static Intent createPrivacyPolicyIntent(Context context) {
        return page(context, R.string.privacy_policy_url, R.string.privacy_policy_title);
    }

    public static Intent createDisclaimerIntent(Context context) {
        return page(context, R.string.disclaimer_url, R.string.disclaimer_title);
    }

    public static Intent createUploadGamePolicyIntent(Context context) {
        return page(context, R.string.upload_game_policy_url, R.string.upload_game_policy_title);
    }

    public static Intent createUploadProtocolIntent(Context context) {
        return page(context, R.string.upload_protocol_url, R.string.upload_protocol_title);
    }

    public static Intent createCopyrightIntent(Context context) {
        return page(context, R.string.copyright_url, R.string.copyright_title);
    }

    public static Intent getCopyrightIntent(Context context) {
        return createCopyrightIntent(context);
    }

    public static Intent createCommentRulesIntent(Context context) {
        return page(context, R.string.comment_rules_url, R.string.comment_rules_title);
    }

    public static Intent getCommentRulesIntent(Context context) {
        return createCommentRulesIntent(context);
    }

    public static Intent createIntent(Context context) {
        // Opens the comment rules page; it does not build a blank web intent.
        return createCommentRulesIntent(context);
    }

    public static Intent createCommunityRulesIntent(Context context) {
        return page(context, R.string.community_rules_url, R.string.community_rules_title);
    }

    public static Intent getQaRulesIntent(Context context) {
        return page(context, R.string.qa_rules_url, R.string.qa_rules_title);
    }

    public static Intent createSecurityCertIntent(Context context) {
        Intent intent = page(context, R.string.security_cert_url, R.string.security_cert_title);
        // The flag is added to the bundle that build stored under "normalFragmentBundle", so it
        // reaches the fragment together with the url and title.
        intent.getBundleExtra("normalFragmentBundle").putBoolean("is_security_certification", true);
        return intent;
    }

    public static Intent createWechatBindIntent(Context context) {
        Intent intent = page(context, R.string.wechat_bind_url, R.string.wechat_bind_title);
        // Same pattern as the security page, flagging the wechat binding page.
        intent.getBundleExtra("normalFragmentBundle").putBoolean("is_bind_wechat", true);
        return intent;
    }

    public static Intent getBindWechatIntent(Context context) {
        return createWechatBindIntent(context);
    }

    /**
     * Returns the same wechat binding page as createWechatBindIntent.
     */
    public static Intent getWechatRemindIntent(Context context) {
        return createWechatBindIntent(context);
    }
}
