/*
 * Binds an article screen in a RecyclerView. loadNewsDetail fetches the article; once its HTML
 * finishes loading in the content WebView, a chain follows: related articles, then the comment
 * count, then hot comments, falling back to the newest. Each step updates shared fields and
 * notifies the list, and getItemCount and getItemViewType derive the rows from those same fields.
 * A nested JavaScript bridge collects image URLs into imageUrls and opens the viewer, and
 * replaceDfImages later uses them to swap placeholders. The id, type and title setters must run
 * before loadNewsDetail.
 */
package com.gh.gamecenter.newsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.LoadCallback;
import com.gh.common.DeepLinkRouter;
import com.gh.common.binding.BindingAdapters;
import com.gh.common.history.HistoryManager;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ConcernManager;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.RandomColorUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.DrawableView;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDetailNewsViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDetailCommentListViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDetailGameViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ArticleCommentParent;
import com.gh.gamecenter.entity.ColorEntity;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentnumEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.MtaEvent;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.qa.editor.EditorJsBridge;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import android.preference.PreferenceManager;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.HttpException;

public class NewsDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * When true, the time and author views are hidden and the related-articles row is never
     * counted or inserted. Links inside the article open as a plain web page instead of going
     * through deep-link routing.
     */
    public boolean isSimple;
    /**
     * Gets loadDone() when the detail arrives and loadDone(gameId) each time the page finishes
     * loading. On a failed detail request it gets loadEmpty or loadError instead.
     */
    public LoadCallback listener;
    /**
     * Chooses the comment block heading. It is true after loadHotComments accepted at least three
     * hot comments, and false after the newest comments were loaded instead.
     */
    public boolean isHot;

    /**
     * Null until loadNewsDetail succeeds. While it is null getItemCount returns 0, so no binding
     * method that dereferences it can run.
     */
    public NewsDetailEntity newsDetail;

    public String newsType;
    public String newsId;
    /**
     * Optional related game. When non-null it adds the game row at position 1. The comment block
     * can appear only when the game also has a non-empty id.
     */
    public GameEntity game;


    /**
     * The comments last accepted by loadHotComments or loadNewComments; each response replaces the
     * list wholesale rather than appending to it.
     */
    public List<CommentEntity> comments;
    public String newsTitle;
    /**
     * Shown in the "view all" footer. It is only set when the count request returns a positive
     * number, so otherwise it keeps its previous value, 0 at first.
     */
    public int commentCount;
    public String source;
    /**
     * Filled from the page's JavaScript through ImageJsBridge.imageArr, with query strings removed
     * and no duplicates. Its order gives the indexes used by the image viewer and by
     * replaceDfImages.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    public NewsDetailAdapter(Context context, LoadCallback listener, boolean isSimple, String source) {
        super(context);
        this.listener = listener;
        this.source = source;
        this.isSimple = isSimple;
    }

    /**
     * The view types here must match what getItemViewType returns: 0 content, 1 game, 2 related
     * articles, 100 comment block. Any other value yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        View view;

        switch (viewType) {
            case 0:
                view = mLayoutInflater.inflate(R.layout.newsdetail_item_content, parent, false);
                viewHolder = new NewsDetailContentViewHolder(view);
                break;

            case 1:
                view = mLayoutInflater.inflate(R.layout.newsdetail_item_game, parent, false);
                viewHolder = new NewsDetailGameViewHolder(view);
                break;

            case 2:
                view = mLayoutInflater.inflate(R.layout.gamedetail_item_news, parent, false);
                viewHolder = new GameDetailNewsViewHolder(view);
                break;

            case 100:
                view = mLayoutInflater.inflate(R.layout.news_detail_comment, parent, false);
                viewHolder = new NewsDetailCommentListViewHolder(view);
                break;

            default:
                viewHolder = null;
                break;

        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Dispatches on the holder class rather than on the position, so each binding runs
        // wherever its row type landed.
        if (holder instanceof NewsDetailContentViewHolder) {
            bindContent((NewsDetailContentViewHolder) holder);

        } else if (holder instanceof NewsDetailGameViewHolder) {
            bindGameItem((NewsDetailGameViewHolder) holder);

        } else if (holder instanceof GameDetailNewsViewHolder) {

            GameDetailNewsViewHolder gameDetailNewsViewHolder = (GameDetailNewsViewHolder) holder;
            bindMoreNews(gameDetailNewsViewHolder);

            // The related-articles row reuses the game-detail news layout, so its heading is
            // overwritten after binding.
            gameDetailNewsViewHolder.newsTitle.setText("大家都在看");

        } else if (holder instanceof NewsDetailCommentListViewHolder) {
            bindCommentList((NewsDetailCommentListViewHolder) holder);
        }

    }


    /**
     * Counts rows using the same conditions getItemViewType checks. Example: a game with an id,
     * two comments, three related articles and isSimple false gives 1 + 1 + 1 + 1 = 4. With game
     * null the comment condition fails, so at most the content row plus the related row (2)
     * appear.
     */
    @Override
    public int getItemCount() {

        if (newsDetail == null) {
            return 0;

        } else {
            int itemCount = 1;

            if (game != null) {
                itemCount++;

            }

            if (game != null && game.getId() != null && !game.getId().isEmpty()) {

                if (comments != null && comments.size() != 0) {
                    itemCount++;
                }

            }

            if (!isSimple && newsDetail.getMore() != null && newsDetail.getMore().size() != 0) {
                itemCount++;
            }

            return itemCount;
        }
    }


    /**
     * The comment block is tested first, and only at the last position. Otherwise position 1 is
     * the game row when a game exists and the related row when it does not, and other positions
     * map to their own index. With 4 rows: 0 content, 1 game, 2 related, 3 comments (100). With a
     * game and comments but no related list (3 rows), position 2 is last and becomes 100.
     */
    @Override
    public int getItemViewType(int position) {

        if (position == getItemCount() - 1 && game != null && game.getId() != null && !game.getId().isEmpty()) {

            if (comments != null && comments.size() != 0) {
                return 100;
            }


        }

        if (game != null && position == 1) {
            return 1;

        } else if (game == null && position == 1) {
            return 2;

        } else {
            return position;
        }

    }


    /**
     * Shows the version and size of the first APK whose platform is "9u", or else of the last APK
     * in the list. Example: with three APKs and none matching, the third one's values remain; a
     * match at index 0 stops the loop there.
     */
    private void bindGameItem(NewsDetailGameViewHolder holder) {

        BindingAdapters.bindGameIcon(holder.gameThumb, game);
        holder.gameName.setText(game.getName());

        if (game.getApk() != null && game.getApk().size() != 0) {
            int apkSize = game.getApk().size();

            for (int i = 0; i < apkSize; i++) {

                ApkEntity apkEntity = game.getApk().get(i);

                if ("9u".equals(apkEntity.getPlatform())) {
                    holder.gameInfo.setText(String.format("V%s | %s", apkEntity.getVersion(), apkEntity.getSize()));
                    break;

                } else if (i == apkSize - 1) {
                    holder.gameInfo.setText(String.format("V%s | %s", apkEntity.getVersion(), apkEntity.getSize()));

                }

            }

        }

        // The initial follow state comes from newsDetail's me flag at bind time. The toggle
        // methods below change only the button view, not this flag.
        if (newsDetail.getMe() != null && newsDetail.getMe().isGameConcerned()) {
            holder.gameConcern.setText(R.string.cancel_concern);
            holder.gameConcern.setBackgroundResource(R.drawable.button_normal_border);
            holder.gameConcern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));

        } else {
            holder.gameConcern.setText(R.string.concern);
            holder.gameConcern.setBackgroundResource(R.drawable.button_normal_style);
            holder.gameConcern.setTextColor(Color.WHITE);

        }

        // The label is set to INVISIBLE rather than VISIBLE so it still takes part in layout and
        // gets a measured width before the posted check below places it.
        final ColorEntity serverLabelColor = game.getServerLabel();

        if (serverLabelColor != null) {
            holder.gameServerType.setVisibility(View.INVISIBLE);
            holder.gameServerType.setText(serverLabelColor.getValue());
            holder.gameServerType.setBackground(DrawableView.getServerDrawable(serverLabelColor.getColor()));

        } else {
            holder.gameServerType.setVisibility(View.GONE);
        }

        // Runs after layout, so the widths and the name's text layout are known. If the space
        // after the name's last line is wider than the tag plus 2dp, the tag is moved to start
        // just past that line; otherwise the name gets one extra minimum line. Example: name
        // 300px, last line ending at 200px, tag 60px, gap 6px: 100 > 66, so leftMargin becomes
        // 206. If the layout is still null, the tag stays invisible.
        holder.gameName.post(() -> {
            if (holder.gameServerType.getVisibility() == View.INVISIBLE) {
                int nameWidth = holder.gameName.getWidth();
                int tagWidth = holder.gameServerType.getWidth();
                Layout layout = holder.gameName.getLayout();
                if (layout != null) {
                    int lastLineIndex = layout.getLineCount() - 1;
                    float lastLineWidth = layout.getLineRight(lastLineIndex);
                    int interval = DensityUtils.dpToPx(2);
                    if (nameWidth - lastLineWidth > tagWidth + interval) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gameServerType.getLayoutParams();
                        layoutParams.leftMargin = (int) (lastLineWidth + interval);
                        holder.gameServerType.setLayoutParams(layoutParams);
                    } else {
                        holder.gameName.setMinLines(layout.getLineCount() + 1);
                    }
                    holder.gameServerType.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.gameConcern.setOnClickListener(v -> onConcernButtonClick(holder, v));
        holder.itemView.setOnClickListener(this::onGameItemClick);

    }


    /**
     * Registered on the content WebView as "imagelistener" and called from page JavaScript. Work
     * that touches the editor is therefore posted back to the view's thread.
     */
    public class ImageJsBridge {
        private RichEditor editor;

        public ImageJsBridge(RichEditor editor) {
            this.editor = editor;
        }

        @JavascriptInterface
        public void imageArr(String arr) {
            // Query strings are dropped so the same image requested with different parameters is
            // stored once.
            String imageUrl = arr.split("\\?")[0];
            if (!imageUrls.contains(imageUrl) &&
                    !arr.contains("web_load_dfimg_icon.png")) {
                // 将图片地址存储到图片列表中，加载占位图不加入列表
                imageUrls.add(imageUrl);
            }
        }

        @JavascriptInterface
        public void imageClick(String url) {

            if (url.contains("web_load_dfimg_icon.png")) {
                // 点击的是加载占位图，替换网页上所有的占位图
                editor.post(this::replaceAllImages);
            } else if (url.contains(RichEditor.IMAGE_FLAG_THUMBNAIL)) {
                // 点击的是缩略图，此时url就是要加载的地址
                // 注：回调线程不是主线程，所以需要将回调post到主线程
                editor.post(() -> replaceImageByUrl(url));
            } else {
                // Finds a stored URL contained in the clicked one. When several match, the last
                // one wins; with no match, the viewer opens at index 0.
                int position = 0;
                for (int i = 0; i < imageUrls.size(); i++) {

                    if (url.contains(imageUrls.get(i))) {
                        position = i;
                    }

                }

                // The viewer gets the whole imageUrls list and is started for result with request
                // code 921. This happens only when the context is an Activity; otherwise nothing
                // opens.
                Intent intent = ImageViewerActivity.createIntent(mContext,imageUrls, position, source + "+(新闻详情[" + newsTitle + "])");

                if (mContext instanceof Activity) {
                    ((Activity) mContext).startActivityForResult(intent, 921);
                }

            }

        }

        // 将所有占位图替换为原图（动图除外）
        private void replaceAllImages() {
            editor.replaceAllDfImageExcludeGif();
        }

        // 替换掉指定的图片
        private void replaceImageByUrl(String url) {
            editor.replaceDfImageByUrl(url);
        }

    }


    /**
     * Captured by the first content bind so setTextZoom can change the font size later; it is null
     * until then.
     */
    private WebSettings webSettings;
    /**
     * Zoom percentage at size step 0. Each step adds 15, so the default step 1 gives 100 and step
     * 2 gives 115.
     */
    private int textBaseSize = 85;


    /**
     * Title and author text are set on every bind, but the WebView is configured only once. Its
     * tag stays null until the setup block finishes and marks it, so the JavaScript interfaces are
     * not added twice and the HTML is not reloaded.
     */
    private void bindContent(NewsDetailContentViewHolder holder) {

        holder.titleTv.setText(newsDetail.getTitle());

        if (isSimple) {
            holder.timeTv.setVisibility(View.GONE);
        }

        TimeUtils2.setTimeText(holder.timeTv, newsDetail.getTime());

        if (!TextUtils.isEmpty(newsDetail.getAuthor())) {
            if (isSimple) {
                holder.authorTv.setVisibility(View.GONE);
            }

            holder.authorTv.setText(newsDetail.getAuthor());
        }

        // Kept so replaceDfImages can reach the editor outside of binding.
        contentView = holder.contentTv;

        if (holder.contentTv.getTag() == null) {
            MtaEvent event = new MtaEvent("阅读文章", "视频", newsDetail.getTitle());
            holder.contentTv.addJavascriptInterface(new EditorJsBridge(mContext, source, "", newsDetail.getTitle(), "新闻详情", event), "OnLinkClickListener");
            holder.contentTv.addJavascriptInterface(new ImageJsBridge(holder.contentTv), "imagelistener");


            webSettings = holder.contentTv.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The font step saved under "fontsize" defaults to 1 when nothing was stored.
            int sizeStep = sharedPreferences.getInt("fontsize", 1);
            webSettings.setTextZoom(textBaseSize + (sizeStep * 15));

            holder.contentTv.setHtml(newsDetail.getContent(), true);
            holder.contentTv.setInputEnabled(false);

            // onPageFinished starts the rest of the load chain. After the listener receives the
            // game id, loadRelatedNews runs, and it in turn triggers the comment count and comment
            // requests.
            holder.contentTv.setChromeClientListener(new RichEditor.WebChromeClientListener() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    listener.loadDone(newsDetail.getGameId());
                    loadRelatedNews();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // In simple mode every link opens as a web page and is consumed here.
                    if (isSimple) {
                        AppRouter.openWebPage(mContext, url, "新闻详情");
                        return true;
                    }

                    // Otherwise the URL is offered first to the web-URL router and then to the
                    // generic one. handleUrl's result decides whether the WebView loads the URL
                    // itself.
                    if (DeepLinkRouter.handleWebUrl(mContext, url, StringUtils.concat(source, "+(新闻详情[", newsDetail.getTitle(), "])"))) {
                        return true;
                    }
                    return DeepLinkRouter.handleUrl(mContext, url, StringUtils.concat(source, "+(新闻详情[", newsDetail.getTitle(), "])"));
                }
            });

            holder.contentTv.setTag("show");

        }

    }


    /**
     * The container is cleared first because rebinding, for example after notifyDataSetChanged,
     * would otherwise stack duplicate comment views. One flag is shared by every comment row of
     * this bind: a long press on text sets it so that the following click is ignored once.
     */
    private void bindCommentList(NewsDetailCommentListViewHolder holder) {

        AtomicBoolean isCommentLongClick = new AtomicBoolean(false);

        holder.list.removeAllViews();

        if (isHot) {
            holder.title.setText(R.string.comment_hot);
        } else {
            holder.title.setText(R.string.comment_new);
        }

        for (CommentEntity comment : comments) {
            // Each comment gets a freshly inflated row that is added directly to the container;
            // these views are not recycled.
            View itemView = mLayoutInflater.inflate(R.layout.comment_item, null);
            CommentViewHolder commentViewHolder = new CommentViewHolder(itemView);
            commentViewHolder.commentLikeCountTv.setText(FormatUtils.formatCountWan(comment.getVote()));
            holder.list.addView(itemView);
            HighlightTextUtils.setCopyableText(commentViewHolder.commentContentTv, comment.getContent());

            ArticleCommentParent parent = comment.getParent();
            // A quote is shown only when the parent has a user with a non-empty name. The parent
            // user's badge controls the small icon. An inactive parent shows the hidden-comment
            // hint in a lighter colour instead of its text.
            if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {
                // 文章引用
                commentViewHolder.quoteContainer.setVisibility(View.VISIBLE);
                commentViewHolder.quoteAuthorTv.setText(String.format("@%s", parent.getUser().getName()));
                if (comment.getParent().getUser().getBadge() != null) {
                    commentViewHolder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                    ImageUtils.loadImage(commentViewHolder.quoteAuthorBadgeSdv, comment.getParent().getUser().getBadge().getIcon());
                } else {
                    commentViewHolder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
                }
                String content;
                if (parent.getActive()) {
                    content = parent.getComment();
                    commentViewHolder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
                } else {
                    content = mContext.getString(R.string.comment_hide_hint);
                    commentViewHolder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
                }
                HighlightTextUtils.setCopyableText(commentViewHolder.quoteContentTv, content);
            } else {
                commentViewHolder.quoteContainer.setVisibility(View.GONE);
            }

            // Any non-zero priority shows the badge.
            if (comment.getPriority() != 0) {
                commentViewHolder.commentBadge.setVisibility(View.VISIBLE);
            } else {
                commentViewHolder.commentBadge.setVisibility(View.GONE);
            }

            TimeUtils2.setCommentTime(commentViewHolder.commentTimeTv, comment.getTime());

            CommentUtils.bindCommentViewHolder(mContext, commentViewHolder, comment);

            commentViewHolder.commentLikeContainer.setOnClickListener(v -> onCommentLikeClick(comment, commentViewHolder, v));

            commentViewHolder.itemView.setOnClickListener(v -> onCommentItemClick(isCommentLongClick, commentViewHolder, comment, v));

            commentViewHolder.commentContentTv.setOnLongClickListener((v) -> {
                isCommentLongClick.set(true);
                CommonUtilsKt.copyTextAndToast(commentViewHolder.commentContentTv.getText().toString(), "复制成功");
                return true;
            });
            commentViewHolder.quoteContentTv.setOnLongClickListener((v) -> {
                isCommentLongClick.set(true);
                CommonUtilsKt.copyTextAndToast(commentViewHolder.quoteContentTv.getText().toString(), "复制成功");
                return true;
            });

            commentViewHolder.commentMore.setOnClickListener(v -> onCommentMoreClick(comment, v));

            commentViewHolder.commentUserNameTv.setOnClickListener(v -> onCommentUserNameClick(comment, v));

            commentViewHolder.commentUserIconDv.setOnClickListener(v -> onCommentIconClick(comment, v));

            commentViewHolder.userBadgeSdv.setOnClickListener(v -> onBadgeClick(comment, v));

            // Tapping the badge name behaves the same as tapping the badge icon.
            commentViewHolder.badgeNameTv.setOnClickListener(v -> commentViewHolder.userBadgeSdv.performClick());

            commentViewHolder.quoteAuthorBadgeSdv.setOnClickListener(v -> onQuoteBadgeClick(comment, v));
        }

        // After the comments, a footer is added: a 1dp divider above centred text showing
        // commentCount. Tapping it opens the full comment screen for newsId.
        LinearLayout l1 = new LinearLayout(mContext);
        l1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        l1.setOrientation(LinearLayout.VERTICAL);

        View v = new View(mContext);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(mContext, 1)));
        v.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cutting_line));
        l1.addView(v);

        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        t.setLayoutParams(lp);
        t.setText("查看全部评论（" + FormatUtils.formatCountWan(commentCount) + "）");
        t.setPadding(0, DensityUtils.dpToPx(mContext, 12), 0, DensityUtils.dpToPx(mContext, 12));
        t.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        t.setTextSize(15);
        l1.addView(t);

        holder.list.addView(l1);

        l1.setOnClickListener(v1 -> onCommentListClick(v1));

    }

    private void onCommentMoreClick(CommentEntity comment, View v) {
        CommentUtils.showCommentMenu(comment, mContext, true, "资讯文章详情-评论");
    }

    private void onCommentUserNameClick(CommentEntity comment, View v) {
        AppRouter.openUserHomePage(mContext, comment.getUser().getId(), source, "文章-评论列表");
    }

    private void onCommentIconClick(CommentEntity comment, View v) {
        AppRouter.openUserHomePage(mContext, comment.getUser().getId(), source, "文章-评论列表");
    }

    private void onBadgeClick(CommentEntity comment, View v1) {
        // The dialog's confirm action runs openUserBadge for the comment's author.
        DialogUtils.showBadgeDialog(mContext, comment.getUser().getBadge(), () -> openUserBadge(comment));
    }


    private void onQuoteBadgeClick(CommentEntity comment, View v) {
        // Same as onBadgeClick, but for the author of the quoted parent comment.
        DialogUtils.showBadgeDialog(mContext, comment.getParent().getUser().getBadge(), () -> openParentUserBadge(comment));
    }


    /**
     * The full comment screen is opened by newsId, with the article title added to the source
     * label.
     */
    private void onCommentListClick(View view) {
        Intent intent = MessageDetailActivity.createIntent(mContext, newsId, null, null, source + "+(新闻详情" + "[" + newsTitle + "])");
        mContext.startActivity(intent);
    }

    private void onCommentLikeClick(CommentEntity comment, CommentViewHolder commentViewHolder, View v) {

        // Liking requires login. The vote then updates this row's count text and like icon through
        // CommentUtils.
        LoginUtils.requireLoginAndNavigate(mContext, "资讯文章详情-评论-点赞", () -> likeComment(comment, commentViewHolder));

    }

    /**
     * Maps the three fixed item ids to list indexes 0 to 2, and the source label records the
     * one-based rank. Example: tapping the second item reads index 1 and appends "[2]".
     */
    private void onRelatedNewsClick(List list, View view) {

        int position;

        switch (view.getId()) {
            case R.id.gamedetail_item_news1:
                position = 0;
                break;

            case R.id.gamedetail_item_news2:
                position = 1;
                break;

            case R.id.gamedetail_item_news3:
                position = 2;
                break;

            default:
                position = -1;
                break;
        }

        NewsEntity newsEntity = (NewsEntity) list.get(position);
        DownloadTracker.trackClick(mContext, "相关推荐", "新闻详情", newsEntity.getTitle());
        // The article is marked read before its detail screen opens.
        TimeUtils2.markRead(mContext, newsEntity.getId());

        NewsDetailActivity.start(mContext, newsEntity, StringUtils.concat(source, "+(新闻详情[", newsTitle, "]:相关推荐[", String.valueOf((position + 1)), "])"));

    }


    /**
     * Logs two tracking events and opens the badge share screen for the comment's author;
     * openParentUserBadge does the same for the quoted author.
     */
    private void openUserBadge(CommentEntity comment) {
        TrackUtils2.trackEvent("进入徽章墙_用户记录", "资讯文章-评论详情", (comment.getUser().getName() + "（" + comment.getUser().getId() + "）"));
        TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "资讯文章-评论详情");
        AppRouter.openBadgeShare(mContext, comment.getUser().getId(), comment.getUser().getName(), comment.getUser().getIcon());
    }

    private void openParentUserBadge(CommentEntity comment) {
        TrackUtils2.trackEvent("进入徽章墙_用户记录", "资讯文章-评论详情", (comment.getParent().getUser().getName() + "（" + comment.getParent().getUser().getId() + "）"));
        TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "资讯文章-评论详情");
        AppRouter.openBadgeShare(mContext, comment.getParent().getUser().getId(), comment.getParent().getUser().getName(), comment.getParent().getUser().getIcon());

    }

    /**
     * The click is gated by login. The button view itself is passed along because its current
     * label decides between follow and unfollow.
     */
    private void onConcernButtonClick(NewsDetailGameViewHolder holder, View view) {
        TextView textView = (TextView) view;
        LoginUtils.requireLoginAndNavigate(mContext, "资讯文章详情-[关注]游戏", () -> toggleGameConcern(textView, holder));
    }

    /**
     * The current label decides the action: if it equals the follow string the game is followed
     * now, otherwise a confirmation dialog comes before unfollowing. The button is disabled first
     * and re-enabled on every success, failure and dialog-cancel path, so taps during a request
     * are ignored.
     */
    private void toggleGameConcern(TextView textView, NewsDetailGameViewHolder holder) {

        String text = textView.getText().toString();

        holder.gameConcern.setEnabled(false);

        if (mContext.getString(R.string.concern).equals(text)) {
            ConcernManager.followGame(mContext, game.getId(), new ConcernManager.FavoriteCallback() {
                @Override
                public void onSuccess() {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("状态", mContext.getString(R.string.concern));
                    AnalyticsUtils.trackEvent(mContext, "游戏关注", game.getName(), maps);
                    DownloadTracker.trackConcern(mContext, game.getName(), game.getId(), mContext.getString(R.string.concern));

                    textView.setText(R.string.cancel_concern);
                    textView.setBackgroundResource(R.drawable.button_normal_border);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));

                    Utils.showToast(mContext, R.string.concern_success);
                    holder.gameConcern.setEnabled(true);

                }

                @Override
                public void onFailure() {
                    Utils.showToast(mContext, R.string.concern_failure);
                    holder.gameConcern.setEnabled(true);

                }
            }, false);

        } else {
            // This analytics event is sent when the dialog is shown, before the user confirms.
            Map<String, Object> maps = new HashMap<>();
            maps.put("状态", mContext.getString(R.string.cancel_concern));
            AnalyticsUtils.trackEvent(mContext, "游戏关注", game.getName(), maps);

            DialogUtils.showCancelFollowDialog(mContext, () -> cancelGameConcern(textView, holder),
                    () -> holder.gameConcern.setEnabled(true));

        }

    }

    /**
     * On success the button returns to the follow style. On failure only a toast is shown, and the
     * label stays as it was.
     */
    private void cancelGameConcern(TextView textView, NewsDetailGameViewHolder holder) {
        ConcernManager.unfollowGame(mContext, game.getId(), new ConcernManager.FavoriteCallback() {
            @Override
            public void onSuccess() {
                Map<String, Object> maps = new HashMap<>();
                maps.put("状态", mContext.getString(R.string.cancel_concern));
                AnalyticsUtils.trackEvent(mContext, "游戏关注", game.getName(), maps);
                DownloadTracker.trackConcern(mContext, game.getName(), game.getId(), mContext.getString(R.string.cancel_concern));

                textView.setText(mContext.getString(R.string.concern));
                textView.setBackgroundResource(R.drawable.button_normal_style);
                textView.setTextColor(Color.WHITE);
                holder.gameConcern.setEnabled(true);
            }


            @Override
            public void onFailure() {
                Utils.showToast(mContext, R.string.cancel_concern_failure);
                holder.gameConcern.setEnabled(true);

            }
        });
    }

    private void onGameItemClick(View view) {
        DownloadTracker.trackClick(mContext, "游戏信息", "新闻详情", newsDetail.getTitle());
        // Opens the game detail screen by the game's id, with the article title in the source
        // label.
        GameDetailActivity.startWithGameId(mContext, game.getId(), source + "+(新闻详情[" + newsDetail.getTitle() + "])");
    }

    /**
     * Only the first three entries are bound, each to a fixed slot, and later entries fall into
     * the default case. Slots are made visible here but never hidden, and the "more" button is
     * always hidden.
     */
    private void bindMoreNews(GameDetailNewsViewHolder holder) {

        List<NewsEntity> news = newsDetail.getMore();

        // One listener serves all three slots; onRelatedNewsClick tells them apart by view id.
        View.OnClickListener moreListener = v -> onRelatedNewsClick(news, v);

        holder.newsMore.setVisibility(View.GONE);


        for (int i = 0; i < news.size(); i++) {

            NewsEntity newsEntity = news.get(i);

            switch (i) {
                case 0:
                    holder.newItemLine1.setVisibility(View.VISIBLE);
                    holder.newsItem1.setVisibility(View.VISIBLE);
                    holder.newsItem1.setOnClickListener(moreListener);

                    String title1 = newsEntity.getTitle();
                    holder.newsTitle1.setText(title1);
                    TimeUtils2.setTypeLabel(holder.newsType1, newsEntity.getType(), 0, 0);
                    break;

                case 1:
                    holder.newItemLine2.setVisibility(View.VISIBLE);
                    holder.newsItem2.setVisibility(View.VISIBLE);
                    holder.newsItem2.setOnClickListener(moreListener);

                    String title2 = newsEntity.getTitle();
                    holder.newsTitle2.setText(title2);
                    TimeUtils2.setTypeLabel(holder.newsType2, newsEntity.getType(), 0, 0);

                    break;


                case 2:
                    holder.newItemLine3.setVisibility(View.VISIBLE);
                    holder.newsItem3.setVisibility(View.VISIBLE);
                    holder.newsItem3.setOnClickListener(moreListener);

                    String title3 = newsEntity.getTitle();
                    holder.newsTitle3.setText(title3);
                    TimeUtils2.setTypeLabel(holder.newsType3, newsEntity.getType(), 0, 0);

                    break;

                default:
                    break;
            }

        }

    }


    /**
     * A long press on comment or quote text sets the shared flag, and the click that arrives
     * afterwards only clears it. Otherwise a reply opens, after login, only when the row's reply
     * view is visible.
     */
    private void onCommentItemClick(AtomicBoolean isCommentLongClick, CommentViewHolder commentViewHolder, CommentEntity comment, View v) {
        if (isCommentLongClick.get()) {
            isCommentLongClick.set(false);
            return;
        }
        if (commentViewHolder.commentReply.getVisibility() == View.VISIBLE) {
            LoginUtils.requireLoginAndNavigate(mContext, "资讯文章详情-评论-回复", () -> replyComment(comment));
        }
    }


    /**
     * Set by bindContent; replaceDfImages relies on the content row having been bound.
     */
    private RichEditor contentView;


    public void setGame(GameEntity game) {
        this.game = game;
    }

    // 将指定位置的占位图替换为实际图片，全部选中时整体替换
    public void replaceDfImages(HashSet<Integer> set) {
        // Does nothing for a null or empty set, or when no image URLs were collected. Positions
        // must be valid indexes into imageUrls. When the set is as large as the list, every
        // placeholder is replaced in one call. Example: with 4 URLs, {0,1,2,3} takes the bulk
        // path, while {1,3} replaces only the second and fourth images.
        if (set == null || set.size() == 0 || imageUrls == null || imageUrls.size() <= 0) {
            return;
        }

        if (set.size() == imageUrls.size()) {
            contentView.replaceAllDfImage();

        } else {

            for (int position : set) {
                String oldUrl = imageUrls.get(position);
                contentView.replaceDfImageByUrl(oldUrl);
            }

        }

    }


    private void likeComment(CommentEntity comment, CommentViewHolder holder) {
        CommentUtils.voteComment(mContext, comment, holder.commentLikeCountTv, holder.commentLikeIv, null);
    }

    private void replyComment(CommentEntity commentEntity) {
        Context context = mContext;
        // The reply screen gets the article id from newsDetail, which is non-null whenever comment
        // rows exist.
        context.startActivity(MessageDetailActivity.createReplyIntent(context, commentEntity, newsDetail.getId()));
    }


    public String getNewsId() {
        return newsId;
    }

    /**
     * Uses the same formula as bindContent: index 2 gives 85 + 30 = 115. It has no effect before
     * the content row has been bound.
     */
    public void setTextZoom(int currentSizeIndex) {
        if (webSettings != null) {
            webSettings.setTextZoom(textBaseSize + (currentSizeIndex * 15));
        }
    }

    /**
     * Requests the newest comments for newsId. An empty response leaves the current comments and
     * heading unchanged. Otherwise the comments are replaced, the heading switches to newest and
     * all rows are redrawn.
     */
    public void loadNewComments() {

        RetrofitManager.getInstance(mContext).getApi()
                .getArticleComments(newsId, 3, 1, Utils.getServerTimeSeconds(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        if (response.size() >= 1) {
                            isHot = false;
                            comments = response;
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    /**
     * The response's id, type and title are overwritten with the adapter's fields, so setNewsId,
     * setNewsType and setNewsTitle must run first. After loadDone, notifyDataSetChanged makes
     * getItemCount non-zero and binds the content row, which continues the chain once the page
     * renders.
     */
    public void loadNewsDetail() {
        RetrofitManager.getInstance(mContext).getApi().getNewsDetail(newsId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<NewsDetailEntity>() {
                    @Override
                    public void onResponse(NewsDetailEntity response) {
                        newsDetail = response;
                        newsDetail.setId(newsId);
                        newsDetail.setType(newsType);
                        newsDetail.setTitle(newsTitle);
                        listener.loadDone();
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // A 404 shows the empty state and removes the article from history. A null
                        // exception or any other status reports an error.
                        if (exception != null && exception.code() == 404) {
                            listener.loadEmpty();
                            HistoryManager.deleteNews(newsId);

                        } else {
                            listener.loadError();
                        }

                    }
                });
    }


    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }


    public NewsDetailEntity getNewsDetail() {
        return newsDetail;
    }


    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    /**
     * Requests hot comments. Fewer than three, or a failure, falls through to loadNewComments, so
     * hot comments are shown only when at least three exist. Example: two hot comments returned
     * means the newest comments are requested instead.
     */
    public void loadHotComments() {
        RetrofitManager.getInstance(mContext).getApi().getArticleHotComments(newsId, 3, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        int hotSize = response.size();
                        if (hotSize >= 3) {
                            comments = response;
                            isHot = true;
                            notifyDataSetChanged();
                        } else {
                            loadNewComments();
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        loadNewComments();
                    }
                });
    }

    public void loadRelatedNews() {

        // Reads newsDetail, so it must run after the detail has arrived; here it is called from
        // onPageFinished. Whatever the outcome, loadCommentCount runs next, so comments are
        // requested only after this row has been handled.
        RetrofitManager.getInstance(mContext).getApi().getArticleSuggestions(newsDetail.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {

                        // Plugin news is dropped before the current article is removed from the list.
                        SettingsManager.removePluginNews(response);

                        // 去掉与当前新闻id相同的新闻
                        int size = response.size();
                        // Only the first entry with the current id is removed. The loop stops
                        // there, so the shifted indexes after the removal are never read.
                        for (int i = 0; i < size; i++) {
                            if (newsDetail.getId().equals(response.get(i).getId())) {
                                response.remove(i);
                                break;
                            }
                        }

                        if (response.size() != 0) {
                            List<NewsEntity> newsEntities = new ArrayList<>();
                            int rowCount;
                            // Keeps at most three entries. With 5 candidates, rowCount is 3 and
                            // RandomColorUtils.randomUniqueIndices supplies the indexes; with 2
                            // candidates, rowCount is 2.
                            if (response.size() <= 3) {
                                rowCount = response.size();
                            } else {
                                rowCount = 3;
                            }
                            int[] positions = RandomColorUtils.randomUniqueIndices(rowCount, response.size());

                            for (int position : positions) {
                                newsEntities.add(response.get(position));
                            }
                            newsDetail.setMore(newsEntities);

                            if (!isSimple) {
                                // The related row is counted last by getItemCount, so it is
                                // inserted at the final position. This holds while no comment
                                // block is shown.
                                notifyItemInserted(getItemCount() - 1);
                            }
                        }

                        loadCommentCount();
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        loadCommentCount();
                    }
                });
    }


    /**
     * An empty response or a count of zero ends the chain with no comments loaded. A positive
     * count is stored for the footer and triggers loadHotComments. A failed request still tries
     * hot comments.
     */
    public void loadCommentCount() {

        RetrofitManager.getInstance(mContext).getApi()
                .getArticleCommentCounts(newsDetail.getId(), Utils.getServerTimeSeconds(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentnumEntity>>() {
                    @Override
                    public void onResponse(List<CommentnumEntity> response) {

                        if (response.size() > 0 && response.get(0).getNum() > 0) {
                            commentCount = response.get(0).getNum();
                            loadHotComments();

                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        loadHotComments();
                    }
                });

    }


    public String getNewsTitle() {
        return newsTitle;
    }

}
