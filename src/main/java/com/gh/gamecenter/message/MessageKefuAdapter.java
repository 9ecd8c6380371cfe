/*
 * Renders a list of service messages in a RecyclerView. Each MessageKeFuEntity becomes a card
 * showing an HTML body, an image grid, feedback text, link rows, the sender's name, avatar and
 * badge, a time and an unread dot. One footer row follows the cards. bindHolder fills the recycled
 * KeFuViewHolders and wires their clicks. A tap on a link row first marks the message read through
 * the KeFuViewModel, then handleLinkClick or handleMessageLinkClick maps the link's type string to
 * a screen, mostly through AppRouter. A long press asks for confirmation and then deletes the
 * message through the same view model. The footer shows the loading, loadFailed and listOver flags
 * kept by the base adapter.
 */
package com.gh.gamecenter.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ListClickListener;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.ImageViewerActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.energy.EnergyCenterActivity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageKeFuEntity;
import com.gh.gamecenter.entity.MessageLinkEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.subject.SubjectActivity;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Item view type 100 is a message card and 101 is the single trailing footer; onCreateViewHolder
 * and getItemViewType must agree on these two numbers.
 */
public class MessageKefuAdapter extends BaseListAdapter<MessageKeFuEntity> {
    /**
     * Receives both the delete and mark-read calls; it must be non-null before any long press or
     * link tap.
     */
    private KeFuViewModel listener;
    /**
     * Only handed on to each KeFuViewHolder as it is created; this adapter never calls it
     * directly.
     */
    private ListClickListener host;
    /**
     * Source label forwarded to most of the screens opened from this list.
     */
    private String entrance;
    /**
     * Side length in pixels of each square image cell, fixed once in the constructor from the
     * screen width.
     */
    private int imageSize;

    public MessageKefuAdapter(Context context, ListClickListener host, KeFuViewModel listener, String entrance) {
        super(context);
        this.listener = listener;
        this.host = host;
        this.entrance = entrance;

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // A third of the width left after a 36dp allowance. If dip2px(36F) gave 108 on a screen
        // 1080 pixels wide, each cell would be (1080 - 108) / 3 = 324 pixels.
        this.imageSize = (dm.widthPixels - com.gh.common.util.DensityUtils.dip2px(36F)) / 3;
    }

    /**
     * Does nothing when the message has no service entity. Otherwise it logs the click and opens
     * that sender's home page, the same target as onAvatarClick but under a different tracking
     * label.
     */
    private void onServiceNameClick(MessageKeFuEntity.ServiceEntity data, View view) {
        if (data != null) {
            TrackUtils2.logEvent("消息中心","系统_二级列表","点击名字");
            AppRouter.startUserHomeActivity(mContext, data.getId(), this.entrance, "消息中心-系统");
        }
    }

    /**
     * Deletion runs only from the confirm button; the cancel action is empty. Returning false
     * reports the long click as not consumed.
     */
    private boolean onItemLongClick(MessageKeFuEntity entity, View view) {
        DialogHelper.showDialog(mContext, "删除消息", "消息删除将不可恢复，确定删除吗？", "确定", "取消", () -> deleteMessage(entity),
                () -> {
                }, true, "消息中心", "系统列表-删除");
        return false;
    }

    /**
     * Only the message id is sent; this adapter does not remove the row itself.
     */
    private void deleteMessage(MessageKeFuEntity entity) {
        listener.deleteKeFuMessage(entity.getId());
    }

