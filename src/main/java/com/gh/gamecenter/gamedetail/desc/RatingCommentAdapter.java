/*
 * Feeds a game detail page's RecyclerView with player rating comments followed by one trailing
 * "view all comments" row. The host supplies the list through setComments, and the game comes from
 * the DescViewModel. getItemCount and getItemViewType add the extra row after the last comment,
 * and onCreateViewHolder picks a data-bound comment layout or the plain trailing layout by view
 * type. onBindViewHolder fills each comment's text, badge and timestamp, and wires taps to user
 * pages, badge dialogs, the reply, edit and edit-log screens, clipboard copy and reporting,
 * logging each action through TrackUtils2. showCommentMenu builds the per-comment popup and hands
 * the chosen label back to the bind code as a plain string.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseActivity;
import com.gh.common.constant.Constants;
import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentReporter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.ReportHelper;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TimeUtils2;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.databinding.RatingCommentBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity;
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity;
import com.ghyx.game.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;

/**
 * 游戏详情介绍页的玩家评论列表，最后一项为“查看全部评论”入口
 */
public final class RatingCommentAdapter extends BaseListAdapter<RatingComment> {
    /**
     * Holder for the single trailing row; it keeps no views, and its click listener is attached in
     * onBindViewHolder.
     */
    public static final class MoreCommentViewHolder extends RecyclerView.ViewHolder {
        public MoreCommentViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for a comment row; all row views are reached through the generated
     * RatingCommentBinding it keeps.
     */
    public static final class CommentViewHolder2 extends RecyclerView.ViewHolder {
        private RatingCommentBinding binding;

        public CommentViewHolder2(RatingCommentBinding ratingCommentBinding) {
            super(ratingCommentBinding.getRoot());
            this.binding = ratingCommentBinding;
        }

        public final RatingCommentBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Source of the current game; many handlers read getGame() at click time, so they see the game
     * as it is then, not as it was at bind time.
     */
    private DescViewModel viewModel;
    public String entrance;
    public String path;
    /**
     * Backing list for the comment rows; positions 0 to size-1 map straight onto it, and position
     * size is the trailing row.
     */
    private ArrayList<RatingComment> comments = new ArrayList<>();
    /**
     * Tab label used as the path for the reply screen and merged with entrance before the login
     * check when reporting.
     */
    private final String descTabPath = "游戏详情：介绍";

    public RatingCommentAdapter(Context context, DescViewModel viewModel, String entrance, String path) {
        super(context);
        this.viewModel = viewModel;
        this.entrance = entrance;
        this.path = path;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the trailing row, so an empty list still yields one item, the "view
        // all" row at position 0.
        return this.comments.size() + 1;
    }

    // 最后一项是“查看全部评论”
    @Override
    public int getItemViewType(int position) {
        // For example, with 3 comments positions 0 to 2 get type 100 (comment) and position 3 gets
        // type 101 (trailing row); onCreateViewHolder relies on the same two values.
        if (position == this.comments.size()) {
            return 101;
        }
        return 100;
    }

    public final String getDescTabPath() {
        return this.descTabPath;
    }

