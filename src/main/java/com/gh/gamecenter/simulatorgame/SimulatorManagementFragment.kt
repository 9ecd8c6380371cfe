/*
 * Shows the simulator management list. The fragment lazily creates one adapter, gets its view
 * model from the fragment-scoped provider, and spaces the rows with an item decoration. When an
 * install or uninstall package event arrives, it redraws every row so that installed state and
 * button labels are worked out again. It also reads an optional "simulator" parcelable argument
 * before super.onCreate runs.
 */
package com.gh.gamecenter.simulatorgame

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.common.view.SpacingItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.eventbus.EBPackage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimulatorManagementFragment: ListFragment<SimulatorEntity, SimulatorManagementViewModel>() {

    private var simulatorAdapter: SimulatorManagementAdapter? = null

    private var simulatorEntity: SimulatorEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            // If arguments exist but hold no "simulator" entry, a default SimulatorEntity is used;
            // without arguments the field stays null.
            simulatorEntity = arguments!!.getParcelable("simulator") ?: SimulatorEntity()
        }
        super.onCreate(savedInstanceState)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(true, false, false, false, 0, dpToPx(8f), 0, 0)
    }

    /**
     * The provider returns the same fragment-scoped instance for as long as the fragment lives.
     */
    override fun createViewModel(): SimulatorManagementViewModel =
        ViewModelProviders.of(this, null).get(SimulatorManagementViewModel::class.java)

    /**
     * Creating the adapter lazily means getAdapter and the event handler share this one instance.
     */
    protected fun getSimulatorAdapter(): SimulatorManagementAdapter {
        if (simulatorAdapter == null) {
            simulatorAdapter = SimulatorManagementAdapter(requireContext())
        }
        return simulatorAdapter!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Only install and uninstall events refresh the list, because rebinding asks PackageUtils
        // again for installed state and version; before the adapter exists, the event is ignored.
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            simulatorAdapter?.notifyDataSetChanged()
        }
    }

    override fun getAdapter(): SimulatorManagementAdapter {
        return getSimulatorAdapter()
    }
}
