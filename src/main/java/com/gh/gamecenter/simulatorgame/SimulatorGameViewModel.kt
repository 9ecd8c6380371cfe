/*
 * Fetches the simulator list and the device's supported simulator types together, then publishes
 * to resultLiveData only the simulators whose type the device supports. loadSimulators first
 * resets the three cached fields, then runs both requests on an IO thread and handles results on
 * the main thread. Each emitted list goes into a field chosen by the runtime type of its first
 * element. On completion the simulators are filtered against the types. On error the list cleared
 * at the start is published.
 */
package com.gh.gamecenter.simulatorgame

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenrovio.assistant.HaloApp
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SimulatorGameViewModel(application: Application) : AndroidViewModel(application) {

    private val api: ApiService
    private var simulators: List<SimulatorEntity>? = null
    private var deviceSimulatorTypes: List<String>? = null
    private var filteredSimulators = arrayListOf<SimulatorEntity>()

    val resultLiveData = MutableLiveData<List<SimulatorEntity>>()

    init {
        api = RetrofitManager.getInstance(getApplication()).api
    }

    @SuppressLint("CheckResult")
    fun loadSimulators() {
        // Resetting here keeps a reload from mixing results of an earlier call into this one.
        deviceSimulatorTypes = null
        simulators = null
        filteredSimulators.clear()
        val simulatorsSingle = api.simulators
        val typesSingle = api.getDeviceSimulatorTypes(HaloApp.getInstance().appDeviceId)

        // merge emits each source's list as soon as it arrives, in whichever order the two
        // requests finish, so the consumer tells them apart by content rather than order.
        Single.merge<List<Any>>(simulatorsSingle, typesSingle)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Each emitted list is either the simulators or the device's supported types
                    if (it.isNotEmpty()) {
                        // An empty list is skipped and its field stays null, so completion then
                        // publishes an empty list; for example an empty types response hides every
                        // simulator.
                        val item = it[0]
                        if (item is SimulatorEntity) {
                            simulators = it as List<SimulatorEntity>
                        } else if (item is String) {
                            deviceSimulatorTypes = it as List<String>
                        }
                    }
                }, Consumer {
                    // Because filteredSimulators was cleared before the requests, a failed request
                    // publishes an empty list.
                    resultLiveData.setValue(filteredSimulators)
                }, Action {
                    // With simulators of types A, A and B and device types [A], only the two A
                    // simulators are added.
                    if (simulators != null && deviceSimulatorTypes != null) {
                        simulators?.forEach {
                            if (deviceSimulatorTypes!!.contains(it.type)) {
                                filteredSimulators.add(it)
                            }
                        }
                    }

                    resultLiveData.setValue(filteredSimulators)
                })
    }
}