    /**
     * Routes the newer LinkEntity rows. Several distinct type strings lead to the same screen; for
     * example both energy_record and energy_record_get open the record page with no tab argument.
     */
    private void handleLinkClick(LinkEntity data) {
        String type = data.getType();
        // An empty or null type shows an error toast and returns before the click is logged.
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }
        TrackUtils2.logEvent("消息中心","系统_二级列表","点击链接");
        // Any type not listed here goes to AppRouter.jumpByLinkEntity, so adding a case takes that
        // type away from the generic router.
        switch (type) {
            case "energy_record":
            case "energy_record_get":
                AppRouter.startEnergyRecordActivity(mContext);
                break;
            case "raffle_center":
                AppRouter.startLotteryCenterActivity(mContext);
                break;
            case "raffle_prize":
                AppRouter.startMyPrizeActivity(mContext);
                break;
            case "home":
                AppRouter.startUserHomeActivity(mContext, UserManager.getInstance().getUserId(), entrance, "(消息-客服)");
                break;
            // Both labels open the same fixed web page, with entrance as the source.
            case "7moor":
            case "qidian":
                AppRouter.startWebActivity(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", entrance);
                break;
            case "order_center":
                AppRouter.startOrderCenterActivity(mContext);
                break;
            case "order_detail":
                // Screens that need an id or a second key do nothing when it is missing. No toast
                // is shown, so the tap has no visible effect.
                if (!TextUtils.isEmpty(data.getLink())) {
                    AppRouter.startOrderDetailActivity(mContext, data.getLink());
                }
                break;
            case "win_order_detail":
                // Both the order link and the activity id must be non-empty.
                if (!TextUtils.isEmpty(data.getLink()) && !TextUtils.isEmpty(data.getActivityId())) {
                    AppRouter.startWinOrderDetailActivity(mContext, data.getLink(), data.getActivityId());
                }
                break;
            case "energy_center_get":
                // The energy center opens directly through its launcher; intentWithTab below opens
                // the same screen on tab 1.
                mContext.startActivity(EnergyCenterActivity.launcher.intentFor(mContext));
                break;
            case "energy_record_cost":
                AppRouter.startEnergyRecordActivity(mContext, 1);
                break;
            case "energy_center_exchange":
                mContext.startActivity(EnergyCenterActivity.launcher.intentWithTab(mContext, 1));
                break;
            case "exchange_commodity":
                AppRouter.startCommodityExchangeActivity(mContext);
                break;
            default:
                // The LinkEntity is passed on unchanged, together with this adapter's entrance and
                // a fixed sub-label.
                AppRouter.jumpByLinkEntity(mContext, data, this.entrance, "(消息-客服)");
                break;
        }
    }

