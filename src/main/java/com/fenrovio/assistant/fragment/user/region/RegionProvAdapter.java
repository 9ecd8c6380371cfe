package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.adapter.viewholder.AreaViewHolder;
import com.gh.gamecenter.manager.UserManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * City list for one province. Every click is a final choice and reports null cities.
 */
class RegionProvAdapter extends BaseRecyclerAdapter {

    private OnRegionSelectListener listener;
    private String currentRegion;
    private List<String> provinces;

    RegionProvAdapter(Context context, List<String> provinces, OnRegionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.provinces = provinces;
        currentRegion = UserManager.getInstance().getUserInfo().getRegion();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(mLayoutInflater.inflate(R.layout.area_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            //没有更多, 显示为是否已经选择了
            viewHolder.areaMore.setVisibility(View.GONE);
            final String province = provinces.get(position);
            viewHolder.areaName.setText(province);
            // Same substring rule as the top level: the row is marked if the saved region contains
            // this name.
            if (TextUtils.isEmpty(currentRegion) || !currentRegion.contains(province)) {
                viewHolder.areaSelect.setVisibility(View.GONE);
            } else {
                viewHolder.areaSelect.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRegionSelected(province, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }
}
