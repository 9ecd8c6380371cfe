package com.gh.gamecenter.newsdetail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.RichEditor;
import com.ghyx.game.R;

/**
 * The article itself (layout newsdetail_item_content): title, time, author and the HTML body
 * shown in a RichEditor.
 */
public class NewsDetailContentViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTv;
    public TextView timeTv;
    public TextView authorTv;
    public RichEditor contentTv;

    public NewsDetailContentViewHolder(View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.newsdetail_item_title);
        timeTv = itemView.findViewById(R.id.newsdetail_item_time);
        authorTv = itemView.findViewById(R.id.newsdetail_item_author);
        contentTv = itemView.findViewById(R.id.newsdetail_item_content);
    }
}