    public final DescViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Binds by holder class, not by view type: a comment holder gets its content, badge, time
     * state and every listener set again on each bind, while the trailing holder only gets its
     * click listener.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommentViewHolder2) {
            final RatingComment ratingComment = this.comments.get(position);
            // 长按复制后置为 true，用于忽略随后触发的点击
            final Ref.BooleanRef clickFlag = new Ref.BooleanRef();
            // A new flag is made on each bind, so the long-click and click lambdas of this bind
            // share it, and a recycled row never inherits a flag left over from an earlier
            // comment.
            clickFlag.element = false;
            final RatingCommentBinding binding = ((CommentViewHolder2) holder).getBinding();
            binding.setRating(ratingComment);
            // Detects content holding a <tag>...</tag> block followed by more text, for example
            // "<tag>好评</tag>很好玩"; find() lets the block appear anywhere in the content.
            Pattern compile = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)");
            // Tagged content goes through highlightTags with the theme font color, and other
            // content is set as plain text; both use the same setTextWithOptions call.
            if (compile.matcher(ratingComment.getContent()).find()) {
                SpannableStringBuilder highlightTags = HighlightTextUtils.INSTANCE.highlightTags(ratingComment.getContent(), R.color.theme_font);
                ExpandTextView expandTextView = binding.content;
                CommonUtilsKt.setTextWithOptions$default(expandTextView, highlightTags, null, 0, true, null, 22, null);
            } else {
                ExpandTextView expandTextView2 = binding.content;
                CommonUtilsKt.setTextWithOptions$default(expandTextView2, ratingComment.getContent(), null, 0, true, null, 22, null);
            }
            // Badge icon and name are shown only when the user has a badge; otherwise both are set
            // to GONE (8), which also hides the badge click targets wired below.
            if (ratingComment.getUser().getBadge() != null) {
                ImageView imageView = binding.sdvUserBadge;
                imageView.setVisibility(0);
                TextView textView = binding.tvBadgeName;
                textView.setVisibility(0);
                ImageUtils.loadImage(binding.sdvUserBadge, ratingComment.getUser().getBadge().getIcon());
                TextView textView2 = binding.tvBadgeName;
                textView2.setText(ratingComment.getUser().getBadge().getName());
            } else {
                ImageView imageView2 = binding.sdvUserBadge;
                imageView2.setVisibility(8);
                TextView textView3 = binding.tvBadgeName;
                textView3.setVisibility(8);
            }
            // Three time states: null means never edited (grey, with an optional protection note),
            // TRUE means edited and shown with a trailing " >", and FALSE means edited without it.
            // The time click handler below keys off the same values.
            if (ratingComment.isEditContent() == null) {
                binding.time.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_999999));
                TextView textView4 = binding.time;
                CharSequence charSequence;
                if (ratingComment.getIgnore()) {
                    // The suffix is four spaces plus the ten-character note "保护期评论不计入总分", 14
                    // characters in all, so the offsets below count back from the end of timeText.
                    String timeText = TimeUtils2.formatTime(ratingComment.getTime()) + "    保护期评论不计入总分";
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(timeText);
                    // Spans the single character at length-12 to length-11, which is the third of
                    // the four spaces, so the tip icon replaces it and sits just before the note.
                    spanTextBuilder.addImageSpan(timeText.length() - 12, timeText.length() - 11, R.drawable.ic_ignore_rating_tips);
                    Context context = this.mContext;
                    // Colors the last ten characters, exactly the note text, leaving the formatted
                    // time in the grey set above.
                    spanTextBuilder.addColorSpan(context, timeText.length() - 10, timeText.length(), R.color.text_666666);
                    charSequence = spanTextBuilder.build();
                } else {
                    charSequence = TimeUtils2.formatTime(ratingComment.getTime());
                }
                textView4.setText(charSequence);
            } else {
                // Reached only when isEditContent() is non-null, so unboxing it here cannot hit a
                // null.
                Boolean isEditContent = ratingComment.isEditContent();
                if (isEditContent.booleanValue()) {
                    binding.time.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_F56614));
                    TextView textView5 = binding.time;
                    String charSequence2;
                    if (ratingComment.getIgnore()) {
                        charSequence2 = TimeUtils2.formatTime(ratingComment.getTime()) + " 保护期间修改评论 >";
                    } else {
                        charSequence2 = TimeUtils2.formatTime(ratingComment.getTime()) + " 已修改 >";
                    }
                    textView5.setText(charSequence2);
                } else {
                    binding.time.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_F56614));
                    TextView textView6 = binding.time;
                    String charSequence3;
                    if (ratingComment.getIgnore()) {
                        charSequence3 = TimeUtils2.formatTime(ratingComment.getTime()) + " 保护期间修改评论";
                    } else {
                        charSequence3 = TimeUtils2.formatTime(ratingComment.getTime()) + " 已修改";
                    }
                    textView6.setText(charSequence3);
                }
            }
            // Opens the badge dialog for this user; confirming it logs two events and opens that
            // user's badge wall.
            binding.sdvUserBadge.setOnClickListener(view -> DialogUtils.showBadgeDialog(this.mContext, ratingComment.getUser().getBadge(), new DialogUtils.ConfirmListener() {
                @Override
                public final void onConfirm() {
                    TrackUtils2.trackEvent("进入徽章墙_用户记录", "游戏详情-玩家评论",
                            ratingComment.getUser().getName() + "（" + ratingComment.getUser().getId() + "）");
                    TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "游戏详情-玩家评论");
                    AppRouter.openBadgeWall(mContext, ratingComment.getUser().getId(), ratingComment.getUser().getName(), ratingComment.getUser().getIcon());
                }
            }));
            // Opens the author's home page with this adapter's entrance, then logs the tap with
            // the game name, or null when no game is loaded.
            binding.userIcon.setOnClickListener(view -> {
                Context context = this.mContext;
                AppRouter.openUserHomePage(context, ratingComment.getUser().getId(), this.entrance, "游戏详情-玩家评论");
                String[] strArr = new String[2];
                strArr[0] = "玩家评论_点击用户头像";
                GameEntity game = getViewModel().getGame();
                strArr[1] = game != null ? game.getName() : null;
                TrackUtils2.trackEvent("游戏详情_新", strArr);
            });
            // performClick runs the icon handler first, so a name tap opens the home page and logs
            // both the icon event and the name event.
            binding.userName.setOnClickListener(view -> {
                binding.userIcon.performClick();
                String[] strArr = new String[2];
                strArr[0] = "玩家评论_点击用户名字";
                GameEntity game = getViewModel().getGame();
                strArr[1] = game != null ? game.getName() : null;
                TrackUtils2.trackEvent("游戏详情_新", strArr);
            });
            // Delegates to the badge icon so both badge views open the same dialog.
            binding.tvBadgeName.setOnClickListener(view -> binding.sdvUserBadge.performClick());
            // A click that comes right after a long-press copy only clears the flag and returns;
            // the next click opens the reply screen normally.
            binding.commentContainer.setOnClickListener(view -> {
                if (clickFlag.element) {
                    clickFlag.element = false;
                    return;
                }
                RatingReplyActivity.IntentFactory intentFactory = RatingReplyActivity.Companion;
                Context context = this.mContext;
                GameEntity game = getViewModel().getGame();
                Intent intent = intentFactory.getIntent(context, game, ratingComment, this.entrance, getDescTabPath());
                ActivityResultHelper activityResultHelper = ActivityResultHelper.instance;
                Context context2 = this.mContext;
                // Launches the reply screen with request code 233 and passes the row's bound
                // position along with it.
                activityResultHelper.startActivityForResult2(context2, intent, 233, position);
                String[] strArr = new String[2];
                strArr[0] = "玩家评论_点击评论";
                GameEntity game2 = getViewModel().getGame();
                strArr[1] = game2 != null ? game2.getName() : null;
                TrackUtils2.trackEvent("游戏详情_新", strArr);
            });
            binding.content.setExpandCallback(new ExpandTextView.ExpandCallback() {
                @Override
                public final void onExpand() {
                    String[] strArr = new String[2];
                    strArr[0] = "玩家评论_点击全文";
                    GameEntity game = getViewModel().getGame();
                    strArr[1] = game != null ? game.getName() : null;
                    TrackUtils2.trackEvent("游戏详情_新", strArr);
                }
            });
            // Copies the comment and returns true so the long press is consumed; the flag it sets
            // suppresses the container click that may follow.
            binding.content.setOnLongClickListener(view -> {
                clickFlag.element = true;
                String content = ratingComment.getContent();
                // The non-greedy pattern removes each tag block with its inner text, so
                // "<tag>好评</tag>很好玩" is copied as "很好玩".
                CommonUtilsKt.copyToClipboard$default(new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(content, ""), null, 1, null);
                return true;
            });
            // Offers edit and copy on the user's own comments, and report and copy on other
            // people's. Ownership is a null-tolerant Objects.equals of the author id against the
            // logged-in user id.
            binding.more.setOnClickListener(view -> {
                String userId = ratingComment.getUser().getId();
                UserManager userManager = UserManager.getInstance();
                // The callback receives the menu label itself, so these string checks must match
                // the labels built in showCommentMenu exactly.
                showCommentMenu(view, Objects.equals(userId, userManager.getUserId()), text -> {
                    if (text.equals("投诉")) {
                        String[] strArr = new String[2];
                        strArr[0] = "玩家评论_投诉";
                        GameEntity game = getViewModel().getGame();
                        strArr[1] = game != null ? game.getName() : null;
                        TrackUtils2.trackEvent("游戏详情_新", strArr);
                        Context context = this.mContext;
                        // The report flow is passed to ifLogin together with the entrance merged
                        // with the tab path.
                        String mergedPath = BaseActivity.mergeEntranceAndPath(this.entrance, getDescTabPath());
                        CommonUtilsKt.ifLogin(context, mergedPath, () -> {
                            ReportHelper reportHelper = ReportHelper.INSTANCE;
                            Context context3 = this.mContext;
                            String[] reportList = Constants.REPORT_LIST;
                            // Shows the report types from Constants.REPORT_LIST; the chosen type
                            // is sent with the game id and comment id.
                            reportHelper.showReportTypeDialog(context3, kotlin.o.b.g(reportList), reportType -> {
                                CommentReporter commentReporter = CommentReporter.INSTANCE;
                                GameEntity game2 = getViewModel().getGame();
                                commentReporter.reportComment(game2.getId(), ratingComment.getId(), reportType);
                                return Unit.INSTANCE;
                            });
                            return Unit.INSTANCE;
                        });
                    } else if (text.equals("复制")) {
                        // Same tag-stripping copy as the long press, but it also logs a copy
                        // event.
                        String content = ratingComment.getContent();
                        CommonUtilsKt.copyToClipboard$default(new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(content, ""), null, 1, null);
                        String[] strArr = new String[2];
                        strArr[0] = "玩家评论_复制";
                        GameEntity game = getViewModel().getGame();
                        strArr[1] = game != null ? game.getName() : null;
                        TrackUtils2.trackEvent("游戏详情_新", strArr);
                    } else if (text.equals("修改")) {
                        String[] strArr = new String[2];
                        strArr[0] = "玩家评论_修改";
                        GameEntity game = getViewModel().getGame();
                        strArr[1] = game != null ? game.getName() : null;
                        TrackUtils2.trackEvent("游戏详情_新", strArr);
                        RatingEditActivity.IntentFactory editFactory = RatingEditActivity.Companion;
                        Context context = this.mContext;
                        GameEntity game2 = getViewModel().getGame();
                        Intent intent = editFactory.getIntent(context, game2, ratingComment);
                        ActivityResultHelper activityResultHelper = ActivityResultHelper.instance;
                        Context context2 = this.mContext;
                        // Opens the edit screen with request code 234, again passing the row
                        // position.
                        activityResultHelper.startActivityForResult2(context2, intent, 234, position);
                    }
                    return Unit.INSTANCE;
                });
            });
            // Tapping the time does something only in two states: an unedited comment in the
            // protection period opens an explanation dialog, and one edited with TRUE opens its
            // edit log. Other states do nothing.
            binding.time.setOnClickListener(view -> {
                if (ratingComment.isEditContent() == null && ratingComment.getIgnore()) {
                    String[] strArr = new String[2];
                    strArr[0] = "玩家评论-评论说明";
                    GameEntity game = getViewModel().getGame();
                    strArr[1] = game != null ? game.getName() : null;
                    TrackUtils2.trackEvent("游戏详情_新", strArr);
                    Context context = this.mContext;
                    GameEntity game2 = getViewModel().getGame();
                    String str = null;
                    // Uses the game's own comment description when it is non-empty, and otherwise
                    // the rating_protection string; a missing game also falls back to the string.
                    if (game2 != null && game2.getCommentDescription() != null && game2.getCommentDescription().length() > 0) {
                        GameEntity game3 = getViewModel().getGame();
                        if (game3 != null) {
                            str = game3.getCommentDescription();
                        }
                    } else {
                        str = this.mContext.getString(R.string.rating_protection);
                    }
                    GameEntity game4 = getViewModel().getGame();
                    String name;
                    // A missing game or game name becomes an empty string before it is passed to
                    // the dialog.
                    if (game4 == null || (name = game4.getName()) == null) {
                        name = "";
                    }
                    DialogUtils.showCommentExplanationDialog(context, str, name);
                } else if (Boolean.TRUE.equals(ratingComment.isEditContent())) {
                    String[] strArr2 = new String[2];
                    strArr2[0] = "玩家评论-点击时间";
                    GameEntity game = getViewModel().getGame();
                    strArr2[1] = game != null ? game.getName() : null;
                    TrackUtils2.trackEvent("游戏详情_新", strArr2);
                    CommentLogsActivity.IntentFactory logsFactory = CommentLogsActivity.Companion;
                    Context context = this.mContext;
                    GameEntity game2 = getViewModel().getGame();
                    // The log screen is keyed by the game id and comment id and is started without
                    // a request code.
                    Intent intent = logsFactory.getIntent(context, game2.getId(), ratingComment.getId());
                    this.mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof MoreCommentViewHolder) {
            // Posts an EBReuse("skipRatting") event on the default EventBus for whichever
            // subscriber handles switching to all comments, then logs the tap with this adapter's
            // path.
            holder.itemView.setOnClickListener(view -> {
                EventBus.getDefault().post(new EBReuse("skipRatting"));
                TrackUtils2.trackEvent("游戏详情_新", "玩家评论_查看全部评论", this.path);
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 100 inflates the data-bound comment layout; any other type, in practice 101, gets
        // the plain trailing layout.
        if (viewType == 100) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this.mContext), R.layout.item_game_detail_rating_comment, viewGroup, false);
            return new CommentViewHolder2((RatingCommentBinding) binding);
        }
        View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.item_game_detail_comment_more, viewGroup, false);
        return new MoreCommentViewHolder(inflate);
    }

    /**
     * Stores the caller's list reference as is; positions and item count read from it on every
     * call.
     */
    public final void setComments(ArrayList<RatingComment> arrayList) {
        this.comments = arrayList;
    }

    /**
     * Builds and shows an anchored popup with one option row per label; tapping a row passes its
     * label to callback and then dismisses the popup.
     */
    public final void showCommentMenu(View view, boolean isMine, Function1<? super String, Unit> callback) {
        ArrayList<String> options;
        // Own comments offer "修改" and "复制", and others offer "投诉" and "复制"; these strings are the
        // protocol read by the bind code.
        if (isMine) {
            options = CollectionsKt.arrayListOf("修改", "复制");
        } else {
            options = CollectionsKt.arrayListOf("投诉", "复制");
        }
        LayoutInflater from = LayoutInflater.from(view.getContext());
        View inflate = from.inflate(R.layout.layout_popup_container, (ViewGroup) null);
        // Width and height of -2 (WRAP_CONTENT) size the popup to its option rows.
        PopupWindow popupWindow = new PopupWindow(inflate, -2, -2);
        // A transparent background together with outside-touchable and focusable lets a touch
        // outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.container);
        // Each label gets its own inflated row added to the container, and the row's click
        // listener holds that row's label.
        for (String str : options) {
            View inflate2 = from.inflate(R.layout.layout_popup_option_item, (ViewGroup) linearLayout, false);
            linearLayout.addView(inflate2);
            ((TextView) inflate2.findViewById(R.id.hint_text)).setText(str);
            inflate2.setOnClickListener(v -> {
                callback.invoke(str);
                popupWindow.dismiss();
            });
        }
        // Anchors the popup to the tapped "more" view, with zero offsets given.
        CommonUtilsKt.showPopupWindow$default(popupWindow, view, 0, 0, 6, null);
    }
}
