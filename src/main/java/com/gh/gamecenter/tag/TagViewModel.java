/*
 * Holds the filter state for one tag's game list (selected tag, size range, sort order) and loads
 * its pages. loadTag fetches the tags, selects the one whose name matches and publishes the list.
 * selectTag and updateFilter post true to refreshLiveData only when a value actually changes,
 * leaving the reload to its observer. provideDataSingle builds each page request from the current
 * state, and mergeResultLiveData numbers the loaded games before publishing them.
 */
package com.gh.gamecenter.tag;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.MapUtils;
import com.gh.common.view.ConfigFilterView;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectSettingEntity;
import com.gh.gamecenter.entity.TagEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TagViewModel extends ListViewModel2<GameEntity, GameEntity> {
    private final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> errorLiveData = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<TagEntity>> tagListLiveData = new MutableLiveData<>();
    /**
     * Replaced as a whole by setExposureSources; the adapter copies its entries into every
     * exposure event it builds.
     */
    private ArrayList<ExposureSource> exposureSources = new ArrayList<>();
    private ConfigFilterView.SortType sortType = ConfigFilterView.SortType.RECOMMENDED;
    private SubjectSettingEntity.Size sizeFilter = new SubjectSettingEntity.Size();
    /**
     * Starts as an empty TagEntity rather than null, so the adapter can read its name before
     * loadTag finishes.
     */
    private TagEntity selectedTag = new TagEntity();

    public TagViewModel(Application application) {
        super(application);
    }

    /**
     * Sends the selected tag id and both size bounds as strings, so a size change alters the query
     * for every following page.
     */
    private final String buildFilterParams() {
        return MapUtils.buildParams(
                "tag_id", selectedTag.getId(),
                "min_size", String.valueOf(sizeFilter.getMin()),
                "max_size", String.valueOf(sizeFilter.getMax())
        );
    }

    private final String getSortType() {
        // Recommended maps to the download key; every other sort type falls through to publish.
        if (sortType == ConfigFilterView.SortType.RECOMMENDED) {
            return "download:-1";
        }

        return "publish:-1";
    }

    public final void selectTag(TagEntity tagEntity) {
        // Reselecting an equal tag is ignored, so no refresh is posted for it.
        if (!Intrinsics.areEqual(selectedTag, tagEntity)) {
            selectedTag = tagEntity;
            refreshLiveData.postValue(true);
        }
    }

    public final ArrayList<ExposureSource> getExposureSources() {
        return exposureSources;
    }

    public final MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public final MutableLiveData<Boolean> getErrorLiveData() {
        return errorLiveData;
    }

    public final TagEntity getSelectedTag() {
        return selectedTag;
    }

    public final String getSortLabel() {
        return sortType == ConfigFilterView.SortType.RECOMMENDED ? "推荐" : "最新";
    }

    public final MutableLiveData<ArrayList<TagEntity>> getTagListLiveData() {
        return tagListLiveData;
    }

    @SuppressLint("CheckResult")
    public final void loadTag(String tagName) {
        RetrofitManager.getInstance(getApplication()).getSensitiveApi().getGameTags(MapUtils.buildParams("tag", tagName))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<ArrayList<TagEntity>>() {
            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                // Runs the base failure handling first, then posts true so the screen can show its
                // error state.
                errorLiveData.postValue(true);
            }

            @Override
            public void onSuccess(ArrayList<TagEntity> data) {
                // When no tag name matches, an empty TagEntity is selected; the selection is made
                // before the tag list is posted.
                TagEntity tagToSelect = new TagEntity();
                for (TagEntity tagEntity : data) {
                    if (Intrinsics.areEqual(tagEntity.getName(), tagName)) {
                        tagToSelect = tagEntity;
                        break;
                    }
                }
                selectTag(tagToSelect);
                tagListLiveData.postValue(data);
            }
        });
    }

    public final void setExposureSources(ArrayList<ExposureSource> exposureSources) {
        this.exposureSources = exposureSources;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<GameEntity>>() {
            @Override
            public void onChanged(List<GameEntity> gameEntities) {
                // Sequence numbers are assigned before the list is published, so rows already
                // carry them when bound.
                DownloadExposureHelper.assignSequence(gameEntities);
                mResultLiveData.postValue(gameEntities);
            }
        });
    }

    @Override
    public Single<List<GameEntity>> provideDataSingle(int page) {
        // Sort and filter are read at call time, so each page follows the state current when it is
        // requested.
        return RetrofitManager.getInstance(getApplication()).getSensitiveApi().getTagGames(buildFilterParams(), getSortType(), page);
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return null;
    }

    public final void updateFilter(SubjectSettingEntity.Size size, ConfigFilterView.SortType sort) {
        // Only one change applies per call: if the size differs, a new sort passed in the same
        // call is ignored; with an equal or null size, a different sort is applied instead.
        if (size != null && !Intrinsics.areEqual(size, sizeFilter)) {
            sizeFilter = size;
            refreshLiveData.postValue(true);
        } else if (sort != null && sort != sortType) {
            sortType = sort;
            refreshLiveData.postValue(true);
        }
    }
}
