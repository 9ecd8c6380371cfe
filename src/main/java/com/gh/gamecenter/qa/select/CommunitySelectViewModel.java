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
    private final void appendGameItems(ArrayList<CommunitySelectItem> arrayList, List<CommunitySelectEntity> list, String str) {
        // The list must already end with a row, normally the header. A header has no leftData, so
        // the first entry starts a new row. Example: entries a, b, c after a header give rows [a,
        // b] and [c, null].
        for (CommunitySelectEntity communitySelectEntity : list) {
            Object obj = arrayList.get(arrayList.size() - 1);
            CommunitySelectItem communitySelectItem = (CommunitySelectItem) obj;
            if (communitySelectItem.getLeftData() == null || communitySelectItem.getRightData() != null) {
                arrayList.add(new CommunitySelectItem(str, communitySelectEntity, null, 4, null));
            } else if (communitySelectItem.getRightData() == null) {
                communitySelectItem.setRightData(communitySelectEntity);
            } else {
                arrayList.add(new CommunitySelectItem(str, communitySelectEntity, null, 4, null));
            }
        }
    }

    /**
     * Turns the pages into header rows and two-entry rows. The installed group comes first, then
     * each category in the order first seen.
     */
    public final void buildSelectItems(List<CommunitySelectOpenEntity> list) {
        ArrayList<CommunitySelectEntity> arrayList = new ArrayList<>();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (CommunitySelectOpenEntity openEntity : list) {
            // An entry whose game or related game is installed also stays in its category, so it
            // appears twice.
            List<CommunitySelectEntity> list2 = openEntity.getList();
            for (CommunitySelectEntity entity : list2) {
                // Games that are installed, or have an installed related game, also go into the first group
                boolean installed = true;
                if (PackagesManager.findInstalledById(entity.getGame().getId()) == null) {
                    Iterator<String> it = entity.getGame().getRelation().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            installed = false;
                            break;
                        } else if (PackagesManager.findInstalledById(it.next()) != null) {
                            break;
                        }
                    }
                    if (installed) {
                        arrayList.add(entity);
                    }
                } else {
                    arrayList.add(entity);
                }
                // Open entities that share a category name are merged into one group.
                List list3 = (List) linkedHashMap.get(openEntity.getCategoryName());
                if (list3 != null) {
                    list3.add(entity);
                } else {
                    linkedHashMap.put(openEntity.getCategoryName(), CollectionsKt.mutableListOf(new CommunitySelectEntity[]{entity}));
                }
            }
        }
        ArrayList<CommunitySelectItem> arrayList2 = new ArrayList<>();
        // The installed group and its header only appear when at least one entry matched.
        if (!arrayList.isEmpty()) {
            arrayList2.add(new CommunitySelectItem("我的游戏", null, null, 6, null));
            appendGameItems(arrayList2, arrayList, "我的游戏");
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            // Mask 6 keeps the category name with no entries, so this row is the group header.
            arrayList2.add(new CommunitySelectItem((String) entry.getKey(), null, null, 6, null));
            appendGameItems(arrayList2, (List) entry.getValue(), (String) entry.getKey());
        }
        this.mResultLiveData.postValue(arrayList2);
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<CommunitySelectOpenEntity>>() {
            @Override
            public final void onChanged(List<CommunitySelectOpenEntity> list) {
                CommunitySelectViewModel communitySelectViewModel = CommunitySelectViewModel.this;
                // Every loaded list is regrouped from scratch, so the result never holds stale
                // rows.
                communitySelectViewModel.buildSelectItems(list);
            }
        });
    }

    @Override
    public Observable<List<CommunitySelectOpenEntity>> provideDataObservable(int page) {
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        HaloApp haloApp = HaloApp.getInstance();
        String channel = haloApp.getChannel();
        // Asks for all categories, 100 entries per page, for the app's channel.
        Observable<List<CommunitySelectOpenEntity>> communitiesOpen = api.getCommunitiesOpen(channel, MapUtils.mapOf("category", "all"), page, 100);
        return communitiesOpen;
    }
}
