/*
 * Builds the rows of a game's detail-info list from a GameInfo and handles taps on them. The init
 * block adds one row per present field, in a fixed order, each carrying an info text, a title and
 * optionally an action label and key. onBindViewHolder shows these values and dispatches clicks by
 * comparing the row's title (permission dialog, privacy page) or its action label (QQ group or
 * chat, update request) against the same literal strings init used. A label changed in one place
 * must therefore change in the other. The context must be an AppCompatActivity for the permission
 * dialog.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.DeepLinkRouter
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.TimeUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.copyTextAndToast
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.databinding.ItemGameInfoBinding
import com.gh.gamecenter.gamedetail.dialog.GamePermissionDialog
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.GameInfoItemData
import com.ghyx.game.R

class GameInfoAdapter(val context: Context, val gameInfo: GameInfo, val mViewModel: DescViewModel, val gameName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled in init; the order rows are added in is the order they are shown.
     */
    var datas = ArrayList<GameInfoItemData>()

    init {
        // Empty string fields skip their row; for example, with an empty manufacturer the first
        // row is the contact row if there is one, else the version row.
        if (gameInfo.manufacturer.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.manufacturer, "开发者"))
        }
        gameInfo.contact?.let {
            // The contact row passes the qq value as its info and the hint as its title; its
            // action label is 咨询 for type qq and 加入 otherwise, which later selects chat or group.
            val title = if (it.type == "qq") "咨询" else "加入"
            datas.add(GameInfoItemData(it.qq, it.hint, title, it.key))
        }
        if (gameInfo.version.isNotEmpty()) {
            // The update-request action appears only when the status is "on" and the game has a
            // non-empty apk; otherwise the empty label hides the action view.
            val actionStr = if (gameInfo.requestUpdateStatus == "on" && !mViewModel.game?.apk.isNullOrEmpty()) {
                "求更新"
            } else ""
            datas.add(GameInfoItemData(gameInfo.version, "当前版本", actionStr))
        }
        if (gameInfo.size.isNotEmpty()) {
            datas.add(GameInfoItemData(gameInfo.size, "游戏大小"))
        }
        // An update time of 0 counts as absent.
        if (gameInfo.updateTime != 0L) {
            datas.add(GameInfoItemData(TimeUtils.formatTime(gameInfo.updateTime), "更新时间"))
        }
        // These two rows show a fixed 查看 text; their titles, not their info, drive the click
        // handling in onBindViewHolder.
        if (!gameInfo.permissions.isNullOrEmpty()) {
            datas.add(GameInfoItemData("查看", "权限及用途"))
        }
        if (!gameInfo.privacyPolicyUrl.isNullOrEmpty()) {
            datas.add(GameInfoItemData("查看", "隐私政策"))
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]
        if (holder is GameInfoViewHolder) {
            holder.binding.infoTv.isSelected = true
            holder.binding.infoTv.text = item.info
            holder.binding.titleTv.text = item.title
            if (item.actionStr.isNotEmpty()) {
                holder.binding.actionTv.visibility = View.VISIBLE
                holder.binding.actionTv.text = item.actionStr
            } else {
                holder.binding.actionTv.visibility = View.GONE
            }
            if (item.title == "权限及用途" || item.title == "隐私政策") {
                holder.binding.infoTv.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
            }

            // Row clicks act only for the permissions and privacy rows; any other title does
            // nothing.
            holder.binding.root.setOnClickListener {
                when (item.title) {
                    "权限及用途" -> {
                        // Requires context to be an AppCompatActivity and mViewModel.game to be
                        // non-null at click time; the trailing lambda is an empty callback.
                        GamePermissionDialog.show(context as AppCompatActivity, mViewModel.game!!, gameInfo) {}
                    }
                    "隐私政策" -> {
                        gameInfo.privacyPolicyUrl?.let {
                            // When handleWebUrl returns false it has not handled the URL, so the
                            // URL is opened in WebActivity instead.
                            if (DeepLinkRouter.handleWebUrl(holder.binding.root.context, it, "隐私政策").not()) {
                                val intent = WebActivity.getIntent(holder.binding.root.context, it, "隐私政策", false, false)
                                holder.binding.root.context.startActivity(intent)
                            }
                        }
                    }
                }
            }

            holder.binding.actionTv.setOnClickListener {
                // Dispatches by action label; rows with an empty label have the action view
                // hidden, so they never reach here.
                when (item.actionStr) {
                    "加入" -> {
                        TrackUtils2.trackEvent("游戏详情_新", "详细信息_加入", gameName)
                        // Without QQ installed, both contact actions copy the info text and show a
                        // toast instead.
                        if (ShareUtils.isQqInstalled(context)) {
                            // The group is opened by the stored key, while chat uses the qq value
                            // held in info.
                            AppRouter.openQqGroup(context, item.key)
                        } else {
                            item.info.copyTextAndToast("已复制")
                        }
                    }
                    "咨询" -> {
                        TrackUtils2.trackEvent("游戏详情_新", "详细信息_咨询", gameName)
                        if (ShareUtils.isQqInstalled(context)) {
                            AppRouter.openQqChat(context, item.info)
                        } else {
                            item.info.copyTextAndToast("已复制")
                        }
                    }
                    "求更新" -> {
                        TrackUtils2.trackEvent("游戏详情_新", "详细信息_我要求更新", gameName)
                        // Only confirming sends the request through mViewModel.sendSuggestion;
                        // cancelling does nothing.
                        DialogUtils.showConfirmDialog(context, "版本求更新", "如果游戏上线了新版本，您可以提交申请，让小助手尽快更新版本喔！", "提交申请", "取消",
                                object : DialogUtils.ConfirmCallback {
                                    override fun onConfirm() {
                                        mViewModel.sendSuggestion()
                                    }
                                },
                                object : DialogUtils.CancelListener {
                                    override fun onCancel() {
                                        // do nothing
                                    }
                                })
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameInfoBinding>(LayoutInflater.from(context), R.layout.item_game_info, parent, false)
        return GameInfoViewHolder(binding)
    }

    class GameInfoViewHolder(val binding: ItemGameInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
