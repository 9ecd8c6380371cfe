/*
 * Holds the tag-page state: the selected tag, a size range and a sort order. It builds each game
 * page request from these values. Any change to them sets tagChangedLiveData to true, and
 * observers watch that to reload. loadRelatedTags fetches the tag strip, selects the tag whose
 * name was asked for, and then publishes the list. Game pages move unchanged from mListLiveData to
 * mResultLiveData.
 */
package com.gh.gamecenter.tag

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.UrlFilterUtils
import com.gh.common.view.ConfigFilterView
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.entity.TagEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TagsListViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    /**
     * Only ever set to true, so it marks that something changed rather than holding a state.
     */
    val tagChangedLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Boolean>()
    val tagsLiveData = MutableLiveData<ArrayList<TagEntity>>()

    var exposureSources = arrayListOf<ExposureSource>()

    private var sortType = ConfigFilterView.SortType.RECOMMENDED
    private var sizeFilter = SubjectSettingEntity.Size()
    /**
     * Only selectTag can change it. Both adapters read it to label requests and to highlight
     * chips.
     */
    var tag = TagEntity()
        private set

    /**
     * Returns null because pages come from provideDataSingle.
     */
    override fun provideDataObservable(offset: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun provideDataSingle(offset: Int): Single<List<GameEntity>> {
        // The tag, size range and sort are read again for each page, so a page requested after a
        // change uses the new values.
        val url = buildTagFilterUrl()
        val sort = sortParam
        return RetrofitManager.getInstance(getApplication()).sensitiveApi.getGamesWithSpecificTag(url, sort, offset)
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.value = it }
    }

    fun selectTag(tagEntity: TagEntity) {
        // Selecting a tag equal to the current one posts nothing, so no reload is triggered.
        if (tag != tagEntity) {
            tag = tagEntity
            tagChangedLiveData.value = true
        }
    }

    fun updateFilter(size: SubjectSettingEntity.Size? = null, sortType: ConfigFilterView.SortType? = null) {
        // Only the first branch that matches runs. If one call changes both the size and the sort,
        // only the size is stored.
        when {
            size != null && size != sizeFilter -> {
                sizeFilter = size
                tagChangedLiveData.value = true
            }
            sortType != null && sortType != this.sortType -> {
                this.sortType = sortType
                tagChangedLiveData.value = true
            }
        }
    }

    /**
     * Any sort other than RECOMMENDED gets the second label.
     */
    fun getSortTypeName() = if (sortType == ConfigFilterView.SortType.RECOMMENDED) "推荐" else "最新"

    private fun buildTagFilterUrl(): String {
        // The size bounds are sent as strings. For example, a range of 0 to 100 sends "0" and
        // "100".
        return UrlFilterUtils.getFilterQuery(
            "tag_id", tag.id,
            "min_size", sizeFilter.min.toString(),
            "max_size", sizeFilter.max.toString()
        )
    }

    private val sortParam: String
        get() = when (sortType) {
            ConfigFilterView.SortType.RECOMMENDED -> "download:-1"
            else -> "publish:-1"
        }

    @SuppressLint("CheckResult")
    fun loadRelatedTags(tagName: String) {
        // The response is delivered on the main thread, which lets the callbacks set LiveData
        // values directly.
        RetrofitManager.getInstance(getApplication()).sensitiveApi.getRelatedTags(UrlFilterUtils.getFilterQuery("tag", tagName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ArrayList<TagEntity>>() {
                    override fun onSuccess(data: ArrayList<TagEntity>) {
                        // When no returned tag has the requested name, a blank TagEntity is
                        // selected instead.
                        val tagEntity = data.find { it.name == tagName } ?: TagEntity()
                        selectTag(tagEntity)
                        // The tag is selected before the list is published, so chips drawn from
                        // this list already see the new selection.
                        tagsLiveData.value = data
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        errorLiveData.value = true
                    }
                })
    }

}
