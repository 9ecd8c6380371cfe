/*
 * Turns comment timestamps into relative labels and renders comment rows, like and unlike actions,
 * and copy and report menus, all as static helpers that keep no state of their own. The like count
 * TextView's text colour doubles as the voted flag: bindCommentViewHolder sets it from server
 * data, the voting methods read it before acting, switch it to the theme colour optimistically and
 * switch it back when the request fails. Network calls run on the IO scheduler and report back on
 * the main thread, and the voting and reporting flows run only after LoginUtils confirms a login.
 * The methods at the end only forward to the main methods under other names.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Stateless holder of comment helpers, so it can be called from any screen that has a Context and
 * the needed views.
 */
public class CommentUtils {

    /**
     * Copies the text and shows a fixed success toast through CommonUtilsKt; the context argument
     * is not passed on.
     */
    public static void copyWithToast(String text, Context context) {
        CommonUtilsKt.copyTextAndToast(text, "复制成功");
    }

    /**
     * Picks a label by age, checking the ranges in this order: today gives seconds, minutes or
     * hours ago; yesterday gives a fixed label; 2 to 7 days back gives a day count; older times in
     * the current year give month-day; anything else gives the full date.
     */
    public static String formatCommentTime(long time) {
        String showTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // The caller passes seconds and every comparison below works in milliseconds, so the value
        // is scaled once here.
        time = time * 1000;

        try {
            Calendar calendar = Calendar.getInstance();
            String currentYear = String.valueOf(calendar.get(Calendar.YEAR));


            // Takes the timestamp's year in the default time zone for the same-year check further
            // down.
            sdf.applyPattern("yyyy");
            String yearToCheck = sdf.format(time);

            sdf.applyPattern("yyyyMMdd");
            // Formatting now as a date only and parsing it back gives local midnight today, the
            // base for every day range below.
            Date todayDate = sdf.parse(sdf.format(new Date()));

            long todayTime = todayDate.getTime();
            // 今天
            if (time >= todayTime && time < todayTime + 1000 * 60 * 60 * 24) {
                Date jetLagDate = new Date();

                // Worked example: a comment 3725 s old gives h = 1, so "1小时前"; one 125 s old gives
                // h = 0 and 2 minutes; one under 60 s old gives the just-now label.
                long jetLag = jetLagDate.getTime() / 1000 - time / 1000; //相差的时间(秒)

                int h = (int) (jetLag / 3600);
                if (h == 0) {
                    //不足一小时
                    if (jetLag < 60) {
                        return "刚刚";
                    } else {
                        return String.format(Locale.getDefault(), "%d分钟前", (int) (jetLag / 60));
                    }
                } else {
                    return String.format(Locale.getDefault(), "%d小时前", h);
                }
            }

            // Start of yesterday, one 86,400,000 ms day before today's midnight; that product
            // still fits in an int.
            Date yesterdayDate = new Date(todayTime - 1000 * 60 * 60 * 24);
            long yesterdayTime = yesterdayDate.getTime();

            // 昨天
            if (time >= yesterdayTime && time < todayTime) {
                sdf.applyPattern("HH:mm");
                // Yesterday shows only this fixed label with a trailing space; the HH:mm pattern
                // set just above is not used to add a time.
                showTime = "昨天 ";
                return showTime;
            }

            // Despite the name, this is midnight seven days before today, the lower bound of the
            // day-count range.
            Date threeDayDate = new Date(todayTime - 1000L * 60 * 60 * 24 * 7);
            long threeDayTime = threeDayDate.getTime();
            // 七天内
            if (time >= threeDayTime && time < yesterdayTime) {
                sdf.applyPattern("HH:mm");
                // Worked example: a time 2.5 days before today's midnight gives 2 whole days plus
                // 1, so "3天前"; 1.5 days back gives 2.
                long dayCount = (todayTime - time) / (1000L * 60 * 60 * 24) + 1;
                showTime = String.format(Locale.getDefault(), "%d天前 ", dayCount);
                return showTime;
            }

            // 七天前
            if (time < threeDayTime && currentYear.equals(yearToCheck)) {
                sdf.applyPattern("MM-dd");
                return sdf.format(time);
            }

            // Reached for earlier years and also for times after the end of today, since those
            // match no range above.
            sdf.applyPattern("yyyy-MM-dd");
            return sdf.format(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing today's date fails, the timestamp falls back to the full yyyy-MM-dd form.
        sdf.applyPattern("yyyy-MM-dd");

        return sdf.format(time);
    }

    @SuppressLint("CheckResult")
    public static void queryStatus(String ucId, WeakReference<Callback<Boolean>> callbackRef) {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        String userId = UserManager.getInstance().getUserId();

        RetrofitManager.getInstance(app)
                .getApi()
                .getVoteStatus(userId, ucId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onFailure(Exception e) {
                        HaloApp app = HaloApp.getInstance();
                        app.asApplication();
                        Utils.showToast(app, "网络异常");
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The callback is held weakly, so if its owner has been collected the
                        // response is dropped instead of keeping that owner alive.
                        Callback<Boolean> callback = callbackRef.get();
                        if (callback != null) {
                            try {
                                // The body must be a JSON object with a boolean "status"; a
                                // malformed body or read error is printed and the callback is
                                // skipped.
                                JSONObject status = new JSONObject(responseBody.string());
                                boolean isVoted = status.getBoolean("status");
                                callback.onCallback(isVoted);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // 带登录校验的点赞事件
    public static void voteCommentWithLogin(Context context, String entrance, String direction,
                                     String entranceId, String directionId, String questionId,
                                     CommentEntity commentEntity, TextView commentLikeCountTv,
                                     ImageView commentLikeIv, VoteCallback callback) {
        // Likes a comment after a login check: it updates the views at once and calls
        // reportComment, then rolls the views back if the request fails.
        String loginSource;
        // The login source records where the like came from: an empty direction means article
        // detail and any other value means answer detail.
        if (TextUtils.isEmpty(direction)) {
            loginSource = "社区文章详情-评论-点赞";
        } else {
            loginSource = "回答详情-评论-点赞";
        }

        // An empty directionId overrides both cases above with the video feed source, even when
        // direction was set.
        if (TextUtils.isEmpty(directionId)) {
            loginSource = "视频流-评论-点赞";
        }

        // Everything in the lambda runs only once LoginUtils reports a logged-in user.
        LoginUtils.requireLoginAndNavigate(context, loginSource, () -> {
            // A count already in the theme colour means the comment is shown as voted, so a second
            // like stops here with the already-liked toast and no request.
            if (commentLikeCountTv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.theme_font)) {
                ToastUtils.showShortToast("已经点过赞啦！");
                return;
            }
            // Optimistic update before the request: count plus one, voted colour and icon, count
            // text formatted by formatCountWan, and the count made visible even if it was hidden
            // at zero.
            commentEntity.setVote(commentEntity.getVote() + 1);
            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.theme_font));
            commentLikeIv.setImageResource(R.drawable.comment_vote_select);
            commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));
            commentLikeCountTv.setVisibility(View.VISIBLE);

            // entrance, direction, entranceId, directionId and questionId go to the request
            // unchanged; only the comment id comes from the entity.
            CommentRequests.reportComment(context, entrance, direction, entranceId, directionId, questionId, commentEntity.getId(), new CommentRequests.RequestCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    // Rollback mirrors the optimistic step: count minus one, hint colour and
                    // unvoted icon, so the colour check in the next tap treats the comment as not
                    // voted.
                    commentEntity.setVote(commentEntity.getVote() - 1);
                    commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                    commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                    commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));

                    // A count back at zero is hidden, matching how bindCommentViewHolder shows a
                    // comment with no votes.
                    if (commentEntity.getVote() == 0){
                        commentLikeCountTv.setVisibility(View.GONE);
                    } else {
                        commentLikeCountTv.setVisibility(View.VISIBLE);
                    }

                    // A 403 whose error body has detail "voted" shows the already-liked toast; any
                    // other 403 body shows nothing, and an unreadable body is only printed.
                    if (failure instanceof HttpException && ((HttpException) failure).code() == 403) {
                        try {
                            JSONObject jsonObject = new JSONObject(((HttpException) failure).response().errorBody().string());
                            if ("voted".equals(jsonObject.getString("detail"))) {
                                ToastUtils.showShortToast("已经点过赞啦！");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // Every failure other than a 403 gets the generic like-failed network
                        // toast.
                        Utils.showToast(context, "网络异常，点赞失败");
                    }
                }
            });
        });
    }

