/*
 * Binds a list of function entries, each with an icon, a name and optional badges, and turns a tap
 * on an entry into navigation chosen by its type string. Binding and clicking share state: binding
 * records in hasNewVersion whether any bound entry carried a NEW_VERSION message, and the settings
 * branch later passes that flag to its screen. Taps also write read markers to preferences and ask
 * MessageRedPointManager to recount red points, then redraw the list. updateEntity swaps in a new
 * entry list and picks the kind of refresh by comparing it with the previous list's size and ids.
 */
package com.gh.gamecenter.personal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.PermissionHelper
import com.gh.common.util.SPUtils
import com.gh.gamecenter.CleanApkActivity
import com.gh.gamecenter.CollectionActivity
import com.gh.gamecenter.ConcernInfoActivity
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.gh.gamecenter.InfoActivity
import com.gh.gamecenter.LibaoActivity
import com.gh.gamecenter.SettingActivity
import com.gh.gamecenter.ShareGhActivity
import com.gh.gamecenter.ToolBoxActivity
import com.gh.gamecenter.UserInfoActivity
import com.gh.gamecenter.UserInfoEditActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.db.GameTrendsDao
import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.gh.gamecenter.entity.FunctionalLinkEntity
import com.gh.gamecenter.entity.FunctionalMessageType
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.gamedetail.myrating.MyRatingActivity
import com.gh.gamecenter.history.HistoryActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.message.MessageRedPointManager
import com.gh.gamecenter.mygame.MyGameActivity
import com.gh.gamecenter.qa.myqa.MyAskActivity
import com.gh.gamecenter.security.SecurityActivity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.adapter.BaseRecyclerAdapter

/**
 * groupName is used only as the first half of the click event label; mEntityList is replaced
 * wholesale by updateEntity.
 */
