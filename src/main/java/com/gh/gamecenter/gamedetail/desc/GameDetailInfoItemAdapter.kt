/*
 * Builds a short list of label, value and optional action rows from a GameInfo and shows them in a
 * RecyclerView. All rows are built once in the constructor, in a fixed order, and onBindViewHolder
 * only reads them. The action text of a row does two jobs: it is the button label, and the click
 * handler matches on it to decide between joining a QQ group, opening a QQ chat, or asking for an
 * update. The view model is used twice: its game's apk list decides whether the update action is
 * offered, and its sendSuggestion call submits the request.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.ShareUtils
import com.gh.common.util.TimeUtils
import com.gh.common.util.copyTextAndToast
import com.gh.gamecenter.databinding.ItemGameInfoBinding
import com.gh.gamecenter.gamedetail.entity.GameInfo
import com.gh.gamecenter.gamedetail.entity.GameInfoItemData
import com.ghyx.game.R

class GameDetailInfoItemAdapter(val context: Context, gameInfo: GameInfo, private val mViewModel: DescViewModel, val gameName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled only in init; a field that is empty or zero adds no row, so the count can be anywhere
     * from zero to five.
     */
    val datas = ArrayList<GameInfoItemData>()

    init {
        if (gameInfo.version.isNotEmpty()) {
            val version = gameInfo.version
            // The 求更新 action is offered only when update requests are switched on ("on") and the
            // game has at least one apk; otherwise the action is an empty string and the row gets
            // no button.
            datas.add(GameInfoItemData(version, "当前版本", if (gameInfo.requestUpdateStatus == "on" && mViewModel.game?.apk?.isNotEmpty() == true) "求更新" else ""))
        }

        // Zero is taken to mean no update time, so no row is added.
        if (gameInfo.updateTime != 0L) {
            val time = TimeUtils.formatTime(gameInfo.updateTime)
            datas.add(GameInfoItemData(time, "更新时间"))
        }

        if (gameInfo.size.isNotEmpty()) {
            val size = gameInfo.size
            datas.add(GameInfoItemData(size, "游戏大小"))
        }

        if (gameInfo.contact != null) {
            // The value shown is the QQ number, the title is the contact's hint and the key is
            // kept for opening a group; type "qq" gives 咨询, and any other type gives 加入.
            datas.add(GameInfoItemData(gameInfo.contact!!.qq, gameInfo.contact!!.hint, if (gameInfo.contact!!.type == "qq") "咨询" else "加入", gameInfo.contact!!.key))
        }

        if (gameInfo.manufacturer.isNotEmpty()) {
            val manufacturer = gameInfo.manufacturer
            datas.add(GameInfoItemData(manufacturer, "厂商"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_info, parent, false) as ItemGameInfoBinding
        return GameDetailInfoItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = datas[position]

        if (holder is GameDetailInfoItemViewHolder) {
            // Selecting the value text lets a long value scroll in place instead of just being cut
            // off.
            holder.binding.infoTv.isSelected = true
            holder.binding.infoTv.text = item.info
            holder.binding.titleTv.text = item.title

            if (item.actionStr.isNotEmpty()) {
                holder.binding.actionTv.visibility = View.VISIBLE
                holder.binding.actionTv.text = item.actionStr
            }
            // The listener is set on every bind, and the click is chosen by the action text; an
            // empty action matches no branch, so the click does nothing.
            holder.binding.actionTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    when (item.actionStr) {
                            "加入" -> {
                                MtaHelper.reportEvent("游戏详情_新", "详细信息_加入", gameName)
                                if (ShareUtils.isQqInstalled(context)) {
                                    // For a group, the stored key is passed, not the displayed
                                    // number.
                                    DirectUtils.openQqGroup(context, item.key)
                                } else {
                                    // Without QQ installed, the number is copied so the user can
                                    // still reach the contact.
                                    item.info.copyTextAndToast("已复制")
                                }
                            }

                            "咨询" -> {
                                MtaHelper.reportEvent("游戏详情_新", "详细信息_咨询", gameName)
                                if (ShareUtils.isQqInstalled(context)) {
                                    // A chat with a single contact opens with the displayed value,
                                    // which is the QQ number.
                                    DirectUtils.openQq(context, item.info)
                                } else {
                                    item.info.copyTextAndToast("已复制")
                                }
                            }
                            "求更新" -> {
                                MtaHelper.reportEvent("游戏详情_新", "详细信息_我要求更新", gameName)
                                DialogUtils.showAlertDialog(context, "版本求更新", "如果游戏上线了新版本，您可以提交申请，让小助手尽快更新版本喔！", "提交申请", "取消", object : DialogUtils.ConfirmListener {
                                    // The request is sent only after the user confirms; cancelling
                                    // does nothing.
                                    override fun onConfirm() { mViewModel.sendSuggestion() }
                                }, object : DialogUtils.CancelListener {
                                    override fun onCancel() { }
                                })
                            }
                        }
                    }
                })
            }
        }

        class GameDetailInfoItemViewHolder(val binding: ItemGameInfoBinding) : RecyclerView.ViewHolder(binding.root)
    }
