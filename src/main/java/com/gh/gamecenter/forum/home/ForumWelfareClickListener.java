/*
 * Routes a tap on a welfare row to a screen chosen by exact match on the row's label, logging a
 * tracking event first in each matched case. Three labels open their activity at once; the 游戏动态
 * label goes through LoginUtils, and its screen is started only from inside the login callback.
 */
package com.gh.gamecenter.forum.home;

import android.content.Context;
import android.view.View;

import com.gh.common.util.BbsTracker;
import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.ConcernInfoActivity;
import com.gh.gamecenter.InfoActivity;
import com.gh.gamecenter.LibaoActivity;
import com.gh.gamecenter.ToolBoxActivity;

import kotlin.Pair;

final class ForumWelfareClickListener implements View.OnClickListener {
    final Pair<Integer, String> item;
    final ForumWelfareAdapter adapter;

    @Override
    public final void onClick(View view) {
        // A Java string switch compares with equals, so labels must match these literals exactly;
        // a null label throws NullPointerException and any other label falls to the no-op default.
        switch (this.item.getSecond()) {
            case "工具箱": {
                BbsTracker.INSTANCE.logEvent("click_forum_toolbox");

                // The adapter's context is read at click time rather than captured when the
                // listener is built.
                Context context = this.adapter.mContext;
                context.startActivity(ToolBoxActivity.newIntent(context, "(社区-论坛:工具箱)"));
                break;
            }
            case "游戏动态":
                BbsTracker.INSTANCE.logEvent("click_forum_game_general");

                LoginUtils.requireLoginAndNavigate(this.adapter.mContext, "社区-论坛:游戏动态",
                        new LoginUtils.LoginCallback() {
                            @Override
                            public final void onLogin() {
                                // The context is read again inside the callback instead of reusing
                                // one from onClick, because the callback runs separately from the
                                // click handler.
                                Context context = ForumWelfareClickListener.this.adapter.mContext;
                                context.startActivity(ConcernInfoActivity.newIntent(context));
                            }
                        });
                break;
            case "礼包中心": {
                BbsTracker.INSTANCE.logEvent("click_forum_gift_center");

                Context context = this.adapter.mContext;
                context.startActivity(LibaoActivity.createIntentWithEntrance(context, "(社区-论坛:礼包中心)"));
                break;
            }
            case "资讯中心": {
                BbsTracker.INSTANCE.logEvent("click_forum_game_news");

                Context context = this.adapter.mContext;
                context.startActivity(InfoActivity.createIntent(context));
                break;
            }
            default:
                break;
        }

    }

    ForumWelfareClickListener(final Pair<Integer, String> item, final ForumWelfareAdapter adapter, final int position) {
        this.item = item;
        this.adapter = adapter;
    }
}
