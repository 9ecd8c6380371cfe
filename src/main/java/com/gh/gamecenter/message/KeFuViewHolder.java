package com.gh.gamecenter.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.view.MessageSpannableTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.ghyx.game.R;

/**
 * One row of the service (customer-service) message list (message_kefu_item); a click on the row
 * is reported to the list listener with the message set by setClickData.
 */
public class KeFuViewHolder extends BaseViewHolder<Object> {
    public SimpleDraweeView kefuIcon;
    public TextView kefuName;
    public SimpleDraweeView badgeIcon;
    public TextView time;
    public MessageSpannableTextView content;
    public TextView suggestion;
    public LinearLayout skipList;
    public FlexboxLayout imagesContainer;
    public View copyIdContainer;
    public View unread;

    public KeFuViewHolder(View itemView, ListClickListener listener) {
        super(itemView, listener);
        kefuIcon = itemView.findViewById(R.id.message_kefu_icon);
        kefuName = itemView.findViewById(R.id.message_kefu_name);
        badgeIcon = itemView.findViewById(R.id.message_kefu_badge);
        time = itemView.findViewById(R.id.message_kefu_time);
        content = itemView.findViewById(R.id.message_kefu_content);
        suggestion = itemView.findViewById(R.id.message_kefu_suggestion);
        skipList = itemView.findViewById(R.id.message_kefu_skip_list);
        imagesContainer = itemView.findViewById(R.id.message_kefu_images);
        copyIdContainer = itemView.findViewById(R.id.message_kefu_copy_id);
        unread = itemView.findViewById(R.id.message_kefu_unread);
        itemView.setOnClickListener(this);
    }
}
