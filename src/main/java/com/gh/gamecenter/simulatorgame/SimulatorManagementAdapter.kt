/*
 * Binds each SimulatorEntity row to its name and an install button. The button's label, colour and
 * click action depend on whether the simulator's package is installed and whether the server's apk
 * version is higher than the installed one. Both the install and update actions open the
 * SimulatorDownloadManager dialog with the SIMULATOR_MANAGE entry location. Rows come from
 * BaseListAdapter's dataList.
 */
package com.gh.gamecenter.simulatorgame

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.g00fy2.versioncompare.Version
import com.gh.common.simulator.SimulatorDownloadManager
import com.gh.common.util.PackageUtils
import com.gh.common.util.getColorById
import com.gh.gamecenter.adapter.viewholder.SimulatorManagementViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.entity.SimulatorEntity
import com.ghyx.game.R

class SimulatorManagementAdapter(context: Context) : BaseListAdapter<SimulatorEntity>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * viewType is ignored; every row uses the simulator_item layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): SimulatorManagementViewHolder {
        val itemView = mLayoutInflater.inflate(R.layout.simulator_item, parent, false)
        return SimulatorManagementViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SimulatorManagementViewHolder) {
            // The adapter reads dataList directly, so the item count and the bound rows always
            // come from the same list.
            val entity = dataList[position]
            val button = holder.simulatorInstallBtn
            holder.simulatorName.text = entity.name
            val apk = entity.apk
            if (PackageUtils.isInstalled(mContext, apk?.packageName)) {
                val v = PackageUtils.getInstalledVersionName(apk?.packageName)
                val version = Version(apk?.version)
                // hasUpdate is true only when the server version is higher than the installed
                // versionName; for example, server 1.2.0 against installed 1.1.5 gives "更新", while
                // equal versions give "已安装".
                val hasUpdate = version.isHigherThan(v)

                button.text = if (hasUpdate) "更新" else "已安装"
                button.setTextColor(if (hasUpdate) getColorById(R.color.theme) else getColorById(R.color.text_999999))
                // An installed, current simulator shows a grey "已安装" label, and this binding sets
                // no click listener for it.
                if (hasUpdate) {
                    button.setOnClickListener {
                        val downloadManager = SimulatorDownloadManager.getInstance()
                        downloadManager.show(button.context, entity, SimulatorDownloadManager.EntryLocation.SIMULATOR_MANAGE)
                    }
                }
            } else {
                // A package that is not installed gets a theme-coloured "安装" label that opens the
                // download dialog when tapped.
                button.text = "安装"
                button.setTextColor(getColorById(R.color.theme))
                button.setOnClickListener {
                    val downloadManager = SimulatorDownloadManager.getInstance()
                    downloadManager.show(mContext, entity, SimulatorDownloadManager.EntryLocation.SIMULATOR_MANAGE)
                }
            }
        }
    }
}
