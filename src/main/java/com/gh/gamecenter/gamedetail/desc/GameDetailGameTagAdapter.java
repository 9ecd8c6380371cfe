/*
 * Renders a game's tags as pill-shaped chips in a RecyclerView, one chip per TagStyleEntity, and
 * opens TagsActivity for the tapped tag. onCreateViewHolder and onBindViewHolder hand off to
 * inflateTypeViewHolder and bindTypeViewHolder. The bind step styles each chip from the tag's
 * color and style. The tag list and game name come from the constructor and are read on every
 * bind.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DisplayUtils;
import com.ghyx.game.R;
import com.gh.gamecenter.adapter.viewholder.GameDetailGameTagTypeViewHolder;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.tag.TagsActivity;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

public class GameDetailGameTagAdapter extends BaseRecyclerAdapter {



    /**
     * Read on every bind and by getItemCount, so it must be non-null.
     */
    private List<TagStyleEntity> tags;
    private String gameName;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTypeViewHolder((GameDetailGameTagTypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateTypeViewHolder(parent, viewType);
    }

    public GameDetailGameTagAdapter(Context context, List<TagStyleEntity> tags, String gameName) {
        super(context);
        this.tags = tags;
        this.gameName = gameName;
    }

    public GameDetailGameTagTypeViewHolder inflateTypeViewHolder(ViewGroup parent, int viewType) {
        return new GameDetailGameTagTypeViewHolder(mLayoutInflater.inflate(R.layout.gamedetail_item_tag, parent, false));
    }

    public void bindTypeViewHolder(GameDetailGameTagTypeViewHolder viewHolder, final int position) {

        GradientDrawable gradientDrawable = new GradientDrawable();

        TagStyleEntity tag = tags.get(position);
        // getColor is expected to come without '#'. Color.parseColor throws
        // IllegalArgumentException if the joined string is not a valid color such as "#RRGGBB".
        String color = "#" + tag.getColor();

        // "border" gives an outline chip: a transparent fill, a 0.6dp stroke and text in the tag
        // color. Any other style, including null, gives a filled chip with white text.
        if ("border".equals(tag.getStyle())) {
            gradientDrawable.setColor(Color.TRANSPARENT);
            gradientDrawable.setStroke(DisplayUtils.dip2px(mContext,0.6f), Color.parseColor(color));
            viewHolder.type.setTextColor(Color.parseColor(color));
        } else {
            gradientDrawable.setColor(Color.parseColor(color));
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            viewHolder.type.setTextColor(Color.WHITE);
        }

        // A 999dp radius is larger than any chip height, so the corners clamp into fully rounded
        // pill ends.
        gradientDrawable.setCornerRadius(DisplayUtils.dip2px(999.0f));
        viewHolder.type.setText(tag.getName());
        viewHolder.type.setBackground(gradientDrawable);

        // The listener captures this position's tag, and a recycled holder gets a fresh listener
        // on each bind.
        viewHolder.type.setOnClickListener(v -> {
            openTagsPage(tag, v);
        });
    }

    private void openTagsPage(TagStyleEntity tag, View v) {
        v.getContext().startActivity(TagsActivity.getIntent(v.getContext(), tag.getName(), tag.getName(), gameName, "游戏介绍"));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

}
