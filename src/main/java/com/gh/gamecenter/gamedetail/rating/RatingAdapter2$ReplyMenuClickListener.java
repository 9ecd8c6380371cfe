package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.view.View;

import com.gh.common.settings.Constants;
import com.gh.common.util.CommentReporter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ReplyMenuHelper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.a0.Regex;
import kotlin.t.c.Function0;
import kotlin.t.c.Function1;
import kotlin.t.d.BooleanRef;
import kotlin.t.d.Intrinsics;
import kotlin.t.d.Lambda;

/**
 * Opens the action menu for a reply and dispatches the chosen item: reply, copy or report.
 */
final class RatingAdapter2$ReplyMenuClickListener implements View.OnClickListener {
    final BooleanRef $flag;
    final ArrayList $menuItems;
    final RatingReplyEntity $entity;
    final RatingAdapter2 adapter;

        final class MenuSelectAction extends Lambda implements Function1 {

            final class ReportAction extends Lambda implements Function0 {

                final class ReportTypeAction extends Lambda implements Function1 {
                    ReportTypeAction() {
                        super(1);
                    }

                    public final void invoke(String type) {
                        Intrinsics.f(type, "reportType");
                        CommentReporter commentReporter = CommentReporter.INSTANCE;
                        // Assumes the adapter list holds the game at index 0 and the parent
                        // comment at index 1. Any other order breaks reporting.
                        GameEntity gameEntity = adapter.items.get(0).getGameEntity();
                        Intrinsics.d(gameEntity);
                        String id = gameEntity.getId();
                        RatingComment comment = adapter.items.get(1).getComment();
                        Intrinsics.d(comment);
                        commentReporter.reportReply(id, comment.getId(), $entity.getId(), type);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        invoke((String) obj);
                        return Unit.INSTANCE;
                    }
                }

                ReportAction() {
                    super(0);
                }

                public final void doInvoke() {
                    ReplyMenuHelper replyMenuHelper = ReplyMenuHelper.INSTANCE;
                    Context mContext = adapter.mContext;
                    Intrinsics.e(mContext, "mContext");
                    String[] reportList = Constants.REPORT_LIST;
                    Intrinsics.e(reportList, "Constants.REPORT_LIST");
                    // The user picks a reason from Constants.REPORT_LIST. That reason is sent
                    // along with the game, comment and reply ids.
                    replyMenuHelper.showMenu(mContext, kotlin.o.b.g(reportList), new ReportTypeAction());
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }
            }

            MenuSelectAction() {
                super(1);
            }

            public final void invoke(String type) {
                Intrinsics.f(type, "type");
                // The hash checks are only a pre-filter, and equals confirms the label. An unknown
                // item or a colliding hash simply returns.
                int hashCode = type.hashCode();
                if (hashCode != 712175) {
                    if (hashCode != 727753) {
                        if (hashCode != 818132) {
                            return;
                        }
                        if (!type.equals("投诉")) {
                            return;
                        }
                    } else if (!type.equals("复制")) {
                        return;
                    } else {
                        // Strip <tag>…</tag> markup before copying
                        CommonUtilsKt.copyText$default(new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").b($entity.getContent(), ""), null, 1, null);
                        return;
                    }
                } else if (!type.equals("回复")) {
                    return;
                } else {
                    // Replying needs no login; the entity goes straight to the adapter's reply
                    // callback.
                    adapter.getReplyCallback().invoke($entity);
                    return;
                }
                // Only "投诉" falls through to here, and it is the one menu action that demands
                // login.
                Context mContext = adapter.mContext;
                Intrinsics.e(mContext, "mContext");
                CommonUtilsKt.runIfLogin(mContext, "游戏详情-评分-评论详情- 投诉评论", new ReportAction());
            }

            @Override
            public Object invoke(Object obj) {
                invoke((String) obj);
                return Unit.INSTANCE;
            }
        }

        RatingAdapter2$ReplyMenuClickListener(ArrayList arrayList, RatingAdapter2 ratingAdapter2, RatingReplyEntity ratingReplyEntity, BooleanRef booleanRef) {
            this.$menuItems = arrayList;
            this.adapter = ratingAdapter2;
            this.$entity = ratingReplyEntity;
            this.$flag = booleanRef;
        }

        @Override
        public final void onClick(View view) {
            // A set flag swallows exactly one click and clears itself, so the following click
            // opens the menu again.
            if (this.$flag.element) {
                this.$flag.element = false;
                return;
            }
            ReplyMenuHelper replyMenuHelper = ReplyMenuHelper.INSTANCE;
            Context mContext = this.adapter.mContext;
            Intrinsics.e(mContext, "mContext");
            replyMenuHelper.showMenu(mContext, this.$menuItems, new MenuSelectAction());
        }
}