    // 不带登录校验的点赞事件
    public static void voteComment(Context context, CommentEntity commentEntity,
                                   TextView commentLikeCountTv, ImageView commentLikeIv,
                                   VoteCallback callback) {
        // Same colour check, optimistic update and rollback as voteCommentWithLogin, but with no
        // login step and the request sent through CommentRequests with only the comment id.
        if (commentLikeCountTv.getCurrentTextColor() == ContextCompat.getColor(context, R.color.theme_font)) {
            ToastUtils.showShortToast("已经点过赞啦！");
            return;
        }
        commentEntity.setVote(commentEntity.getVote() + 1);
        commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.theme_font));
        commentLikeIv.setImageResource(R.drawable.comment_vote_select);
        commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));
        commentLikeCountTv.setVisibility(View.VISIBLE);

        // The optional callback fires only on success; failures are handled entirely here.
        CommentRequests.deleteComment(context, commentEntity.getId(), new CommentRequests.RequestCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable failure) {
                commentEntity.setVote(commentEntity.getVote() - 1);
                commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));

                if (commentEntity.getVote() == 0){
                    commentLikeCountTv.setVisibility(View.GONE);
                } else {
                    commentLikeCountTv.setVisibility(View.VISIBLE);
                }

                if (failure instanceof HttpException && ((HttpException) failure).code() == 403) {
                    try {
                        JSONObject jsonObject = new JSONObject(((HttpException) failure).response().errorBody().string());
                        if ("voted".equals(jsonObject.getString("detail"))) {
                            ToastUtils.showShortToast("已经点过赞啦！");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Utils.showToast(context, "网络异常，点赞失败");
                }
            }
        });
    }

    // 视频流点赞事件
    public static void voteCommentInVideoFeed(Context context, String entrance, String direction,
                                              String entranceId, String directionId,
                                              CommentEntity commentEntity, TextView commentLikeCountTv,
                                              ImageView commentLikeIv, VoteCallback callback) {
        // Video feed like: the login source is fixed, and the request is sent with an empty
        // questionId.
        String loginSource;
        loginSource = "视频流-评论-点赞";
        LoginUtils.requireLoginAndNavigate(context, loginSource, () -> {
            // No colour check and no optimistic change happen before this request; the views
            // change here only in the failure branch.
            CommentRequests.reportComment(context, entrance, direction, entranceId, directionId, "", commentEntity.getId(), new CommentRequests.RequestCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onFailure(Throwable failure) {
                    // On failure the count drops by one and the views take the unvoted look, then
                    // the same 403 and network toasts as the other like paths are shown.
                    commentEntity.setVote(commentEntity.getVote() - 1);
                    commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
                    commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);
                    commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));

                    if (commentEntity.getVote() == 0){
                        commentLikeCountTv.setVisibility(View.GONE);
                    } else {
                        commentLikeCountTv.setVisibility(View.VISIBLE);
                    }

                    if (failure instanceof HttpException && ((HttpException) failure).code() == 403) {
                        try {
                            JSONObject jsonObject = new JSONObject(((HttpException) failure).response().errorBody().string());
                            if ("voted".equals(jsonObject.getString("detail"))) {
                                ToastUtils.showShortToast("已经点过赞啦！");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        Utils.showToast(context, "网络异常，点赞失败");
                    }
                }
            });
        });
    }
    /**
     * Success-only hook that the like methods call after the server accepts the vote; it may be
     * null.
     */
    public interface VoteCallback{
        void onSuccess();
    }

    /**
     * Writes the formatted label for a timestamp in seconds into the given TextView.
     */
    public static void showFormattedTime(TextView commentTimeTv, long ts) {
        final String formattedTime = formatCommentTime(ts);
        commentTimeTv.setText(formattedTime);
    }

    /**
     * Fills a comment row from the entity and the logged-in user: reply visibility, like state,
     * badge, author tag, name, auth icon and avatar.
     */
    public static void bindCommentViewHolder(Context context, CommentViewHolder viewHolder, CommentEntity item) {
        // 显示服务器返回的vote、isVoted、是否楼主、是否发帖主
        MeEntity itemMe = item.getMe();
        // 初始化，设置为未点赞状态、颜色为未点赞状态
        viewHolder.commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.hint));
        // Resets to the unvoted colour and icon first, because the voted state below is only ever
        // switched on, so a row that was voted before would otherwise keep it.
        viewHolder.commentLikeIv.setImageResource(R.drawable.comment_vote_unselect);

        // The reply entry and its optional divider are hidden when the current user wrote the
        // comment and shown otherwise.
        if (itemMe != null && itemMe.isCommentOwner()) {
            if (viewHolder.replyLine != null) {
                viewHolder.replyLine.setVisibility(View.GONE);
            }
            viewHolder.commentReply.setVisibility(View.GONE);
        } else {
            if (viewHolder.replyLine != null) {
                viewHolder.replyLine.setVisibility(View.VISIBLE);
            }
            viewHolder.commentReply.setVisibility(View.VISIBLE);
        }
        // With zero votes the count is hidden and the voted look is never applied, even if the
        // server marks the comment as voted.
        if (item.getVote() == 0) { // 被点赞数为0，不显示。点赞灰色
            viewHolder.commentLikeCountTv.setVisibility(View.GONE);
        } else {
            // The voted colour set here is what the voting methods later read as the already-voted
            // state.
            if (itemMe != null && itemMe.isCommentVoted()) { // 已点赞
                viewHolder.commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.theme_font));
                viewHolder.commentLikeIv.setImageResource(R.drawable.comment_vote_select);
            }
            viewHolder.commentLikeCountTv.setVisibility(View.VISIBLE);
            viewHolder.commentLikeCountTv.setText(FormatUtils.formatCountWan(item.getVote()));
        }

        // 勋章 start
        if (item.getUser().getBadge() != null) {
            // The badge icon and name are shown only when the comment's user has a badge;
            // getUser() is expected to be non-null here.
            viewHolder.userBadgeSdv.setVisibility(View.VISIBLE);
            viewHolder.badgeNameTv.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(viewHolder.userBadgeSdv, item.getUser().getBadge().getIcon());
            viewHolder.badgeNameTv.setText(item.getUser().getBadge().getName());
        } else {
            viewHolder.userBadgeSdv.setVisibility(View.GONE);
            viewHolder.badgeNameTv.setVisibility(View.GONE);
        }
        // 勋章 end

        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
        // When the comment belongs to the current user and user info is loaded, the local profile
        // is shown instead of the copy sent with the comment.
        if (itemMe != null && itemMe.isCommentOwner() && userInfo != null) { // 当前登录用户是评论的创建者，显示本地用户数据
            if (item.getMe() != null && item.getMe().isContentOwner()) {
                viewHolder.commentAuthorTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentAuthorTv.setVisibility(View.GONE);
            }
            // Name, auth icon and avatar come from UserManager; an empty url is passed when there
            // is no auth.
            viewHolder.commentUserNameTv.setText(userInfo.getName());
            if (userInfo.getAuth() != null) {
                ImageUtils.loadImage(viewHolder.commentUserBadgeIv, userInfo.getAuth().getIcon());
            } else {
                ImageUtils.loadImage(viewHolder.commentUserBadgeIv, "");
            }
            ImageUtils.loadImageByWidth(viewHolder.commentUserIconDv, userInfo.getIcon());
        } else { // 评论人不是当前登录用户，显示评论人用户数据
            if (item.getMe() != null && item.getMe().isContentOwner()) {
                viewHolder.commentAuthorTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.commentAuthorTv.setVisibility(View.GONE);
            }
            // Otherwise the comment's own user data is used, with the same empty-url case for a
            // missing auth.
            viewHolder.commentUserNameTv.setText(item.getUser().getName());
            if (item.getUser().getAuth() != null) {
                ImageUtils.loadImage(viewHolder.commentUserBadgeIv, item.getUser().getAuth().getIcon());
            } else {
                ImageUtils.loadImage(viewHolder.commentUserBadgeIv, "");
            }

            // An empty avatar url shows the bundled default comment icon instead of loading from
            // the network.
            if (TextUtils.isEmpty(item.getUser().getIcon())) {
                ImageUtils.setResourceImage(viewHolder.commentUserIconDv,
                        R.drawable.user_default_icon_comment);
            } else {
                ImageUtils.loadImageByWidth(viewHolder.commentUserIconDv, item.getUser().getIcon());
            }
        }
    }

    /**
     * Builds a menu dialog in code: copy and report always, plus view conversation when the
     * comment has a parent and showChat is true.
     */
    public static void showCommentMenu(CommentEntity comment, Context context, boolean showChat,
                                       final String source) {
        final Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(0, DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12));
        List<String> menuList = new ArrayList<>();
        menuList.add("复制");
        menuList.add("投诉");
        // The third entry needs both conditions; a reply with showChat false still gets only two
        // entries.
        if (comment.getParent() != null && showChat) {
            menuList.add("查看对话");
        }

        for (String menuText : menuList) {
            final TextView textView = new TextView(context);
            textView.setText(menuText);
            textView.setTextSize(17);
            textView.setTextColor(ContextCompat.getColor(context, R.color.title));
            textView.setBackgroundResource(R.drawable.textview_white_style);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Each row is 90% of the screen width, for example 972 px on a 1080 px wide screen.
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lpBtn);
            textView.setPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 12),
                    0, DensityUtils.dpToPx(context, 12));
            layout.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is cancelled before the action runs, so the report dialog or new
                    // screen does not open over it.
                    dialog.cancel();
                    // Actions are chosen by matching the row's own label, so these case strings
                    // must stay equal to the labels added to menuList.
                    switch (textView.getText().toString()) {
                        case "复制":
                            copyWithToast(comment.getContent(), context);
                            break;
                        case "投诉":
                            // Reporting needs a login; the source passed by the caller gets a
                            // "-投诉" suffix for the login prompt.
                            LoginUtils.requireLoginAndNavigate(context, source + "-投诉", () -> {
                                showReportDialog(comment, context);
                            });
                            break;
                        case "查看对话":
                            // Opens the comment detail screen for this comment's id, with null as
                            // the second argument.
                            context.startActivity(CommentDetailActivity.newIntentForMessage(context, comment.getId(), null));
                            break;
                    }
                }
            });
        }
        // The title feature must be requested before setContentView, or the window call fails.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.show();
    }

    /**
     * Shows the five report reasons; tapping one posts it for the comment and closes the dialog.
     */
    public static void showReportDialog(CommentEntity comment, Context context) {
        String[] reports = new String[]{
                "垃圾广告营销",
                "恶意攻击谩骂",
                "淫秽色情信息",
                "违法有害信息",
                "其它"
        };

        // Read once and reused so every row gets the same 90%-of-screen width.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        final Dialog dialog = new Dialog(context);
        // 加载dialog
        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setPadding(0, DensityUtils.dpToPx(context, 12), 0, DensityUtils.dpToPx(context, 12));
        mainLayout.setBackgroundColor(Color.WHITE);

        for (final String report : reports) {
            final TextView textView = new TextView(context);
            textView.setText(report);
            textView.setTextSize(17);
            textView.setTextColor(ContextCompat.getColor(context, R.color.title));
            textView.setBackgroundResource(R.drawable.textview_white_style);
            LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(width * 9 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(lpBtn);
            textView.setPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 12),
                    0, DensityUtils.dpToPx(context, 12));
            mainLayout.addView(textView);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The body is a JSON object with comment_id and the chosen reason text; a put
                    // failure is printed and the partly built object is still sent.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("comment_id", comment.getId());
                        jsonObject.put("reason", report);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The result only shows a toast, either a thank-you or a network failure
                    // message.
                    CommentRequests.submitJsonRequest(context,
                            comment.getId(),
                            jsonObject.toString(), new CommentRequests.RequestCallback() {
                                @Override
                                public void onFailure(Throwable failure) {
                                    Utils.showToast(context, "投诉失败，请检查网络设置");
                                }

                                @Override
                                public void onSuccess(JSONObject result) {
                                    Utils.showToast(context, "感谢您的投诉");
                                }
                            });
                    // The dialog closes right after the request is started, without waiting for
                    // the server.
                    dialog.cancel();
                }
            });
        }

        // 显示dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainLayout);
        dialog.show();

    }

    /**
     * After a login check, sends the unlike request for the comment under the given id and changes
     * nothing locally on success.
     */
    public static void cancelVote(Context context, String ucToUpdate, CommentEntity commentEntity, TextView commentLikeCountTv, ImageView commentLikeIv) {
        LoginUtils.requireLoginAndNavigate(context, "视频流-评论-取消点赞", () -> {
            RetrofitManager.getInstance(context).getApi()
                    .cancelCommentVote(ucToUpdate, commentEntity.getId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onFailure(HttpException e) {
                            // The base Response handling runs first, then the local rollback.
                            super.onFailure(e);
                            // On failure the voted look comes back: count plus one, theme colour,
                            // selected icon and a visible count.
                            commentEntity.setVote(commentEntity.getVote() + 1);
                            commentLikeCountTv.setTextColor(ContextCompat.getColor(context, R.color.theme_font));
                            commentLikeIv.setImageResource(R.drawable.comment_vote_select);
                            commentLikeCountTv.setText(FormatUtils.formatCountWan(commentEntity.getVote()));
                            commentLikeCountTv.setVisibility(View.VISIBLE);
                            try {
                                // A non-null error body is passed to ErrorHelper; an IOException
                                // while reading it is only printed.
                                if (e != null && e.response().errorBody() != null) {
                                    String errorMessage = e.response().errorBody().string();
                                    ErrorHelper.handleError(context, errorMessage, false);
                                }
                            } catch (IOException exception) {
                                exception.printStackTrace();
                            }
                        }

                        @Override
                        public void onResponse(ResponseBody response) {
                            // Success only runs the base handling, so the views keep whatever
                            // state the caller gave them.
                            super.onResponse(response);
                        }
                    });
        });
    }

    // Names other callers use.

    public static void bindCommentHolder(Context context, CommentViewHolder viewHolder, CommentEntity item) {
        // Both of these names bind the row exactly as bindCommentViewHolder does.
        bindCommentViewHolder(context, viewHolder, item);
    }

    public static void setCommentUserView(Context context, CommentViewHolder viewHolder, CommentEntity item) {
        bindCommentViewHolder(context, viewHolder, item);
    }

    /**
     * Forwards to formatCommentTime, so the input is in seconds.
     */
    public static String getCommentTime(long time) {
        return formatCommentTime(time);
    }

    public static void setCommentTime(TextView commentTimeTv, long ts) {
        showFormattedTime(commentTimeTv, ts);
    }

    public static void setRelativeTime(TextView commentTimeTv, long ts) {
        showFormattedTime(commentTimeTv, ts);
    }

    /**
     * Same menu as showCommentMenu, with the same showChat and source rules.
     */
    public static void showCommentOptions(CommentEntity comment, Context context, boolean showChat, String source) {
        showCommentMenu(comment, context, showChat, source);
    }

    /** Likes a comment of an answer, article or video (the ids that apply), after login. */
    public static void likeComment(Context context, String answerId, String articleId, String communityId, String videoId,
                                   String questionId, CommentEntity commentEntity, TextView commentLikeCountTv,
                                   ImageView commentLikeIv, VoteCallback callback) {
        // Arguments are passed by position: answerId becomes entrance, articleId direction,
        // communityId entranceId and videoId directionId, so an empty videoId picks the video feed
        // login source.
        voteCommentWithLogin(context, answerId, articleId, communityId, videoId, questionId, commentEntity,
                commentLikeCountTv, commentLikeIv, callback);
    }

    public static void likeComment(Context context, String answerId, String articleId, String communityId, String videoId,
                                   CommentEntity commentEntity, TextView commentLikeCountTv,
                                   ImageView commentLikeIv, VoteCallback callback) {
        // Same mapping as the overload above, with an empty questionId.
        voteCommentWithLogin(context, answerId, articleId, communityId, videoId, "", commentEntity,
                commentLikeCountTv, commentLikeIv, callback);
    }

    public static void voteCommentWithIds(Context context, String answerId, String articleId, String communityId, String videoId,
                                          CommentEntity commentEntity, TextView commentLikeCountTv,
                                          ImageView commentLikeIv, VoteCallback callback) {
        // Forwards to the nine-argument likeComment, so questionId is empty here too.
        likeComment(context, answerId, articleId, communityId, videoId, commentEntity, commentLikeCountTv, commentLikeIv, callback);
    }

    /** Likes a comment in the video feed. */
    public static void likeComment(Context context, String videoId, CommentEntity commentEntity,
                                   TextView commentLikeCountTv, ImageView commentLikeIv) {
        // Uses the video feed path with empty entrance, direction and entranceId, videoId as
        // directionId, and no callback.
        voteCommentInVideoFeed(context, "", "", "", videoId, commentEntity, commentLikeCountTv, commentLikeIv, null);
    }
}
