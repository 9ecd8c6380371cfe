/*
 * Lists games passed in the fragment arguments and keeps the download state of each row current.
 * onCreate copies the games, maps a string key for each game to its list position, and seeds each
 * game's entryMap from DownloadManager; onViewCreated puts SkipGameAdapter over the same list.
 * While the fragment is resumed, downloadListener writes matching downloads into entryMap and
 * refreshes their rows. EBDownloadStatus delete events remove an entry, and EBPackage install or
 * uninstall events redraw the whole list. The toolbar navigation and the adapter callback both
 * finish the activity.
 */
package com.gh.gamecenter.home.skip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.TrackUtils
import com.gh.download.DownloadManager
import com.gh.gamecenter.databinding.FragmentPackageSkipBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GameSkipFragment : BaseFragment<Any?>() {

    private lateinit var mBinding: FragmentPackageSkipBinding
    lateinit var mAdapter: SkipGameAdapter

    var games = arrayListOf<GameEntity>()
    var packageIndexMap = HashMap<String, Int>()

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getInflatedLayout(): View {
        mBinding = FragmentPackageSkipBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing list gives an empty list, so there are no rows and no keys.
        games = arguments?.getParcelableArrayList(GameEntity::class.java.name) ?: arrayListOf()
        // The map is cleared so its keys cover only the games just read.
        packageIndexMap.clear()
        for ((index, item) in games.withIndex()) {
            indexGame(item, index)
        }

        mBinding.normalToolbar.setNavigationOnClickListener {
            // The exit event is tracked before the activity is closed.
            TrackUtils.trackEvent("external_show", "进入首页", "", "")

            requireActivity().finish()
        }
    }

    /**
     * 增加索引 以便通过包名进行寻找
     */
    private fun indexGame(entity: GameEntity, index: Int) {
        val packageName = StringBuilder()
        entity.apk.forEach {
            packageName.append(it.packageName)
        }
        packageName.append(entity.simulator?.apk?.packageName)
        // The key joins every apk package name, the simulator apk package name, the position and
        // the game id; for example, apks com.a and com.b, simulator com.s, index 2 and id g1 give
        // com.acom.bcom.s2g1.
        packageIndexMap["$packageName$index${entity.id}"] = index
        entity.gameLocation = GameEntity.GameLocation.INDEX
        // Each row starts with the downloads DownloadManager already groups under the game's name.
        entity.entryMap = DownloadManager.getInstance(requireContext()).getDownloadGroup(entity.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        if ("delete" == status.status) {
            // Matching is by substring: a key matches when it contains both the event's package
            // name and game id, so one event can update several rows.
            for (apk in packageIndexMap.keys) {
                if (apk.contains(status.packageName)) {
                    if (apk.contains(status.gameId)) {
                        val index = packageIndexMap[apk]
                        // The bounds check skips any position past the current list.
                        if (index != null && index < games.size) {
                            // entryMap is keyed by platform, so only that platform's download is
                            // dropped.
                            games[index].entryMap.remove(status.platform)
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            // An install or uninstall can affect any row, so every row is rebound.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()

        // This pairs with onResume so the observer is registered only while the fragment is
        // resumed.
        DownloadManager.getInstance(requireContext()).removeObserver(downloadListener)
    }

    override fun onResume() {
        super.onResume()

        DownloadManager.getInstance(requireContext()).addObserver(downloadListener)
    }

    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            for (item in packageIndexMap.keys) {
                if (item.contains(downloadEntity.packageName)) {
                    if (item.contains(downloadEntity.gameId)) {
                        val index = packageIndexMap[item]
                        if (index != null && index < games.size) {
                            // This adds or replaces the entry for this platform and rebinds only
                            // that row.
                            games[index].entryMap[downloadEntity.platform] = downloadEntity
                            mAdapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.listRv.apply {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false

            val context = requireContext()
            layoutManager = LinearLayoutManager(context)
            // The adapter shares the games list, so entryMap changes show when a row is next
            // bound.
            mAdapter = SkipGameAdapter(context, games) { requireActivity().finish() }
            adapter = mAdapter
        }
    }
}
