/*
 * Loads the opened communities and turns them into rows for the selection list. Each fetched list
 * passes through buildSelectItems. That method collects the games found installed into one leading
 * group and also groups every entity by category. Each group is laid out as a header row followed
 * by rows of two entities, and the finished rows replace the result data.
 */
package com.gh.gamecenter.qa.select;

import io.reactivex.Observable;
import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectOpenEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.manager.PackagesManager;
import com.fenrovio.assistant.HaloApp;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CommunitySelectViewModel extends ListViewModel2<CommunitySelectOpenEntity, CommunitySelectItem> {
    public CommunitySelectViewModel(Application application) {
        super(application);
    }

    // Puts the entries two to a row, filling the right slot of the last row first
    private final void appendGameItems(ArrayList<CommunitySelectItem> items, List<CommunitySelectEntity> entities, String categoryName) {
        // Trace for entities A, B and C after a header: A opens row [A, -], B fills it to [A, B],
        // and C opens [C, -].
        for (CommunitySelectEntity entity : entities) {
            // items is never empty here, because each caller adds a header row first. The header
            // has no leftData, so the first entity of a group always starts a new row.
            CommunitySelectItem lastRow = items.get(items.size() - 1);
            if (lastRow.getLeftData() == null || lastRow.getRightData() != null) {
                // Mask 4 leaves rightData null, so the new row waits for the next entity.
                items.add(new CommunitySelectItem(categoryName, entity, null, 4, null));
            } else if (lastRow.getRightData() == null) {
                lastRow.setRightData(entity);
            } else {
                items.add(new CommunitySelectItem(categoryName, entity, null, 4, null));
            }
        }
    }

    /**
     * Rebuilds all rows from scratch from one fetched list and posts them; nothing from an earlier
     * list is kept.
     */
    public final void buildSelectItems(List<CommunitySelectOpenEntity> list) {
        ArrayList<CommunitySelectEntity> installedEntities = new ArrayList<>();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (CommunitySelectOpenEntity openEntity : list) {
            List<CommunitySelectEntity> entities = openEntity.getList();
            for (CommunitySelectEntity entity : entities) {
                // Games that are installed, or have an installed related game, also go into the first group
                boolean installed = true;
                // Checks the game's own id first. Only if that id is not installed are the ids in
                // its relation list tried, stopping at the first installed one.
                if (PackagesManager.findInstalledById(entity.getGame().getId()) == null) {
                    Iterator<String> it = entity.getGame().getRelation().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            // Reached only when no related id is installed.
                            installed = false;
                            break;
                        } else if (PackagesManager.findInstalledById(it.next()) != null) {
                            break;
                        }
                    }
                    if (installed) {
                        installedEntities.add(entity);
                    }
                } else {
                    installedEntities.add(entity);
                }
                // Every entity also joins its category's group, installed or not, so an installed
                // game appears twice. Open entities that share a category name merge into one
                // group, placed where that name first appeared.
                List group = (List) linkedHashMap.get(openEntity.getCategoryName());
                if (group != null) {
                    group.add(entity);
                } else {
                    linkedHashMap.put(openEntity.getCategoryName(), CollectionsKt.mutableListOf(new CommunitySelectEntity[]{entity}));
                }
            }
        }
        ArrayList<CommunitySelectItem> items = new ArrayList<>();
        // The installed group is left out entirely when it is empty, so no header appears without
        // games.
        if (!installedEntities.isEmpty()) {
            // Mask 6 makes a header row that carries only the fixed group name.
            items.add(new CommunitySelectItem("我的游戏", null, null, 6, null));
            appendGameItems(items, installedEntities, "我的游戏");
        }
        // Categories come out in the order they were first met.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            items.add(new CommunitySelectItem((String) entry.getKey(), null, null, 6, null));
            appendGameItems(items, (List) entry.getValue(), (String) entry.getKey());
        }
        // postValue delivers the rows to observers on the main thread even when this runs on
        // another thread.
        this.mResultLiveData.postValue(items);
    }

    @Override
    protected void mergeResultLiveData() {
        // Each new fetched list triggers a full rebuild of the rows.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<CommunitySelectOpenEntity>>() {
            @Override
            public final void onChanged(List<CommunitySelectOpenEntity> list) {
                CommunitySelectViewModel communitySelectViewModel = CommunitySelectViewModel.this;
                communitySelectViewModel.buildSelectItems(list);
            }
        });
    }

    @Override
    public Observable<List<CommunitySelectOpenEntity>> provideDataObservable(int page) {
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        HaloApp haloApp = HaloApp.getInstance();
        String channel = haloApp.getChannel();
        // Asks for category all with a page size of 100, tagged with the app's channel.
        Observable<List<CommunitySelectOpenEntity>> communitiesOpen = api.getCommunitiesOpen(channel, MapUtils.mapOf("category", "all"), page, 100);
        return communitiesOpen;
    }
}
