/*
 * Holds the category, sort and size filter for the category game list and builds each page request
 * from them. provideDataSingle sends the category id, a sort string and a size query for every
 * page, and list results are forwarded unchanged to the result LiveData. updateCategory and
 * updateFilter set categoryChanged to true only when a value actually differs.
 */
package com.gh.gamecenter.category

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.common.util.UrlFilterUtils
import com.gh.common.view.ConfigFilterView
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

class NewCategoryListViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {

    var title = ""
    var sourceType = ""
    val categoryChanged = MutableLiveData<Boolean>()
    var category = CategoryEntity()
    private var sortType = ConfigFilterView.SortType.RECOMMENDED
    private var sortSize = SubjectSettingEntity.Size()

    override fun provideDataSingle(page: Int): Single<List<GameEntity>> {
        return RetrofitManager.getInstance(this.getApplication())
                .sensitiveApi
                .getGamesInCategory(category.id, sortParam(), sizeFilterParams(), page)
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            mResultLiveData.value = it
        }
    }

    fun updateCategory(category: CategoryEntity) {
        // The check uses CategoryEntity's equals, so selecting an equal category again emits
        // nothing.
        if (this.category != category) {
            this.category = category
            categoryChanged.value = true
        }
    }

    fun updateFilter(size: SubjectSettingEntity.Size? = null, sortType: ConfigFilterView.SortType? = null) {
        // A non-null size that differs from the stored one takes precedence, and sortType is then
        // ignored for that call; sortType is applied only when size is null or unchanged.
        if (size != null && size != sortSize) {
            sortSize = size
            categoryChanged.value = true
        } else if (sortType != null && sortType != this.sortType) {
            this.sortType = sortType
            categoryChanged.value = true
        }
    }

    private fun sizeFilterParams(): String {
        return UrlFilterUtils.getFilterQuery("min_size", sortSize.min.toString(),
                "max_size", sortSize.max.toString())
    }

    fun sortParam(): String {
        // RECOMMENDED maps to "download:-1" and every other sort type maps to "publish:-1"; the
        // list adapter compares against the first string to choose its sort label.
        return if (sortType == ConfigFilterView.SortType.RECOMMENDED) "download:-1" else "publish:-1"
    }
}
