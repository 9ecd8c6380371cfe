/*
 * Shows a list of text tags where one tag at a time is highlighted as selected, and reports taps
 * to a caller-supplied callback. The selection is kept as the tag string in selectedTag, not as a
 * position. On each bind, an item is styled by comparing its text with that string. A tap stores
 * the new tag, invokes the callback with it, and then rebinds every row so that the old highlight
 * is cleared.
 */
package com.gh.gamecenter.subject.tile;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotterknife.ButterKnifeKt;

public final class FilterSizeAdapter extends BaseRecyclerAdapter<FilterSizeAdapter.SizeViewHolder> {
    /**
     * Compared by equals against each row's text, so if the list holds duplicate strings, every
     * equal row is highlighted together.
     */
    public String selectedTag;
    public final List<String> tagList;
    public final Function1<String, Unit> itemClickListener;

    public FilterSizeAdapter(Context context, Function1<? super String, Unit> mItemClickListener, List<String> mGameType) {
        super(context);
        itemClickListener = (Function1<String, Unit>) mItemClickListener;
        tagList = mGameType;
        // The initial selection is the tag "全部". It is highlighted only if tagList contains an
        // entry equal to it.
        selectedTag = "全部";
    }

    @Override
    public void onBindViewHolder(SizeViewHolder holder, int position) {
        View itemView = holder.itemView;
        View itemView1 = holder.itemView;

        ViewGroup.LayoutParams layoutParams = itemView1.getLayoutParams();
        // Forces each row to fill the parent's width on every bind, overriding whatever width the
        // inflated layout declared.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        itemView.setLayoutParams(layoutParams);

        holder.getType().setText(tagList.get(position));

        // A null or empty selection matches no row, so every row then gets the plain style.
        if (!TextUtils.isEmpty(selectedTag) && selectedTag.equals(tagList.get(position))) {
            holder.getType().setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_tag_text));
            holder.getType().setTextColor(Color.WHITE);
        } else {
            // Both branches set the background and text color, so a recycled holder never keeps
            // the highlight from a row it showed before.
            holder.getType().setBackground(null);
            holder.getType().setTextColor(ContextCompat.getColor(mContext, R.color.text_757575));
        }

        holder.getType().setOnClickListener(v -> {
            // -1 is RecyclerView.NO_POSITION, returned while the holder is not attached to a
            // current adapter position. Reading tagList with it would throw.
            if (holder.getAdapterPosition() == -1) {
                return;
            }
            selectedTag = tagList.get(holder.getAdapterPosition());
            itemClickListener.invoke(tagList.get(holder.getAdapterPosition()));
            // Rebinds all rows, not just the two that changed, because only the old tag string is
            // known, not its position.
            notifyDataSetChanged();
        });
    }

    @Override
    public SizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_filter_size, parent, false);
        return new SizeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public static final class SizeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the KProperty for "type", which kotterknife's getValue needs as its property
         * argument. It is filled once in the static block.
         */
        static final KProperty[] properties;

        /**
         * A kotterknife lazy binding: the TextView with id size_tv is looked up in itemView when
         * it is first read through getType.
         */
        private final ReadOnlyProperty typeProperty = ButterKnifeKt.bindView(this, R.id.size_tv);

        public final TextView getType() {
            return (TextView) typeProperty.getValue(this, properties[0]);
        }

        static {
            PropertyReference1Impl property = new PropertyReference1Impl(SizeViewHolder.class, "type", "getType()Landroid/widget/TextView;", 0);
            Reflection.property1(property);
            properties = new KProperty[]{property};
        }

        public SizeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
