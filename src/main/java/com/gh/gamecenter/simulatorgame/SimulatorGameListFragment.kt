/*
 * Paged list of games for one simulator type, taken from the "simulator" argument, using one
 * lazily built adapter and a view model keyed by that type. While the fragment is resumed, a
 * download observer maps each download change to rows through the view model's positionMap,
 * updates those games' entries and redraws the rows. Install and uninstall events redraw the whole
 * list. An empty load asks the parent SimulatorGameFragment to refresh, and a raised isSelectAll
 * flag forces a reload on resume.
 */
package com.gh.gamecenter.simulatorgame

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.game.GameAndPosition
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DataWatcher
import com.fenvifen.download.DownloadEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimulatorGameListFragment : ListFragment() {

    private lateinit var mSimulatorEntity: SimulatorEntity

    /**
     * Each read goes through ViewModelProviders, which returns the same instance for this
     * fragment. The read needs mSimulatorEntity, so arguments must be present before it is used.
     */
    override val viewModel: SimulatorGameListViewModel
        get() = ViewModelProviders.of(this, SimulatorGameListViewModel.Factory(HaloApp.getInstance().application, mSimulatorEntity.type)).get(SimulatorGameListViewModel::class.java)

    override val listAdapter: ListAdapter
        get() = ensureAdapter()

    private var adapter: SimulatorGameListAdapter? = null

    private val dataWatcher = object : DataWatcher() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val gameAndPositions = findGamesByPackage(downloadEntity.packageName)
            for (gameAndPosition in gameAndPositions) {
                val tempGame = gameAndPosition.entity
                if (tempGame != null) {
                    // The entry is stored only when the game's name matches the download's name,
                    // but the row is redrawn either way.
                    if (tempGame!!.name == downloadEntity.name) {
                        tempGame!!.entryMap.put(downloadEntity.platform, downloadEntity)
                    }
                }

                if (adapter != null) {
                    adapter!!.notifyItemChanged(gameAndPosition.position)
                }
            }
        }
    }

    override val itemDecoration: Nothing?
        get() = null

    /**
     * Keys are package names joined with a row index, so contains is a substring match: package
     * "p" matches every key that holds "p". Positions start at 1, hence entityList[position - 1].
     */
    private fun findGamesByPackage(pkg: String): List<GameAndPosition> {
        val gameList = ArrayList<GameAndPosition>()
        val positionMap = (mListViewModel as SimulatorGameListViewModel).positionMap
        for (item in positionMap.keys) {
            if (item.contains(pkg)) {
                val position = positionMap[item]!!
                val game = adapter?.entityList?.get(position - 1)
                game?.let { gameList.add(GameAndPosition(it, position)) }
            }
        }
        return gameList
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            adapter?.notifyDataSetChanged()
        }
    }

    fun refreshAdapter() {
        adapter?.exitEditMode()
    }

    override fun onResume() {
        super.onResume()

        DownloadManager.getInstance(context).addObserver(dataWatcher)

        // An adapter callback sets this flag. The list reloads first and the flag is then cleared,
        // so one raise causes one reload.
        if (adapter != null && adapter!!.isSelectAll) {
            onRefresh()
            adapter!!.isSelectAll = false
        }
    }

    override fun onPause() {
        super.onPause()

        DownloadManager.getInstance(context).removeObserver(dataWatcher)
    }

    protected override fun onDataLoaded(data: List<*>?) {
        super.onDataLoaded(data)
        // The cast throws if the parent fragment is not a SimulatorGameFragment.
        if (data == null || data.isEmpty()) {
            val parent = parentFragment as SimulatorGameFragment
            parent.refresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The entity is set before super.onCreate so the viewModel getter can use it. With no
        // arguments at all, it stays unset.
        val arguments = arguments
        if (arguments != null) {
            val simulatorEntity = arguments.getParcelable<SimulatorEntity>("simulator")
            if (simulatorEntity != null) {
                this.mSimulatorEntity = simulatorEntity
            } else {
                this.mSimulatorEntity = SimulatorEntity()
            }
        }
        super.onCreate(savedInstanceState)
    }

    protected fun ensureAdapter(): SimulatorGameListAdapter {
        val adapter = adapter
        return adapter ?: SimulatorGameListAdapter(requireContext(), mSimulatorEntity, this).also {
            this.adapter = it
        }
    }
}
