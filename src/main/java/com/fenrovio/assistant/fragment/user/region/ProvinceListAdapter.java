/*
 * Shows a flat list of province names as rows, marks the one matching the user's saved region and
 * reports taps to a RegionSelectListener. The province list comes from the caller, and the saved
 * region is read once from UserManager when the adapter is built. Later changes to either show
 * only after a new adapter is created.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.adapter.viewholder.AreaViewHolder;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;

class ProvinceListAdapter extends BaseRecyclerAdapter {

    public RegionSelectListener listener;
    private List<String> provinces;
    private String region;

    ProvinceListAdapter(Context context, List<String> provinces, RegionSelectListener listener) {
        super(context);
        this.listener = listener;
        this.provinces = provinces;
        region = UserManager.getInstance().getUserInfo().getRegion();
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AreaViewHolder) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            areaViewHolder.areaMore.setVisibility(View.GONE);
            final String province = provinces.get(position);
            areaViewHolder.areaName.setText(province);
            // This is a substring test, not an exact match: any saved region text that contains
            // the province name shows the check mark. An empty region shows none.
            if (!TextUtils.isEmpty(region) && region.contains(province)) {
                areaViewHolder.areaSelect.setVisibility(View.VISIBLE);
            } else {
                areaViewHolder.areaSelect.setVisibility(View.GONE);
            }
            areaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Province rows have no sub-list here, so null is passed as the city list.
                    listener.onRegionSelected(province, null);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(mLayoutInflater.inflate(R.layout.area_item, parent, false));
    }
}