    /**
     * Routes the older MessageLinkEntity rows, whose types are Chinese labels, not the keys
     * handleLinkClick uses. Most screens shared with handleLinkClick take their id from getId(),
     * not from a link field.
     */
    private void handleMessageLinkClick(MessageLinkEntity data) {
        String type = data.getType();
        if (TextUtils.isEmpty(type)) {
            Utils.toast(mContext, "数据请求失败");
            return;
        }
        TrackUtils2.logEvent("消息中心","系统_二级列表","点击链接");
        // As in handleLinkClick, an empty type is stopped above, and an unknown type reaches the
        // default branch, which rebuilds it as a LinkEntity.
        switch (type) {
            case "我的奖品":
                AppRouter.startMyPrizeActivity(mContext);
                break;
            case "抽奖中心":
                AppRouter.startLotteryCenterActivity(mContext);
                break;
            case "光能记录":
            case "光能记录获取":
                AppRouter.startEnergyRecordActivity(mContext);
                break;
            case "光能中心赚光能":
                mContext.startActivity(EnergyCenterActivity.launcher.intentFor(mContext));
                break;
            case "光能中心兑换":
                mContext.startActivity(EnergyCenterActivity.launcher.intentWithTab(mContext, 1));
                break;
            case "个人主页":
                AppRouter.startUserHomeActivity(mContext, UserManager.getInstance().getUserId(), entrance, "(消息-客服)");
                break;
            case "兑换商品":
                AppRouter.startCommodityExchangeActivity(mContext);
                break;
            case "光能记录使用":
                AppRouter.startEnergyRecordActivity(mContext, 1);
                break;
            // The QQ chat takes the qq field, the group join takes the key field, and web takes
            // url; each is skipped when its field is empty.
            case "QQ号":
                if (!TextUtils.isEmpty(data.getQq())) {
                    AppRouter.startQQChat(mContext, data.getQq());
                }
                break;
            case "QQ群":
                if (!TextUtils.isEmpty(data.getKey())) {
                    AppRouter.joinQQGroup(mContext, data.getKey());
                }
                break;
            case "web":
                if (!TextUtils.isEmpty(data.getUrl())) {
                    AppRouter.startWebActivity(mContext, data.getUrl(), "(消息-公告)");
                }
                break;
            case "7moor":
                // Unlike the 7moor case in handleLinkClick, this opens the page only when the
                // adapter was created with an Activity context.
                if (mContext instanceof Activity) {
                    AppRouter.startWebActivity(mContext, "https://admin.qidian.qq.com/template/blue/mp/menu/qr-code-jump.html?linkType=0&env=ol&kfuin=YOUR_KFUIN&fid=457&key=YOUR_KEY&cate=1&source=&isLBS=&isCustomEntry=&type=16&ftype=1&_type=wpa&qidian=true", entrance);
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
            case "专题":
                if (!TextUtils.isEmpty(data.getId())) {
                    SubjectActivity.startSubjectPage(mContext, data.getId(), null, false, "(消息-客服)");
                }
                break;
            case "游戏":
                if (!TextUtils.isEmpty(data.getId())) {
                    GameDetailActivity.startWithGameId(mContext, data.getId(), "");
                }
                break;
            case "游戏详情评论":
                if (!TextUtils.isEmpty(data.getId())) {
                    GameDetailActivity.startWithIdSkipComment(mContext, data.getId(), "");
                }
                break;
            case "回答":
                if (!TextUtils.isEmpty(data.getId())) {
                    AppRouter.startAnswerDetailActivity(mContext, data.getId(), this.entrance, "(消息-客服)");
                }
                break;
            case "问题":
                if (!TextUtils.isEmpty(data.getId())) {
                    mContext.startActivity(QuestionsDetailActivity.createQuestionIntent(mContext, data.getId(), this.entrance, "(消息-客服)"));
                }
                break;
            case "视频":
                if (!TextUtils.isEmpty(data.getId())) {
                    // Opens a single video with autoplay-style flag false and empty strings for
                    // the fields this list has no value for.
                    AppRouter.startVideoDetailActivity(mContext, data.getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(),
                            false, "", entrance, "系统_二级列表", "");
                }
                break;
            case "安利墙评论":
                if (!TextUtils.isEmpty(data.getId())) {
                    // This case logs a second tracking event in addition to the generic link event
                    // already logged above.
                    TrackUtils2.logEvent("安利墙", "进入", "消息中心");
                    AppRouter.startAmwayCommentDetailActivity(mContext, data.getId(), entrance, "(消息-客服)");
                }
                break;
            case "中奖订单详情":
                if (!TextUtils.isEmpty(data.getId()) && !TextUtils.isEmpty(data.getActivityId())) {
                    AppRouter.startWinOrderDetailActivity(mContext, data.getId(), data.getActivityId());
                }
                break;
            case "订单中心":
                AppRouter.startOrderCenterActivity(mContext);
                break;
            case "订单详情":
                if (!TextUtils.isEmpty(data.getId())) {
                    AppRouter.startOrderDetailActivity(mContext, data.getId());
                }
                break;
            case "社区文章":
                // Community articles and subjects need both a non-empty id and a community object;
                // a null community skips the jump.
                if (!TextUtils.isEmpty(data.getId()) && data.getCommunity() != null) {
                    AppRouter.startCommunityArticleDetailActivity(mContext, data.getId(), data.getCommunity().getId(), this.entrance, "(消息-客服)");
                }
                break;
            case "社区专题":
                if (!TextUtils.isEmpty(data.getId()) && data.getCommunity() != null) {
                    AppRouter.startCommunitySubjectActivity(mContext, data.getCommunity(), data.getId(), this.entrance, "(消息-客服)");
                }
                break;
            // The fallback copies fields into a new LinkEntity. The URL is set after the id, so it
            // wins when both exist: with id "a" and url "b", the link becomes "b".
            default:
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
                AppRouter.jumpByLinkEntity(mContext, linkEntity, this.entrance, "(消息-客服)");
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 5 messages, getItemCount returns 6 and
        // position 5 gets type 101.
        if (position == getItemCount() - 1) {
            return 101;
        }

        return 100;
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0 rows, so no footer appears until at least one message is
        // loaded.
        return (dataList != null && !dataList.isEmpty()) ? dataList.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof KeFuViewHolder) {
            // Positions below dataList.size() are cards, so indexing dataList here stays in range
            // because the footer takes the extra position.
            MessageKeFuEntity entity = dataList.get(position);
            bindHolder((KeFuViewHolder) holder, entity);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // The footer text and state come from the base adapter's loading flags at bind time;
            // initItemPadding then adjusts its spacing.
            footerViewHolder.initFooterViewHolder(loading, loadFailed, listOver);
            footerViewHolder.initItemPadding();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 101 inflates a message card.
        if (viewType == 101) {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, viewGroup, false);
            return new FooterViewHolder(footerView);
        }
        View view = mLayoutInflater.inflate(R.layout.message_kefu_item, viewGroup, false);
        return new KeFuViewHolder(view, this.host);
    }

    /**
     * Builds one link row and adds it to the holder's skipList as a side effect. The caller only
     * needs the returned view to attach a click listener.
     */
    private TextView createSkipItem(KeFuViewHolder holder, String text) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.theme_font));
        textView.setTextSize(12);
        textView.setText(text);
        LinearLayout.LayoutParams skipItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp top margin separates stacked link rows.
        skipItemParams.setMargins(0, com.gh.common.util.DensityUtils.dip2px(8), 0, 0);
        holder.skipList.addView(textView, skipItemParams);

        return textView;
    }

    private void openImageViewer(List<String> images, int position, View v) {
        // The list is cast to ArrayList for the intent, so entity.getImages() must return an
        // ArrayList. Position selects the image shown first.
        Intent intent = ImageViewerActivity.createIntent(mContext, (ArrayList<String>) images, position, "(消息中心-系统)");
        mContext.startActivity(intent);

        TrackUtils2.logEvent("消息中心","系统_二级列表","点击图片");
    }

    private void bindHolder(KeFuViewHolder holder, MessageKeFuEntity entity) {
        // getShowUserId() is a Boolean that may be null; null counts as not official, which avoids
        // an unboxing failure.
        boolean isOfficial = entity.getShowUserId() != null && entity.getShowUserId();

        List<String> images = entity.getImages();

        if (images != null && !images.isEmpty()) {
            // Holders are recycled, so old image views are cleared before adding; without this,
            // images from earlier messages would pile up.
            holder.imagesContainer.removeAllViews();

            holder.imagesContainer.setVisibility(View.VISIBLE);

            for (int i = 0; i < images.size(); i++) {
                String image = images.get(i);

                SimpleDraweeView imageView = new SimpleDraweeView(mContext);
                int padding = com.gh.common.util.DensityUtils.dip2px(2);
                imageView.setPadding(padding, padding, padding, padding);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(imageSize, imageSize);

                imageView.setLayoutParams(layoutParams);
                imageView.setImageURI(image);

                // The index is copied into a final local so that each lambda opens the viewer at
                // its own image.
                final int pos = i;
                imageView.setOnClickListener(v -> openImageViewer(images, pos, v));

                GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
                hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(18F));
                hierarchy.setPlaceholderImage(R.drawable.occupy);

                holder.imagesContainer.addView(imageView);
            }
            // Asks the flexbox to lay out again after its children were replaced.
            holder.imagesContainer.requestLayout();
        } else {
            holder.imagesContainer.setVisibility(View.GONE);
        }

        // The copy-id control is shown only for official messages. Tapping it copies the current
        // user's id, not the sender's id.
        CommonUtilsKt.goneIf(holder.copyIdContainer, !isOfficial);

        if (isOfficial) {
            holder.copyIdContainer.setOnClickListener(v -> CommonUtilsKt.copyTextAndToast(UserManager.getInstance().getUserId(), "已复制"));
        }

        // The message is parsed as HTML. Tapping a clickable span copies that span's text and
        // shows it in the toast.
        holder.content.setText(Html.fromHtml(entity.getMessage()));
        holder.content.setOnSpannableClickListener(text -> CommonUtilsKt.copyTextAndToast(text, "已复制：" + text));
        holder.setClickData(entity);

        if (!TextUtils.isEmpty(entity.getSuggestion())) {
            holder.suggestion.setVisibility(View.VISIBLE);
            holder.suggestion.setText(entity.getSuggestion());
        } else {
            holder.suggestion.setVisibility(View.GONE);
        }

        // Links

        List<LinkEntity> newLinks = entity.getNewLinks();
        // New-style links take priority; the old links list is used only when getNewLinks() is
        // null or empty.
        if (newLinks != null && !newLinks.isEmpty()) {
            holder.skipList.setVisibility(View.VISIBLE);
            holder.skipList.removeAllViews();

            for (LinkEntity linkEntity : newLinks) {
                // Entries with neither a title nor text get no row. The title is preferred when
                // both are present.
                if (TextUtils.isEmpty(linkEntity.getText()) && TextUtils.isEmpty(linkEntity.getTitle())) {
                    continue;
                }

                TextView textView = createSkipItem(holder, TextUtils.isEmpty(linkEntity.getTitle()) ? linkEntity.getText() : linkEntity.getTitle());
                textView.setOnClickListener(v -> onLinkItemClick(entity, linkEntity, v));
            }
        } else {
            // Old-style rows appear only if they carry a QQ number, an id or a URL, or are of type
            // 7moor or 个人主页. If every entry is filtered out, skipList stays visible but empty.
            List<MessageLinkEntity> links = entity.getLinks();
            if (links != null && !links.isEmpty()) {
                holder.skipList.setVisibility(View.VISIBLE);

                holder.skipList.removeAllViews();
                for (MessageLinkEntity link : links) {
                    if (!TextUtils.isEmpty(link.getQq())
                            || !TextUtils.isEmpty(link.getId())
                            || !TextUtils.isEmpty(link.getUrl())
                            || "7moor".equals(link.getType())
                            || "个人主页".equals(link.getType())) {
                        TextView textView = createSkipItem(holder, link.getDocument());
                        textView.setOnClickListener(v -> onMessageLinkItemClick(entity, link, v));
                    }
                }
            } else {
                holder.skipList.setVisibility(View.GONE);
            }
        }

        // Kefu

        MessageKeFuEntity.ServiceEntity serviceEntity = entity.getServiceEntity();
        // The default name is set first, so a recycled holder never keeps an earlier sender's name
        // when this one has none or it is empty.
        holder.kefuName.setText(R.string.kefu_default_name);
        if (serviceEntity != null) {
            String name = serviceEntity.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.kefuName.setText(name);
            }

            // With a service entity its icon is shown; without one a built-in drawable is used.
            ImageUtils.display(holder.kefuIcon, serviceEntity.getIcon());
        } else {
            ImageUtils.displayDrawable(holder.kefuIcon, R.drawable.message_kefu_icon);
        }

        // The badge appears only when the sender has an auth object; otherwise it is hidden.
        if (entity.getServiceEntity() != null && entity.getServiceEntity().getAuth() != null) {
            ImageUtils.displayIcon(holder.badgeIcon, entity.getServiceEntity().getAuth().getIcon());
            holder.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
        }

        CommentUtils.setCommentTime(holder.time, entity.getTime());

        // This block runs after the earlier suggestion block and overwrites its text, so the
        // visible text is the feedback prefixed with 反馈原文：.
        if (!TextUtils.isEmpty(entity.getSuggestion())) {
            StringBuffer buffer = (new StringBuffer()).append("反馈原文：").append(entity.getSuggestion());
            holder.suggestion.setVisibility(View.VISIBLE);
            holder.suggestion.setText(buffer);
        } else {
            holder.suggestion.setVisibility(View.GONE);
        }

        // The dot follows isRead at bind time; link taps call notifyDataSetChanged so that this is
        // checked again.
        if (entity.isRead()) {
            holder.unread.setVisibility(View.GONE);
        } else {
            holder.unread.setVisibility(View.VISIBLE);
        }

        // Listeners

        holder.kefuIcon.setOnClickListener(v -> onAvatarClick(serviceEntity, v));
        // Both the avatar and name listeners are attached even when serviceEntity is null; their
        // handlers then do nothing.
        holder.kefuName.setOnClickListener(v -> onServiceNameClick(serviceEntity, v));
        // The long-click listener is set on the whole card view.
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(entity, v));
    }

    private void onLinkItemClick(MessageKeFuEntity entity, LinkEntity link, View v) {
        // The read report is sent only once per unread message. Rows are refreshed before
        // navigating so the unread dot can be redrawn from the entity's state.
        if (!entity.isRead()) {
            listener.postMessageRead(entity.getId());
            notifyDataSetChanged();
        }

        handleLinkClick(link);
    }

    /**
     * Same read-then-route order as onLinkItemClick, for old-style links.
     */
    private void onMessageLinkItemClick(MessageKeFuEntity entity, MessageLinkEntity link, View v) {
        if (!entity.isRead()) {
            listener.postMessageRead(entity.getId());
            notifyDataSetChanged();
        }

        handleMessageLinkClick(link);
    }

    /**
     * Logs an avatar click and opens the sender's home page; a null sender is ignored.
     */
    private void onAvatarClick(MessageKeFuEntity.ServiceEntity data, View view) {
        if (data != null) {
            TrackUtils2.logEvent("消息中心","系统_二级列表","点击头像");
            AppRouter.startUserHomeActivity(mContext, data.getId(), this.entrance, "消息中心-系统");
        }
    }
}
