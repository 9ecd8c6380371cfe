/*
 * Shows news type labels as rounded text rows and reports taps through the default EventBus. Each
 * new row gets a state-list background built from three rounded GradientDrawables. Binding marks
 * the row whose text equals selectedType as selected, so the selected drawable and white text
 * apply to it. A tap posts an EBTypeChange carrying the type and its position. setSelectedType
 * stores a new value and rebinds every row, so the highlight moves to the matching label.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.adapter.viewholder.GameNewsTypeViewHolder;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏资讯类型列表的适配器
 */
public class GameNewsTypeListAdapter extends BaseRecyclerAdapter {

    /**
     * Labels in display order; binding, clicks and the item count all index this list.
     */
    private List<String> types;
    /**
     * Compared with equals against each label; a label that matches renders as selected.
     */
    private String selectedType;

    public GameNewsTypeListAdapter(Context context, List<String> types, String selectedType) {
        super(context);
        this.types = types;
        this.selectedType = selectedType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTypeViewHolder(parent, viewType);
    }

    public GameNewsTypeViewHolder createTypeViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.game_news_type_list_item, parent, false);
        // Each inflated row gets its own newly built background drawable rather than one shared
        // instance.
        view.findViewById(com.ghyx.game.R.id.game_news_type_list_tv_type)
                .setBackgroundDrawable(createBackgroundDrawable());
        return new GameNewsTypeViewHolder(view);
    }

    /**
     * The order of addState matters because the first entry whose states all match the view wins.
     * Pressed therefore beats selected, and the empty state set goes last as the catch-all
     * default.
     */
    public StateListDrawable createBackgroundDrawable() {
        // The default look is a 2px hint-coloured outline on a white fill. Selected and pressed
        // have no stroke and use a solid fill, and all three share a 50px corner radius.
        GradientDrawable gsdefault = buildGradientDrawable(2, 50, ContextCompat.getColor(mContext, R.color.hint), Color.WHITE);
        GradientDrawable gsSelected = buildGradientDrawable(0, 50, Color.TRANSPARENT, ContextCompat.getColor(mContext, R.color.type_gonglue));
        GradientDrawable gsPressed = buildGradientDrawable( 0, 50, Color.TRANSPARENT, ContextCompat.getColor(mContext, R.color.news_type_pressed));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, gsPressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, gsSelected);
        stateListDrawable.addState(new int[]{}, gsdefault);
        return stateListDrawable;
    }

    public GradientDrawable buildGradientDrawable(int strokeWidth, int radian, int strokeColor, int solidColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(solidColor);
        gradientDrawable.setCornerRadius(radian);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindTypeViewHolder((GameNewsTypeViewHolder)holder, position);
    }

    public void bindTypeViewHolder(final GameNewsTypeViewHolder holder, int position) {
        String type = types.get(position);
        holder.listTypeTv.setText(type);
        // Selected rows get white text over the filled background and other rows go back to the
        // hint colour. Both branches are needed because recycled views keep their previous
        // selected state and colour.
        if (type.equals(selectedType)) {
            holder.listTypeTv.setSelected(true);
            holder.listTypeTv.setTextColor(Color.WHITE);
        } else {
            holder.listTypeTv.setSelected(false);
            holder.listTypeTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        }
        holder.listTypeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.getPosition() is read at click time, not taken from the bound position.
                // The posted type and index therefore follow the row even if it moved after
                // binding.
                EventBus.getDefault().post(new EBTypeChange(types.get(holder.getPosition()), holder.getPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    public void setSelectedType(String selectedType, int position) {
        this.selectedType = selectedType;
        // A full refresh is used because both the old and the new selected rows must rebind, and
        // their positions are not tracked here.
        notifyDataSetChanged();
    }
}