class PersonalFunctionAdapter(val context: Context, private val groupName: String, private var mEntityList: ArrayList<FunctionalLinkEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Used only by the game trends branch of directPage, to stamp when that entry was last read.
     */
    private val gameTrendsDao: GameTrendsDao
    /**
     * Becomes true once any bound entry has a NEW_VERSION message, and nothing shown sets it back
     * to false; the settings branch hands it to SettingActivity.
     */
    private var hasNewVersion = false

    /**
     * Size and concatenated ids of the list from the previous updateEntity call; null until the
     * first call, so that call always does a full refresh.
     */
    private var lastAddonsKey: Pair<Int, String>? = null

    init {
        this.gameTrendsDao = GameTrendsDao(HaloApp.getInstance().application)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder keeps no view references, so onBindViewHolder looks up each child view by id
        // on every bind.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_func, parent, false)) {

        }
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = mEntityList[position]
        val itemView = holder.itemView
        val addIconIv = itemView.findViewById<SimpleDraweeView>(com.ghyx.game.R.id.iv_addon_icon)
        val nameTv = itemView.findViewById<TextView>(com.ghyx.game.R.id.tv_name)
        val updateHintIv = itemView.findViewById<ImageView>(com.ghyx.game.R.id.iv_update_hint)
        val messageTips = itemView.findViewById<View>(com.ghyx.game.R.id.iv_message_tips)
        // A non-zero local resource wins over the remote icon, so an entry with both set shows the
        // bundled drawable.
        if (entity.iconRes != 0) {
            ImageUtils.loadResource(addIconIv, entity.iconRes)
        } else {
            ImageUtils.display(addIconIv, entity.icon)
        }
        nameTv.text = entity.name
        // Both badges are hidden first because holders are recycled; a view that last showed an
        // entry with a badge would otherwise keep it.
        messageTips.visibility = View.GONE
        updateHintIv.visibility = View.GONE

        if (entity.message == null) {
            messageTips.visibility = View.GONE
            updateHintIv.visibility = View.GONE
        } else {
            // NEW_VERSION shows the update hint and sets hasNewVersion, NEW_MESSAGE shows the dot,
            // and any other type leaves both hidden.
            when(entity.message) {
                FunctionalMessageType.NEW_VERSION -> {
                    updateHintIv.visibility = View.VISIBLE
                    hasNewVersion = true
                }
                FunctionalMessageType.NEW_MESSAGE -> messageTips.visibility = View.VISIBLE
            }
        }

        // The remind flag and the privacy check below can only switch the dot on, never off,
        // whatever the message type was.
        if (entity.remind) {
            messageTips.visibility = View.VISIBLE
        }

        // On the settings entry the dot stays while the current privacy digest differs from the
        // one saved at the last settings tap; that tap copies the current value over and clears
        // the dot.
        if (entity.type == "设置" && !isPrivacySettingSame()) {
            messageTips.visibility = View.VISIBLE
        }

        // The listener captures this entity, so a tap acts on the entry bound at this position
        // when it was bound.
        itemView.setOnClickListener { directPage(entity) }
    }

    /**
     * Compares two preference strings: the current privacy digest and the one recorded when
     * settings was last opened from here.
     */
    private fun isPrivacySettingSame(): Boolean {
        return SPUtils.getString("sp_privacy_current_md5") == SPUtils.getString("sp_privacy_setting_md5")
    }

    private fun directPage(entity: FunctionalLinkEntity) {
        // The first tap on a reminded entry adds its id to the stored read set, makes the red
        // points recount, clears the flag in memory and redraws so its dot goes away.
        if (entity.remind) {
            val set = SPUtils.getStringSet("addons_funcs_have_read") as HashSet<String>
            // A new set holding the old ids plus this one is written back, so an id tapped twice
            // is stored once.
            val newSet = HashSet<String>()
            newSet.addAll(set)
            newSet.add(entity.id)
            SPUtils.setStringSet("addons_funcs_have_read", newSet)
            MessageRedPointManager.refreshRedPoints(true)
            entity.remind = false
            this.notifyDataSetChanged()
        }

        // The label joins the group and entry names with a plus sign; group "A" and entry "B" give
        // "A+B".
        MtaHelper.reportEvent("\u6211\u7684\u5149\u73af_\u65b0", "\u529f\u80fd\u5165\u53e3", "$groupName+${entity.name}")

        // Known type strings open their own screens; any other type falls through to
        // DirectUtils.openLink with the whole entity.
        when (entity.type) {
            "设置" -> {
                // Copying the current digest into the saved one makes isPrivacySettingSame true,
                // so the redraw drops the settings dot.
                if (!isPrivacySettingSame()) {
                    SPUtils.setString("sp_privacy_setting_md5", (SPUtils.getString("sp_privacy_current_md5")))
                    notifyDataSetChanged()
                }
                MtaHelper.reportEvent("我的光环", "设置图标")
                DataCollectionUtils.reportClickItem(context, "设置图标", "我的光环")
                // hasNewVersion reflects only entries bound up to now, so it is false if no
                // NEW_VERSION entry has been bound yet.
                context.startActivity(SettingActivity.createIntent(context, hasNewVersion, "(我的光环)"))
            }
            "个人中心" -> {
                val userManager = UserManager.getInstance()
                // Login-gated entries follow one pattern: open the screen when logged in,
                // otherwise report a redirect-to-login event and call checkLogin with an empty
                // callback, so nothing here opens the screen after a login.
                if (userManager.isLogin()) {
                    context.startActivity(UserInfoActivity.createIntent(context))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "个人中心")
                    CheckLoginUtils.checkLogin(context, "我的光环-个人中心") { }
                }
            }
            "实名认证" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    context.startActivity(UserInfoEditActivity.getIntent(context, "id_card"))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "实名认证")
                    CheckLoginUtils.checkLogin(context, "我的光环-实名认证") { }
                }
            }
            "我的游戏" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    MtaHelper.reportEvent("我的光环", "我的游戏")
                    context.startActivity(Intent(context, MyGameActivity::class.java))
                } else {
                    MtaHelper.reportEvent("我的光环", "我的游戏")
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "我的游戏")
                    CheckLoginUtils.checkLogin(context, "我的光环-我的游戏") { }
                }
            }
            "游戏动态" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    DataCollectionUtils.reportClickItem(context, "游戏动态", "发现")
                    context.startActivity(ConcernInfoActivity.newIntent(context))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "游戏动态")
                    CheckLoginUtils.checkLogin(context, "我的光环-游戏动态") { }
                }
                // The read time is updated whether or not the user is logged in, keyed by the
                // current userId; with no stored record nothing is written and the red points are
                // not refreshed.
                val gameTrendsInfo = gameTrendsDao.getById(UserManager.getInstance().userId)
                if (gameTrendsInfo != null) {
                    gameTrendsInfo.readPostTime = System.currentTimeMillis()
                    gameTrendsDao.replace(gameTrendsInfo)
                    MessageRedPointManager.refreshRedPoints(true)
                }
            }
            "我的问答" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    MtaHelper.reportEvent("我的光环", "我的问答")
                    context.startActivity(MyAskActivity.createIntent(context))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "我的问答")
                    CheckLoginUtils.checkLogin(context, "我的光环-我的问答") { }
                }
            }
            "我的收藏" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    // The favorite count comes from the live data's current value; a null value or
                    // a count of 0 skips markRead.
                    val addonsUnreadEntity = MessageRedPointManager.addonsUnreadLiveData.value
                    if ((addonsUnreadEntity?.favorite ?: 0) > 0) {
                        MessageRedPointManager.markRead(MessageRedPointManager.MessageType.FAVORITE)
                    }
                    MtaHelper.reportEvent("我的光环", "收藏")
                    context.startActivity(CollectionActivity.newIntent(context, "(我的光环)"))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "我的收藏")
                    CheckLoginUtils.checkLogin(context, "我的光环-收藏") { }
                }
            }
            "视频投稿" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    // Below SDK level 20 a dialog is shown instead of the video manager, and the
                    // event is reported in both cases.
                    if (Build.VERSION.SDK_INT < 20) {
                        DialogUtils.showAlertDialog(context, "提示", "抱歉，您当前系统版本过低，暂不支持视频功能",
                                "我知道了", null as String?, null as DialogUtils.ConfirmListener?, null as DialogUtils.CancelListener?)
                    } else {
                        context.startActivity(VideoManagerActivity.companion.newIntent(context, "", "我的光环-视频投稿"))
                    }
                    MtaHelper.reportEvent("我的光环", "视频投稿")
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "视频投稿")
                    CheckLoginUtils.checkLogin(context, "我的光环-视频投稿") { }
                }
            }
            "游戏投稿" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    MtaHelper.reportEvent("我的光环", "游戏投稿")
                    // The submission screen opens only from the callback passed to the storage
                    // permission check.
                    PermissionHelper.checkStoragePermissionBeforeAction(context, object : EmptyCallback {
                        override fun onCallback() {
                            context.startActivity(GameSubmissionActivity.createIntent(context, "(我的光环)", ""))
                        }
                    })
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "游戏投稿")
                    CheckLoginUtils.checkLogin(context, "我的光环-游戏投稿") { }
                }

            }
            "游戏评论" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    context.startActivity(MyRatingActivity.getIntent(context, "", "我的光环-游戏评论"))
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "我的游戏评论")
                    CheckLoginUtils.checkLogin(context, "我的光环-游戏评论") { }
                }
            }
            "浏览记录" -> {
                // Browsing history, sharing, help, toolbox, news, gift, simulator, WeChat reminder
                // and cleanup entries open with no login check.
                context.startActivity(HistoryActivity.factory.createIntent(context, "我的光环-浏览记录"))
                MtaHelper.reportEvent("我的光环", "浏览记录")
            }
            "账号安全" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    context.startActivity(SecurityActivity.getIntent(context, "我的光环-账号安全"))
                    MtaHelper.reportEvent("我的光环", "账号安全")
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "账号安全")
                    CheckLoginUtils.checkLogin(context, "我的光环-账号安全") { }
                }

            }
            "分享光环" -> {
                MtaHelper.reportEvent("我的光环", "分享")
                context.startActivity(ShareGhActivity.createIntent(context))
            }
            "视频数据" -> {
                val userManager = UserManager.getInstance()
                if (userManager.isLogin()) {
                    DirectUtils.openVideoData(context, "我的光环-视频数据")
                } else {
                    MtaHelper.reportEvent("我的光环_新", "功能入口-跳转登录", "视频数据")
                    CheckLoginUtils.checkLogin(context, "我的光环-视频数据") { }
                }
            }
            "帮助与反馈" -> {
                MtaHelper.reportEvent("我的光环", "反馈")
                context.startActivity(HelpAndFeedbackActivity.getIntent(context))
            }
            "工具箱" -> {
                DataCollectionUtils.reportClickItem(context, "工具箱", "发现")
                context.startActivity(ToolBoxActivity.getIntent(context, "(发现:工具箱)"))
            }
            "资讯中心" -> {
                DataCollectionUtils.reportClickItem(context, "资讯中心", "发现")
                context.startActivity(InfoActivity.createIntent(context))
            }
            "礼包中心" -> {
                DataCollectionUtils.reportClickItem(context, "礼包中心", "发现")
                context.startActivity(LibaoActivity.createIntentWithEntrance(context, "(发现:礼包)"))
            }
            "模拟器游戏" -> {
                MtaHelper.reportEvent("我的光环", "模拟器游戏")
                context.startActivity(SimulatorGameActivity.getIntent(context))
            }
            "微信提醒" -> {
                MtaHelper.reportEvent("我的光环", "设置微信提醒")
                context.startActivity(WebActivity.getWechatRemindIntent(context))
            }
            "安装包清理" -> {
                DataCollectionUtils.reportClickItem(context, "安装包清理", "发现")
                context.startActivity(CleanApkActivity.newIntent(context))
            }
            else -> DirectUtils.openLink(context, entity, "", "我的光环")
        }
    }

    /**
     * Builds a key from the new ids, installs the new list, then refreshes based on how the key
     * compares with the previous one.
     */
    fun updateEntity(entity: FunctionalGroupEntity) {
        // Key of the concatenated addon ids, compared with the last one to pick the refresh kind
        var newKey = ""
        for (link in entity.addons) {
            // Ids are joined with no separator; ids a, b, c give the key "abc".
            newKey += link.id
        }
        mEntityList = entity.addons

        // Only the same size with different ids takes the range refresh: previous (3, "abc") and
        // new ids a, b, d give (3, "abd") and notify items 0 to 3. A size change, an identical key
        // or the first call all take the full refresh.
        if (lastAddonsKey?.first == entity.addons.size && lastAddonsKey?.second != newKey) {
            notifyItemRangeChanged(0, itemCount)
        } else {
            notifyDataSetChanged()
        }
        // Stored after notifying, so the next call compares against this list.
        lastAddonsKey = Pair(entity.addons.size, newKey)
    }
}
