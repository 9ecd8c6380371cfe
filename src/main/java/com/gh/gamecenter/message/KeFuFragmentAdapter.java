/*
 * Binds MessageKeFuEntity messages into cards showing reply images, HTML content, link rows,
 * service name, icon and badge, time and an unread dot, and adds a trailing footer row that
 * reflects the load state. Link taps first mark an unread message read through KeFuViewModel and
 * redraw all rows, then route through openLinkEntity or openMessageLink. Those two methods switch
 * on the link's type string and open the matching screen through DirectUtils or an activity
 * intent. A long press asks for confirmation and then deletes the message through the same view
 * model. trackLocation is passed along to every navigation call that accepts it.
 */
package com.gh.gamecenter.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnListClickListener;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.MessageLinkEntity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.subject.SubjectActivity;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvifen.utils.Util_System_ClipboardManager;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class KeFuFragmentAdapter extends BaseListAdapter<MessageKeFuEntity> {

    private OnListClickListener listener;
    /**
     * This is the fragment's entrance string, forwarded as the tracking location to the navigation
     * helpers.
     */
    private String trackLocation;
    /**
     * The view model is used only to post read marks and to delete messages.
     */
    private KeFuViewModel viewModel;

    /**
     * Side length in pixels of each square reply image, computed once in the constructor from the
     * screen width.
     */
    private int itemWidth;

    public KeFuFragmentAdapter(Context context, OnListClickListener listener, KeFuViewModel viewModel, String trackLocation) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.trackLocation = trackLocation;
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // 每行三张图片，按屏幕宽度减去边距后平分
        itemWidth = (screenWidth - DisplayUtils.dip2px(36)) / 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        // 101 为底部加载项
        if (typeView == 101) {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(view);
        }
        View view = mLayoutInflater.inflate(R.layout.message_kefu_item, parent, false);
        return new KeFuViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeFuViewHolder) {
            final KeFuViewHolder viewHolder = (KeFuViewHolder) holder;
            // Position is always below dataList.size() here because only the last position is
            // the footer.
            final MessageKeFuEntity entity = dataList.get(position);

            bindKefuItem(viewHolder, entity);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.initFooterViewHolder(loading, loadFailed, listOver, R.string.ask_loadover_hint);
            viewHolder.initItemPadding();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 messages, positions 0–4 get type 100 and
        // position 5 gets 101.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero items, so no footer appears at all. Otherwise one
        // extra slot is added for the footer.
        return dataList == null || dataList.isEmpty() ? 0 : dataList.size() + 1;
    }

    private void bindKefuItem(KeFuViewHolder viewHolder, MessageKeFuEntity entity) {
        // getShowUserId is a nullable Boolean, and null is treated as false.
        boolean showId = entity.getShowUserId() != null && entity.getShowUserId();

        // 回复图片
        final List<String> images = entity.getImages();
        if (images == null || images.isEmpty()) {
            viewHolder.imagesContainer.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so the previous message's image views are removed before this
            // message's images are added.
            viewHolder.imagesContainer.removeAllViews();
            viewHolder.imagesContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < images.size(); i++) {
                final String path = images.get(i);
                SimpleDraweeView imageView = new SimpleDraweeView(mContext);

                int padding = DisplayUtils.dip2px(2);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setLayoutParams(new FlexboxLayout.LayoutParams(itemWidth, itemWidth));

                imageView.setImageURI(path);

                // The loop index is copied into an effectively final local so the click lambda
                // opens the viewer at the tapped image.
                int position = i;
                imageView.setOnClickListener(v -> openImageViewer(images, position, v));

                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(18));
                hierarchy.setPlaceholderImage(R.drawable.occupy);

                viewHolder.imagesContainer.addView(imageView);
            }
            viewHolder.imagesContainer.requestLayout();
        }

        // 是否展示复制 id 的入口
        CommonUtilsKt.goneIf(viewHolder.copyIdContainer, !showId);
        // 点击复制 id
        if (showId) {
            // The listener is only attached when the container is shown. copyKefuId copies the
            // logged-in user's id from UserManager.
            viewHolder.copyIdContainer.setOnClickListener(KeFuFragmentAdapter.this::copyKefuId);
        }

        // The message is parsed as HTML. Tapping a clickable span in the content view passes that
        // span's text to copyText.
        viewHolder.content.setText(Html.fromHtml(entity.getMessage()));
        viewHolder.content.setOnSpannableClickListener(this::copyText);
        viewHolder.setClickData(entity);

        // 反馈原文
        if (!TextUtils.isEmpty(entity.getSuggestion())) {
            viewHolder.suggestion.setVisibility(View.VISIBLE);
            viewHolder.suggestion.setText(entity.getSuggestion());
        } else {
            viewHolder.suggestion.setVisibility(View.GONE);
        }

        // 处理跳转链接
        List<LinkEntity> newLink = entity.getNewLinks();
        // New-style links take precedence. The legacy getLinks list is read only when getNewLinks
        // is null or empty, and skipList is hidden only when both lists are absent.
        if (newLink != null && !newLink.isEmpty()) {
            viewHolder.skipList.setVisibility(View.VISIBLE);
            viewHolder.skipList.removeAllViews();
            for (final LinkEntity link : newLink) {
                // A new link with neither text nor title gets no row. When both are present, the
                // title is used as the label.
                if (TextUtils.isEmpty(link.getText()) && TextUtils.isEmpty(link.getTitle())) {
                    continue;
                }
                String label = TextUtils.isEmpty(link.getTitle()) ? link.getText() : link.getTitle();
                TextView linkView = addSkipView(viewHolder, label);
                linkView.setOnClickListener(v -> handleNewLinkClick(entity, link, v));
            }
        } else {
            List<MessageLinkEntity> linkEntities = entity.getLinks();
            if (linkEntities != null && !linkEntities.isEmpty()) {
                viewHolder.skipList.setVisibility(View.VISIBLE);
                viewHolder.skipList.removeAllViews();
                for (final MessageLinkEntity link : linkEntities) {
                    // A legacy link is skipped when its qq, id and url are all empty, unless its
                    // type is "7moor" or "个人主页". Those two types open a page without needing any
                    // of these fields.
                    if (TextUtils.isEmpty(link.getQq())
                            && TextUtils.isEmpty(link.getId())
                            && TextUtils.isEmpty(link.getUrl())
                            && !"7moor".equals(link.getType())
                            && !"个人主页".equals(link.getType())) {
                        continue;
                    }
                    String doc = link.getDocument();
                    TextView linkView = addSkipView(viewHolder, doc);
                    linkView.setOnClickListener(v -> handleLinkClick(entity, link, v));
                }
            } else {
                viewHolder.skipList.setVisibility(View.GONE);
            }
        }

        // 客服用户信息
        MessageKeFuEntity.ServiceEntity service = entity.getServiceEntity();

        // 客服名称
        viewHolder.kefuName.setText(R.string.kefu_default_name);

        if (service != null) {
            String name = service.getName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.kefuName.setText(name);
            }

            // With a service entity, its icon is loaded. Without one, a bundled drawable is shown
            // instead.
            ImageUtils.displayIcon(viewHolder.kefuIcon, service.getIcon());
        } else {
            ImageUtils.displayResource(viewHolder.kefuIcon, R.drawable.message_kefu_icon);
        }

        // 卡片牌子
        if (entity.getServiceEntity()!=null && entity.getServiceEntity().getAuth() != null) {
            ImageUtils.display(viewHolder.badgeIcon, entity.getServiceEntity().getAuth().getIcon());
            viewHolder.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeIcon.setVisibility(View.GONE);
        }

        // 时间
        CommentUtils.setCommentTime(viewHolder.time, entity.getTime());

        // 问题原文
        if (!TextUtils.isEmpty(entity.getSuggestion())) {
            // When a suggestion exists, it is displayed with the "反馈原文：" prefix. An empty
            // suggestion hides the view.
            StringBuffer suggestionBuffer = new StringBuffer();
            suggestionBuffer.append("反馈原文：").append(entity.getSuggestion());
            viewHolder.suggestion.setVisibility(View.VISIBLE);
            viewHolder.suggestion.setText(suggestionBuffer);
        } else {
            viewHolder.suggestion.setVisibility(View.GONE);
        }

        // 红点
        if (entity.isRead()) {
            viewHolder.unread.setVisibility(View.GONE);
        } else {
            viewHolder.unread.setVisibility(View.VISIBLE);
        }

        // 点击客服图标
        viewHolder.kefuIcon.setOnClickListener(v -> onKefuIconClick(service, v));

        // 点击客服名字
        viewHolder.kefuName.setOnClickListener(v -> onKefuNameClick(service, v));

        // A long press opens a confirmation dialog. Only its confirm callback deletes the message;
        // cancel does nothing.
        viewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(entity, v));
    }

    /**
     * Opens the viewer at the tapped index over the full image list. The click event is reported
     * after the activity is started.
     */
    private void openImageViewer(List images, int index, View v) {
        Intent intent = ImageViewerActivity.createIntent(mContext,
                (ArrayList<String>) images, index, "(消息中心-系统)");
        mContext.startActivity(intent);

        // 埋点
        MtaHelper.reportEvent("消息中心", new String[]{"系统_二级列表", "点击图片"});
    }

    /**
     * The toast confirms the copy without echoing the copied id.
     */
    private void copyKefuId(View v) {
        Util_System_ClipboardManager.copyText(mContext, UserManager.getInstance().getUserId());
        Utils.toast(mContext, "已复制");
    }

    private void copyText(String text) {
        Util_System_ClipboardManager.copyText(mContext, text);
        Utils.toast(mContext, "已复制：" + text);
    }

    /**
     * The message is marked read and rows are redrawn before navigating, so the unread dot can
     * clear even though the user leaves the screen.
     */
    private void handleNewLinkClick(MessageKeFuEntity entity, LinkEntity link, View v) {
        if (!entity.isRead()) {
            viewModel.postMessageRead(entity.getId());
            notifyDataSetChanged();
        }
        openLinkEntity(link);
    }

    /**
     * This follows the same read-then-navigate order as handleNewLinkClick, but routes legacy
     * links through openMessageLink.
     */
    private void handleLinkClick(MessageKeFuEntity entity, MessageLinkEntity linkEntity, View v) {
        if (!entity.isRead()) {
            viewModel.postMessageRead(entity.getId());
            notifyDataSetChanged();
        }
        openMessageLink(linkEntity);
    }

    /**
     * With no service entity, a tap does nothing and reports no event.
     */
    private void onKefuIconClick(MessageKeFuEntity.ServiceEntity service, View v) {
        if (service != null) {
            MtaHelper.reportEvent("消息中心",new String[] {"系统_二级列表", "点击头像"});
            DirectUtils.directToHomeActivity(mContext, service.getId(), trackLocation, "消息中心-系统");
        }
    }

    /**
     * This mirrors onKefuIconClick but reports a separate "点击名字" event.
     */
    private void onKefuNameClick(MessageKeFuEntity.ServiceEntity service, View v) {
         if (service != null) {
             MtaHelper.reportEvent("消息中心",new String[] {"系统_二级列表", "点击名字"});
             DirectUtils.directToHomeActivity(mContext, service.getId(), trackLocation, "消息中心-系统");
         }
    }

    private boolean onItemLongClick(MessageKeFuEntity entity, View v) {
        DialogHelper.showDialogWithCallbacks(
                mContext, "删除消息", "消息删除将不可恢复，确定删除吗？",
                "确定", "取消", () -> deleteMessage(entity), () -> {},
                true, "消息中心", "系统列表-删除");

        // Returning false tells the view system the long press was not consumed.
        return false;
    }

    /**
     * Deletion is handed to the view model by message id. This adapter does not remove the row
     * itself.
     */
    private void deleteMessage(MessageKeFuEntity entity) {
        viewModel.deleteKeFuMessage(entity.getId());
    }

    /**
     * Builds one 12sp link row in the theme color with an 8dp top margin and appends it to
     * skipList. The row is returned so the caller can attach its click handler.
     */
    private TextView addSkipView(KeFuViewHolder viewHolder, String doc) {
        TextView linkView = new TextView(mContext);
        linkView.setTextColor(mContext.getResources().getColor(R.color.theme_font));
        linkView.setTextSize(12f);
        linkView.setText(doc);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DisplayUtils.dip2px(8f), 0, 0);
        viewHolder.skipList.addView(linkView, layoutParams);
        return linkView;
    }

    /**
     * Routes a legacy link by its type string. Known types open specific screens, and any other
     * type is converted into a LinkEntity for directToLinkPage.
     */
    private void openMessageLink(MessageLinkEntity data) {
        String type = data.getType();
        // An empty type shows a failure toast and returns before the click event is reported.
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }
        MtaHelper.reportEvent("消息中心", new String[]{"系统_二级列表", "点击链接"});
        // Each case checks the field it needs, such as id, url, key or qq. If that field is empty,
        // the tap does nothing beyond the event already reported.
        switch (type) {
            case "游戏":
                if (!TextUtils.isEmpty(data.getId())) {
                    GameDetailActivity.startWithGameId(mContext, data.getId(), "");
                }
                break;
            case "新闻":
                if (!TextUtils.isEmpty(data.getId())) {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("entrance", "(消息-公告)");
                    intent.putExtra("newsId", data.getId());
                    mContext.startActivity(intent);
                }
                break;
            case "web":
                if (!TextUtils.isEmpty(data.getUrl())) {
                    mContext.startActivity(WebActivity.getWebIntent(mContext, data.getUrl()));
                }
                break;
            case "QQ群":
                if (!TextUtils.isEmpty(data.getKey())) {
                    DirectUtils.directToQqGroup(mContext, data.getKey());
                }
                break;
            case "专题":
                if (!TextUtils.isEmpty(data.getId())) {
                    SubjectActivity.startSubjectPage(mContext, data.getId(), null, false, "(消息-客服)");
                }
                break;
            case "问题":
                if (!TextUtils.isEmpty(data.getId())) {
                    mContext.startActivity(QuestionsDetailActivity.createQuestionIntent(mContext, data.getId(), trackLocation, "(消息-客服)"));
                }
                break;
            case "回答":
                if (!TextUtils.isEmpty(data.getId())) {
                    DirectUtils.directToAnswerDetail(mContext, data.getId(), trackLocation, "(消息-客服)");
                }
                break;
            case "QQ号":
                if (!TextUtils.isEmpty(data.getQq())) {
                    DirectUtils.directToQqConversation(mContext, data.getQq());
                }
                break;
            case "社区文章":
                // Community articles and columns need both an id and a community object.
                if (!TextUtils.isEmpty(data.getId()) && data.getCommunity() != null) {
                    DirectUtils.directToCommunityArticle(mContext, data.getId(), data.getCommunity().getId(), trackLocation, "(消息-客服)");
                }
                break;
            case "社区专题":
                if (!TextUtils.isEmpty(data.getId()) && data.getCommunity() != null) {
                    DirectUtils.directToCommunityColumn(mContext, data.getCommunity(), data.getId(), trackLocation, "(消息-客服)");
                }
                break;
            case "7moor":
                // The customer-service page is only opened when the context is an Activity.
                // Otherwise the tap does nothing.
                if (mContext instanceof Activity) {
                    DirectUtils.directToKefuPage(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=KFUIN_PLACEHOLDER&fid=457&key=KEY_PLACEHOLDER&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", trackLocation);
                }
                break;
            case "视频":
                if (!TextUtils.isEmpty(data.getId())) {
                    DirectUtils.directToVideoDetail(mContext, data.getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), false, "", trackLocation, "系统_二级列表", "");
                }
                break;
            case "安利墙评论":
                if (!TextUtils.isEmpty(data.getId())) {

                    MtaHelper.reportEvent("安利墙", new String[] {"进入", "消息中心"});

                    DirectUtils.directToAmwayComment(mContext, data.getId(), trackLocation, "(消息-客服)");
                }
                break;
            case "个人主页":
                // This opens the current user's own home page, ignoring the link's id.
                DirectUtils.directToHomeActivity(mContext, UserManager.getInstance().getUserId(), trackLocation, "(消息-客服)");
                break;
            case "游戏详情评论":
                if (!TextUtils.isEmpty(data.getId())) {
                    GameDetailActivity.startWithIdSkipComment(mContext, data.getId(), "");
                }
                break;
            default:
                // Unknown types are passed on as a LinkEntity. url is written after id, so it wins
                // when both are present. For example, id "a1" with url "u" yields link "u", and
                // the document text becomes the link text when it is non-empty.
                LinkEntity linkEntity = new LinkEntity();
                linkEntity.setType(data.getType());
                if (!TextUtils.isEmpty(data.getId())) {
                    linkEntity.setLink(data.getId());
                }
                if (!TextUtils.isEmpty(data.getUrl())) {
                    linkEntity.setLink(data.getUrl());
                }
                if (!TextUtils.isEmpty(data.getDocument())) {
                    linkEntity.setText(data.getDocument());
                }
                linkEntity.setCommunity(data.getCommunity());

                DirectUtils.directToLinkPage(mContext, linkEntity, trackLocation, "(消息-客服)");
                break;
        }
    }

    /**
     * Routes a new-style link by its type. Only three types are handled here, and everything else
     * goes to directToLinkPage unchanged.
     */
    private void openLinkEntity(LinkEntity entity) {

        String type = entity.getType();
        // An empty type shows a failure toast and skips the click event, as in openMessageLink.
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }

        MtaHelper.reportEvent("消息中心", new String[]{"系统_二级列表", "点击链接"});

        switch (type) {
            // "qidian" and "7moor" open the same customer-service page.
            case "qidian":
                DirectUtils.directToKefuPage(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=KFUIN_PLACEHOLDER&fid=457&key=KEY_PLACEHOLDER&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", trackLocation);
                break;
            case "7moor":
                DirectUtils.directToKefuPage(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=KFUIN_PLACEHOLDER&fid=457&key=KEY_PLACEHOLDER&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", trackLocation);
                break;
            case "home":
                // "home" opens the logged-in user's own home page, taken from UserManager.
                DirectUtils.directToHomeActivity(mContext, UserManager.getInstance().getUserId(), trackLocation, "(消息-客服)");
                break;
            default:
                DirectUtils.directToLinkPage(mContext, entity, trackLocation, "(消息-客服)");
                break;
        }

    }

}
