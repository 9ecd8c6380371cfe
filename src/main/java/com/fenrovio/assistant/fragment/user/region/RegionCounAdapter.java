package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.adapter.viewholder.AreaViewHolder;
import com.gh.gamecenter.entity.LocalEntity;
import com.gh.gamecenter.manager.UserManager;
import com.ghyx.game.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level region list read from the LocList.txt asset. Entries named "国内" or "国外" are section
 * headers and cannot be clicked.
 */
public class RegionCounAdapter extends BaseRecyclerAdapter {

    private List<LocalEntity> areas;
    private OnRegionSelectListener listener;
    private String currentRegion;

    public RegionCounAdapter(Context context, OnRegionSelectListener listener) {
        super(context);
        this.listener = listener;
        areas = new ArrayList<>();
        // The current region is read once, so marks stay stale until a new adapter is made.
        currentRegion = UserManager.getInstance().getUserInfo().getRegion();
        loadAreas();
    }

    private void loadAreas() {
        String arealist = "";
        try {
            // Lines are joined with no separator, so the JSON must not rely on line breaks. On an
            // IOException the text read so far is still parsed.
            InputStreamReader inputReader = new InputStreamReader(mContext.getAssets().open("LocList.txt"));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                arealist += line;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty or missing file leaves the list empty without attempting a parse.
        if (!TextUtils.isEmpty(arealist)) {
            Type type = new TypeToken<List<LocalEntity>>(){}.getType();
            List<LocalEntity> regions = new Gson().fromJson(arealist, type);
            areas.addAll(regions);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        LocalEntity region = areas.get(position);
        String name = region.getName();
        if ("国内".equals(name) || "国外".equals(name)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new AreaViewHolder(mLayoutInflater.inflate(R.layout.area_item, parent, false));
        } else {
            return new AreaTitleViewHolder(mLayoutInflater.inflate(R.layout.area_title_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalEntity region = areas.get(position);
        final String name = region.getName();
        if (holder instanceof AreaViewHolder) {
            final List<String> cities = region.getCity();
            AreaViewHolder viewHolder = (AreaViewHolder) holder;
            // Entries with cities open the next level and never show a selected mark.
            if (cities != null && cities.size() > 0) {
                //有更多
                viewHolder.areaMore.setVisibility(View.VISIBLE);
                viewHolder.areaSelect.setVisibility(View.GONE);
            } else {
                //没有更多，显示为是否已经选择了
                viewHolder.areaMore.setVisibility(View.GONE);
                // Uses a substring match, so a saved "province city" string marks both its
                // province and its city. A name that is contained in another name is also marked.
                if (TextUtils.isEmpty(currentRegion) || !currentRegion.contains(name)) {
                    viewHolder.areaSelect.setVisibility(View.GONE);
                } else {
                    viewHolder.areaSelect.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.areaName.setText(name);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRegionSelected(name, cities);
                }
            });
        } else if (holder instanceof AreaTitleViewHolder) {
            AreaTitleViewHolder viewHolder = (AreaTitleViewHolder) holder;
            viewHolder.titleView.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        return areas.size();
    }

    private class AreaTitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        private AreaTitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view;
        }
    }
}
