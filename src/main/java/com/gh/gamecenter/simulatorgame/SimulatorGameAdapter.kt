/*
 * Backs the simulator game list as a RecyclerView adapter that shows a header row, then one row
 * per game, then a footer row, and that runs a manage mode for deleting games in bulk. The header
 * button moves headerState through three steps: the plain manage state, the editing state with a
 * select-all label, and the all-selected state. selectList holds one checkbox flag per game, and
 * submitData keeps it aligned by index with dataList. Single and batch deletion both go through a
 * confirm dialog and remove local files. Online they ask the server and update the Room records;
 * offline they delete the records by name. Either way they end by reloading this list or
 * refreshing the parent fragment.
 */
package com.gh.gamecenter.simulatorgame

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.simulator.SimulatorGameManager
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DualCallback
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.PackageUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.getAppColor
import com.gh.common.util.getAppDrawable
import com.gh.common.util.goneIf
import com.gh.common.util.showPopupAtLocation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.adapter.viewholder.SimulatorManagerViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.SimulatorGameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SimulatorEntity
import com.gh.gamecenter.room.AppDatabase
import com.fenrovio.assistant.HaloApp

class SimulatorGameAdapter(
    context: Context,
    val simulator: SimulatorEntity,
    val fragment: SimulatorGameListFragment
) : BaseListAdapter<GameEntity>(context) {

    /**
     * Used in bindDownloadButton, once wrapped in parentheses and once joined with the game name
     * by ":".
     */
    val typeName = "模拟器游戏"
    /**
     * Room DAO for simulator game records, taken once from the app-wide database instance and
     * shared by both delete paths.
     */
    val simulatorGameDao =
        AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao()

    /**
     * 100 shows the "管理" label and means not editing, 101 shows "全选" while editing, and 102 shows
     * "取消全选" once everything is selected; resetManageState puts it back to 100.
     */
    var headerState = 100
    var isEditing = false
    /**
     * One flag per entry of dataList, at the same index, so game row position p reads selectList[p
     * - 1].
     */
    var selectList = arrayListOf<Boolean>()
    /**
     * Assigned only when showManageOptions runs, so any code that can run earlier, such as
     * exitManageMode, must check isInitialized before touching it.
     */
    internal lateinit var popWindow: PopupWindow
    var isLoaded = false

    /*
     * first position: header view type = 102
     * last position: footer view type = 101
     * other type = 2
    */
    override fun getItemViewType(position: Int): Int {
        // With three games, itemCount is 5, so position 0 is the header, position 4 is the footer
        // and positions 1 to 3 are games.
        return when (position) {
            0 -> 102
            itemCount - 1 -> 101
            else -> 2
        }
    }

    override fun getItemCount(): Int {
        // An empty or null list gives zero rows, so neither the header nor the footer is shown
        // without games.
        return if (dataList.isNullOrEmpty()) {
            0
        } else {
            // Two extra rows, one for the header and one for the footer.
            dataList.size + 2
        }
    }

    override fun submitData(list: MutableList<GameEntity>?) {
        // Rebuilds the flags before the base class takes the list, so there is exactly one
        // unchecked flag per game; a null list leaves selectList empty.
        selectList.clear()
        list?.forEach {
            selectList.add(false)
        }
        super.submitData(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 2 is a game row, 102 the manager header, and anything else, including the
            // footer type 101, falls to the footer holder.
            2 -> GameViewHolder(SimulatorGameItemBinding.bind(mLayoutInflater.inflate(R.layout.simulator_game_item, parent, false)))
            102 -> SimulatorManagerViewHolder(mLayoutInflater.inflate(R.layout.simulator_header_view, parent, false))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SimulatorManagerViewHolder -> {
                // The label is rebuilt from headerState on every bind, and notifyDataSetChanged in
                // the click handler rebinds this header with the new label.
                holder.managerBtn.let {
                    it.text = when (headerState) {
                        101 -> "全选"
                        102 -> "取消全选"
                        else -> "管理"
                    }
                    it.setOnClickListener {
                        when (headerState) {
                            101 -> {
                                // Every flag is set before the redraw, so all visible checkboxes
                                // come out checked on rebind.
                                setAllSelected(true)
                                notifyDataSetChanged()
                                headerState = 102
                            }
                            102 -> {
                                setAllSelected(false)
                                notifyDataSetChanged()
                                headerState = 101
                            }
                            // Leaving state 100 opens the bottom manage popup and makes the
                            // checkboxes visible in every game row through isEditing.
                            100 -> {
                                isEditing = true
                                /**
                                 * 点击管理按钮后弹出管理弹窗同时显示正在被管理的游戏列表，
                                 * 通知adapter称为可勾选状态
                                 */
                                showManageOptions()
                                notifyDataSetChanged()
                                headerState = 101
                                TrackUtils2.trackEvent(
                                        "我的光环_新",
                                        "模拟器游戏",
                                        "点击${simulator.typeAlias}+管理"
                                )
                            }
                        }

                    }
                }

                holder.simulatorBtn.let { btn ->
                    if (PackageUtils.isThirdPartyInstalled(btn.context, simulator.apk?.packageName)) {
                        // 检测到模拟器已安装，判断已安装版本和线上版本逻辑
                        val versionName =
                            PackageUtils.getInstalledVersionName(simulator.apk?.packageName)
                        // A true result means the online version is newer than the installed one,
                        // for example "2.0" against an installed "1.5", which gives the update
                        // label.
                        val newVersion = com.g00fy2.versioncompare.Version(simulator.apk?.version).isHigherThan(versionName)

                        // An up-to-date install offers uninstall in grey, and a newer online
                        // version offers update in the theme colour.
                        btn.text = if (newVersion) "更新模拟器" else "卸载模拟器"
                        btn.setTextColor(getAppColor(if (newVersion) R.color.theme else R.color.text_999999))

                        // The listener is told which of the two labels is showing, and it gets the
                        // adapter too.
                        val simulatorUpdateOrUninstallClickListener = UpdateOrUninstallListener(btn, newVersion, this)
                        btn.setOnClickListener(simulatorUpdateOrUninstallClickListener)
                    } else if (simulator.active) {
                        // 模拟器已下架不显示”安装模拟器“按钮
                        btn.text = "安装模拟器"
                        btn.setTextColor(getAppColor(R.color.theme))
                        // When the simulator is neither installed nor active, this button's text
                        // and listener are not set here.
                        btn.setOnClickListener(DownloadSimulatorListener(btn, this))
                    }
                }
            }
            is GameViewHolder -> {
                val binding = holder.binding
                // Shifted by one because position 0 is the header.
                val item = dataList[position - 1]

                // 修改元素布局样式
                binding.gameItemIncluded.downloadBtn.let { view ->
                    val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                    // The download button's params are changed in place on each bind, pinning it
                    // to the bottom of its row with a 4 dp margin.
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.bottomMargin = DensityUtils.dpToPx(4f)
                }
                binding.gameItemIncluded.gameNameView.let { view ->
                    val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                    // Width becomes WRAP_CONTENT, so the name takes only the space it needs.
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                binding.gameItemIncluded.game = item

                // 最近玩过标签
                binding.gameItemIncluded.recentPlayedTag.goneIf(!item.isRecentlyPlayed)

                // 复选框
                binding.gameItemIncluded.selectIv.goneIf(!isEditing)
                // Checked state comes from selectList and not from the view, so a recycled row
                // always shows this game's flag.
                binding.gameItemIncluded.selectIv.isChecked = selectList[position - 1]
                binding.gameItemIncluded.selectIv.setOnClickListener(SelectToggleListener(binding, this, item, position, holder))

                // bindDownloadButton sets the button's download state, and LaunchCallback is
                // passed in; bindGameInfo then fills the shared game-item views through a
                // GameItemViewHolder wrapper.
                binding.gameItemIncluded.downloadBtn.let { view ->
                    // 下载状态判断
                    GameDownloadUtils.bindDownloadButton(mContext, view, item, position, this, "($typeName)", StringUtils.join(typeName, ":", item.name), null,
                        LaunchCallback(binding, this, item, position, holder))
                    // 一些UI呈现处理
                    GameDownloadUtils.bindGameInfo(mContext, item, GameItemViewHolder(binding.gameItemIncluded), true)
                }
                // The options icon and the row itself get separate listeners, each given the
                // binding, adapter, game, position and holder.
                binding.optionsIv.setOnClickListener(OptionsClickListener(binding, this, item, position, holder))
                binding.root.setOnClickListener(ItemForwardClickListener(binding, this, item, position, holder))
                // 长按删除游戏
                binding.root.setOnLongClickListener {
                    // Returns true so the long press is consumed and no click follows it.
                    deleteGame(item)
                    true
                }
            }
            is FooterViewHolder -> {
                // The footer shows the base adapter's loading, failed or list-over state.
                holder.initItemPadding()
                holder.initFooterViewHolder(loading, loadFailed, listOver)
            }

        }
    }

    /**
     * 游戏管理弹窗内容显示
     */
    fun showManageOptions() {
        val optionsView =
            View.inflate(
                mContext,
                R.layout.popup_simulator_option,
                null
            ).apply {
                // Focus is enabled on the popup content so it can take input while shown.
                isFocusable = true
                isFocusableInTouchMode = true
            }

        val deleteItemLayout = optionsView.findViewById<LinearLayout>(R.id.item_delete)
        val completeItemLayout = optionsView.findViewById<LinearLayout>(R.id.item_complete)
        // A full-width popup at the bottom of the activity's decor view, kept in popWindow so the
        // complete, delete and exitManageMode paths can dismiss it.
        popWindow = PopupWindow(optionsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also { popWindow ->
            popWindow.showAtLocation(fragment.requireActivity().window.decorView, Gravity.BOTTOM, 0, 0)
        }

        // "Complete" closes the popup, clears every selection and leaves editing mode without
        // deleting anything.
        completeItemLayout.setOnClickListener {
            popWindow.dismiss()
            resetManageState()
            notifyDataSetChanged()

            TrackUtils2.trackEvent(
                    "我的光环_新",
                    "模拟器游戏",
                    "点击${simulator.typeAlias}+管理+完成"
            )
        }

        deleteItemLayout.setOnClickListener {
            val selectedEntityList = ArrayList<GameEntity>()
            val selectedNameList = ArrayList<String>()
            val selectedIdList = ArrayList<String>()
            // Indexes here are dataList indexes, not adapter positions, because selectList mirrors
            // dataList directly; with flags [true, false, true], games 0 and 2 are collected.
            selectList.forEachIndexed { index, isSelect ->
                if (isSelect) {
                    val entity = dataList[index]
                    selectedNameList.add(entity?.name ?: "")
                    selectedIdList.add(entity?.id ?: "")
                    selectedEntityList.add(entity)
                }
            }

            // If nothing is checked, only a toast is shown; no dialog opens and no event is
            // tracked.
            if (selectedNameList.isEmpty()) {
                ToastUtils.showShortToast("请选择游戏")
                return@setOnClickListener
            }

            DialogUtils.showConfirmDialog(
                    mContext,
                    "删除游戏",
                    "即将删除游戏记录和本地文件，是否确定删除",
                    "取消",
                    "确定",
                    null,
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            // Manage mode ends before the deletions are started.
                            popWindow.dismiss()
                            resetManageState()
                            // Local files are removed by game name, whatever the network state.
                            SimulatorGameManager.deleteLocalFiles(selectedNameList)

                            var isNetWorkAvailable = NetworkUtils2.isNetworkAvailable(mContext)
                            val selectedSimulatorGameRecordEntityList = selectedEntityList.map {
                                it.convertSimulatorGameRecordEntity()
                            }.toMutableList()
                            if (isNetWorkAvailable) {
                                SimulatorGameManager.deleteSimulatorGames(selectedIdList) {
                                    // The server callback compares counts. When every listed game
                                    // was selected, the list will be empty, so the parent fragment
                                    // refreshes; otherwise only this list reloads.
                                    if (selectedNameList.size == dataList.size) {
                                        (fragment.parentFragment as SimulatorGameFragment).refresh()
                                    } else {
                                        fragment.reloadList()
                                    }
                                }
                                // Online, the records are removed in one batch by entity.
                                simulatorGameDao.deleteAll(selectedSimulatorGameRecordEntityList)
                            } else {
                                // Offline, each record is deleted by name; a null name is passed
                                // as an empty string.
                                selectedSimulatorGameRecordEntityList.forEach {
                                    simulatorGameDao.deleteByName(it.name ?: "")
                                }
                            }

                            // Offline there is no server callback, so the same refresh-or-reload
                            // choice is made here, right away.
                            if (!isNetWorkAvailable) {
                                if (selectedNameList.size == dataList.size) {
                                    (fragment.parentFragment as SimulatorGameFragment).refresh()
                                } else {
                                    fragment.reloadList()
                                }
                            }
                        }

                    }
            )

            // Logged as soon as a non-empty selection is submitted, before the user confirms or
            // cancels.
            TrackUtils2.trackEvent(
                    "我的光环_新",
                    "模拟器游戏",
                    "点击${simulator.typeAlias}+管理+删除游戏"
            )
        }
    }

    fun showItemMenu(view: View, hasShortCut: Boolean, onItemSelected: (String) -> Unit) {
        // Two entries, detail and delete; the optional shortcut entry goes in at index 0, making
        // three.
        val items = arrayListOf(
                "游戏详情" to R.drawable.ic_simulator_game_detail,
                "删除游戏" to R.drawable.ic_delete_game_blue
        )
        if (hasShortCut) {
            items.add(0, "添加到桌面" to R.drawable.ic_shortcut_simulator_blue)
        }

        val inflater = LayoutInflater.from(mContext)
        val containerView = inflater.inflate(R.layout.layout_popup_container, null)
        // Each entry view is inflated into this container, and the entry listener is given the
        // popup so a choice can close it.
        val popupWindow = BugFixedPopupWindow(containerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val container = containerView.findViewById<LinearLayout>(R.id.container)
        items.forEach {
            val itemView = inflater.inflate(R.layout.layout_popup_option_icon_item, container, false)
            container.addView(itemView)
            val icon = itemView.findViewById<ImageView>(R.id.icon)
            val text = itemView.findViewById<TextView>(R.id.hint_text)
            text.text = it.first
            icon.setImageDrawable(getAppDrawable(it.second))
            // The whole (label, icon) pair goes to the listener, which can then pass the label to
            // onItemSelected.
            itemView.setOnClickListener(PopupItemClickListener(onItemSelected, it, popupWindow))
        }
        popupWindow.apply {
            isTouchable = true
            isFocusable = true
        }
        // Touchable and focusable are set first so the entries can take taps once the popup is
        // shown.
        popupWindow.showPopupAtLocation(view)
    }

    /**
     * 图标过大时压缩
     */
    fun compressBitmap(bitmap: Bitmap): Bitmap {
        var safeBitmap: Bitmap = bitmap
        val maxSize = 360000
        // byteCount depends on the pixel format; a 400×400 ARGB_8888 icon at 4 bytes per pixel is
        // 640000 bytes, which is over the 360000 limit.
        if (safeBitmap.byteCount > maxSize) {
            // 超过限制，则压缩
            val width = safeBitmap.width.toFloat()
            val height = safeBitmap.height.toFloat()
            val matrix = Matrix()
            val maxWidth = 300f
            // Each side has its own scale factor, so a 600×400 source gets 0.5 by 0.75 and comes
            // out 300×300; a bitmap at or under the limit is returned unchanged.
            val scale = maxWidth / width
            matrix.postScale(scale, maxWidth / height)
            safeBitmap = Bitmap.createBitmap(safeBitmap, 0, 0, width.toInt(), height.toInt(), matrix, true)
        }

        return safeBitmap
    }

    /**
     * 创建桌面快捷方式
     */
    @SuppressLint("CheckResult")
    fun createShortcut(gameEntity: GameEntity) {
        val name = gameEntity.name ?: ""
        val icon = gameEntity.icon ?: ""
        // Nothing happens, not even a toast, when the launcher cannot pin shortcuts.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {
            ImageUtils.decodeBitmap(icon, object : DualCallback<Bitmap, Boolean> {
                override fun onFirst(first: Bitmap) {
                    // The decoded icon may be shrunk by compressBitmap before it becomes the
                    // shortcut icon.
                    val bitmap = compressBitmap(first)

                    // The shortcut opens MainActivity with a redirect flag, the target
                    // "launch_simulator_game" and the whole game serialised to JSON, so it needs
                    // no lookup.
                    val pInfo = Intent(mContext, MainActivity::class.java).apply {
                        action = Intent.ACTION_VIEW
                        putExtra("require_redirect", true)
                        putExtra("to", "launch_simulator_game")
                        val json = GsonUtils.toJson(gameEntity)
                        putExtra("game", json)
                    }

                    // The game name is both the shortcut id and its label, so a second pin for the
                    // same name uses the same id.
                    val shortcut = ShortcutInfoCompat.Builder(mContext, name).apply {
                        setIcon(IconCompat.createWithBitmap(bitmap))
                        setShortLabel(name)
                        setIntent(pInfo)
                    }.build()

                    // Only asks the launcher to pin; no success callback is passed.
                    ShortcutManagerCompat.requestPinShortcut(mContext, shortcut, null)
                }

                override fun onSecond(second: Boolean) {
                    // The decode failure path only shows a toast; no shortcut is requested.
                    ToastUtils.showShortToast("创建快捷方式失败")
                }
            })
        }
    }


    /**
     * Redraws every row (e.g. after the simulator was installed).
     */
    fun refreshItems() {
        // Redraws every row, including the header, so its simulator button is re-evaluated.
        notifyDataSetChanged()
    }

    /**
     * Changes only the flags; callers must trigger a redraw themselves.
     */
    fun setAllSelected(isSelect: Boolean) {
        for (i in 0 until selectList.size) {
            selectList[i] = isSelect
        }
    }

    /**
     * 重置状态，退出管理状态
     */
    fun resetManageState() {
        // Clears all three pieces of manage state together, so the header label, checkbox
        // visibility and selections stay in step.
        isEditing = false
        headerState = 100
        setAllSelected(false)
    }

    fun exitManageMode() {
        // Does nothing outside manage mode.
        if (isEditing) {
            resetManageState()
            notifyDataSetChanged()
            // Needed because popWindow is lateinit and only set after the manage popup has been
            // opened once.
            if (::popWindow.isInitialized) {
                popWindow.takeIf {
                    it.isShowing
                }?.dismiss()
            }
        }
    }

    /**
     * 删除单个游戏
     */
    fun deleteGame(game: GameEntity) {
        DialogUtils.showConfirmDialog(
                mContext,
                "删除游戏",
                "即将删除游戏记录和本地文件，是否确定删除",
                "取消",
                "确定",
                null,
                object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        // The network is checked at confirm time, and that one value decides both
                        // the record update and who reloads the list.
                        var isNetWorkAvailable = NetworkUtils2.isNetworkAvailable(mContext)
                        SimulatorGameManager.deleteLocalFile(game.name ?: "")

                        if (isNetWorkAvailable) {
                            // When this game is the only one listed, deleting it empties the list,
                            // so the parent fragment refreshes instead of just this list.
                            SimulatorGameManager.deleteSimulatorGame(game.id) {
                                if (dataList.size == 1) {
                                    (fragment.parentFragment as SimulatorGameFragment).refresh()
                                } else {
                                    fragment.reloadList()
                                }
                            }
                            // Online, the record is marked deleted rather than removed, unlike the
                            // batch path, which removes its records.
                            simulatorGameDao.markDeleted(game.name ?: "")
                        } else {
                            simulatorGameDao.deleteByName(game.name ?: "")
                        }

                        // Offline the same refresh-or-reload choice runs right away, because there
                        // is no server callback to do it.
                        if (!isNetWorkAvailable) {
                            if (dataList.size == 1) {
                                (fragment.parentFragment as SimulatorGameFragment).refresh()
                            } else {
                                fragment.reloadList()
                            }
                        }
                    }
                }
        )
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach the included game-item views and
     * the options icon.
     */
    class GameViewHolder(val binding: SimulatorGameItemBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)
}
