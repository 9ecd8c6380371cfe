/*
 * Builds the country and region list from a JSON asset parsed with Gson, mixing section title rows
 * with selectable rows. Loading runs in the constructor, so items are present before the adapter
 * is attached. Each entity's name decides the view type, and the view type decides which holder is
 * created and how onBindViewHolder fills it. Taps on a selectable row report its name and city
 * list to the listener.
 */
package com.fenrovio.assistant.fragment.user.region;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.adapter.viewholder.AreaViewHolder;
import com.gh.gamecenter.entity.LocalEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;

public class RegionListAdapter extends BaseRecyclerAdapter {

    /**
     * Returned for rows named by either group title; 0 means a selectable area row.
     */
    private static final int VIEW_TYPE_TITLE = 1;
    public RegionSelectListener listener;
    private List<LocalEntity> entities;
    /**
     * The user's saved region, read once at construction and compared by substring when binding.
     */
    private String region;

    public RegionListAdapter(Context context, RegionSelectListener listener) {
        super(context);
        this.listener = listener;
        entities = new ArrayList<>();
        region = UserManager.getInstance().getUserInfo().getRegion();
        loadRegions();
    }

    /**
     * Lines are joined without separators, which does not change the JSON. On an IOException the
     * stack trace is printed and any text read so far is kept. If nothing was read, no parse is
     * attempted and the list stays empty.
     */
    private void loadRegions() {
        String resultJson = "";
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(mContext.getAssets().open("LocList.txt"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String temp = "";
            while ((temp = bufferedReader.readLine()) != null) {
                resultJson += temp;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(resultJson)) {
            Type type = new TypeToken<List<LocalEntity>>() {
            }.getType();
            Gson gson = new Gson();
            List<LocalEntity> localEntities = gson.fromJson(resultJson, type);
            // Called once on a fresh list, so entities holds the file's entries in file order.
            entities.addAll(localEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the name is checked, so any entry whose name equals a title also renders as a
        // title.
        String name = entities.get(position).getName();
        if ("国内".equals(name) || "国外".equals(name)) {
            return VIEW_TYPE_TITLE;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocalEntity entity = entities.get(position);
        String name = entity.getName();

        if (holder instanceof AreaViewHolder) {
            final List<String> cityList = entity.getCity();
            AreaViewHolder areaViewHolder = (AreaViewHolder) holder;
            // An entry with cities is a drill-down. It shows the more arrow and never the check
            // mark, even when it matches the saved region.
            if (cityList != null && cityList.size() > 0) {
                areaViewHolder.areaMore.setVisibility(View.VISIBLE);
                areaViewHolder.areaSelect.setVisibility(View.GONE);
            } else {
                areaViewHolder.areaMore.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(region) && region.contains(name)) {
                    areaViewHolder.areaSelect.setVisibility(View.VISIBLE);
                } else {
                    areaViewHolder.areaSelect.setVisibility(View.GONE);
                }
            }
            areaViewHolder.areaName.setText(name);
            // The click passes the city list unchanged, whether it is null, empty or filled.
            areaViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRegionSelected(name, cityList);
                }
            });
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).titleView.setText(name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets a title holder.
        if (viewType == 0) {
            return new AreaViewHolder(mLayoutInflater.inflate(R.layout.area_item, parent, false));
        }
        return new TitleViewHolder(mLayoutInflater.inflate(R.layout.area_title_item, parent, false));
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        private TitleViewHolder(View itemView) {
            super(itemView);
            // The root view of the title layout must be a TextView, or this cast throws.
            titleView = (TextView) itemView;
        }
    }
}
