/*
 * Lays out the news types as rounded chips and marks the one equal to selectedType as selected.
 * Tapping a chip does not change the selection here. It posts an EBTypeChange event with the type
 * and its position, and setSelectedType, called from outside, updates the selection and rebinds
 * every chip. Each chip's background is a state list built in createSelectorDrawable.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.adapter.viewholder.GameNewsTypeViewHolder;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewsTypeAdapter extends BaseRecyclerAdapter<GameNewsTypeViewHolder> {

    public List<String> types;
    private String selectedType;

    public NewsTypeAdapter(Context mContext, List<String> types, String selectedType) {
        super(mContext);
        this.types = types;
        this.selectedType = selectedType;
    }

    /**
     * Builds a rounded rectangle with the given fill, corner radius and stroke. backColorId is the
     * stroke colour and solidColorId the fill, and both are passed as colour values, not resource
     * ids.
     */
    public GradientDrawable createBackground(int strokeWidth, int radius, int backColorId, int solidColorId) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(solidColorId);
        background.setCornerRadius(radius);
        background.setStroke(strokeWidth, backColorId);
        return background;
    }

    @Override
    public void onBindViewHolder(final GameNewsTypeViewHolder holder, final int position) {
        final String type = types.get(position);
        holder.listTypeTv.setText(type);
        // The selected chip gets its filled background from the selected drawable state and uses
        // white text; the others show hint-coloured text.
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
                // The position is read from the holder at tap time rather than captured at bind
                // time.
                EventBus.getDefault().post(new EBTypeChange(types.get(holder.getPosition()), holder.getPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public GameNewsTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.game_news_type_list_item, parent, false);
        View tv = view.findViewById(R.id.game_news_type_list_tv_type);
        tv.setBackgroundDrawable(createSelectorDrawable());
        return new GameNewsTypeViewHolder(view);
    }

    public StateListDrawable createSelectorDrawable() {
        // Unselected chips get a 2 px hint-coloured outline on white, selected ones a filled
        // background and pressed ones the pressed colour, all with a 50 px corner radius.
        GradientDrawable background = createBackground(2, 50, ContextCompat.getColor(mContext, R.color.hint), Color.WHITE);
        GradientDrawable background_can_select = createBackground(0, 50, 0, ContextCompat.getColor(mContext, R.color.type_gonglue));
        GradientDrawable background_pressed = createBackground(0, 50, 0, ContextCompat.getColor(mContext, R.color.news_type_pressed));
        StateListDrawable selector = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, so pressed comes before
        // selected and the empty catch-all goes last.
        selector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, background_pressed);
        selector.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, background_can_select);
        selector.addState(new int[]{}, background);
        return selector;
    }

    /**
     * Every chip is rebound, so the old selection clears and the new one is shown.
     */
    public void setSelectedType(String typeName, int position) {
        this.selectedType = typeName;
        notifyDataSetChanged();
    }


}
