/*
 * Supplies the management list. Every page request returns the full simulator list from the API,
 * since the page number is ignored and no observable source is given. mergeResultLiveData
 * publishes each list update again, keeping only entities with active set; for example, three
 * simulators with one inactive yield two rows.
 */
package com.gh.gamecenter.simulatorgame

import android.app.Application
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import io.reactivex.Observable
import io.reactivex.Single

class SimulatorManagementViewModel(application: Application): ListViewModel2<SimulatorEntity, SimulatorEntity>(application) {

    private val api: ApiService

    init {
        api = RetrofitManager.getInstance(getApplication()).api
    }

    override fun provideDataSingle(page: Int): Single<List<SimulatorEntity>> {
        return api.simulators
    }

    override fun provideDataObservable(page: Int): Observable<List<SimulatorEntity>>? {
        return null
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            val filteredList = arrayListOf<SimulatorEntity>()
            it.forEach { entity ->
                if (entity.active) {
                    filteredList.add(entity)
                }
            }

            mResultLiveData.setValue(filteredList)
        }
    }
}
