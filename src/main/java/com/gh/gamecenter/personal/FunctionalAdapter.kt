/*
 * Shows the function entries of one named group as rows and sends a tap on each row to its screen.
 * updateGroup swaps in a new list and picks a notify call by comparing the new size and joined ids
 * with those of its previous call. onBindViewHolder fills the icon, name and badge views from each
 * FunctionalLinkEntity and wires the row's click to handleItemClick. handleItemClick clears the
 * entry's remind flag, logs the tap, then dispatches on entity.type. Entries that need login open
 * their screen only for a logged-in user and otherwise go through
 * LoginUtils.requireLoginAndNavigate; types with no branch open through
 * BrowserLauncher.openLinkEntity.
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
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DownloadTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.PermissionUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.TrackUtils2
import com.gh.common.util.WebHelper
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
import com.gh.gamecenter.message.MessageRedPointManager
import com.gh.gamecenter.mygame.MyGameActivity
import com.gh.gamecenter.qa.myqa.MyAskActivity
import com.gh.gamecenter.security.SecurityActivity
import com.gh.gamecenter.simulatorgame.SimulatorGameActivity
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.adapter.BaseRecyclerAdapter

/**
 * groupName is used only as the prefix of the tap event label. mEntityList is the list the rows
 * are drawn from, and updateGroup replaces it wholesale.
 */
class FunctionalAdapter(val context: Context, private val groupName: String, private var mEntityList: ArrayList<FunctionalLinkEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Holds the size and joined ids of the list from the last updateGroup call. It is null before
     * the first call, so the first call always takes the else branch and calls
     * notifyDataSetChanged.
     */
    private var lastGroupState: Pair<Int, String>? = null
    /**
     * Written only in onBindViewHolder and never set back to false in this class. Its value when
     * the 设置 entry is tapped depends on which rows were bound before that tap.
     */
    private var hasNewVersion: Boolean = false

    /**
     * Assigned once in init from the HaloApp instance. It is read only when the 游戏动态 entry is
     * tapped.
     */
    private val trendsDao: GameTrendsDao

    init {
        val app = HaloApp.getInstance()
        app.asApplication()
        trendsDao = GameTrendsDao(app)
    }

    fun updateGroup(entity: FunctionalGroupEntity) {
        // 生成id列表的字符串
        var ids = ""
        // The ids are appended with no separator. For example, ids "a", "b" and "c" give "abc".
        for (e in entity.addons) {
            ids += e.id
        }

        // The list is replaced before any notify call, so itemCount and onBindViewHolder already
        // see the new entries.
        this@FunctionalAdapter.mEntityList = entity.addons
        
        val lastState = lastGroupState
        when {
            // 列表的长度没有变化
            (lastState != null && lastState.first == entity.addons.size) -> {
                if (lastGroupState?.second != ids) {
                    notifyItemRangeChanged(0, itemCount)
                } else {
                    notifyDataSetChanged()
                }
            }
            // 列表的长度有变化，notify
            else -> {
                // Reached on the first call or whenever the entry count differs from the previous
                // call, for example when the list goes from 3 entries to 4.
                notifyDataSetChanged()
            }
        }

        // 将最新的列表状态保存下来
        lastGroupState = Pair(entity.addons.size, ids)
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    /**
     * The holder caches no view references, so onBindViewHolder looks up the four child views by
     * id on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_personal_func, parent, false)) {

        }
    }

    /**
     * Each of these twelve objects is passed to LoginUtils.requireLoginAndNavigate by exactly one
     * login-gated branch of handleItemClick. This one goes with 我的收藏.
     */
    private object FavoriteLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    private object MyGameLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    private object VideoDataLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    private object VideoSubmitLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    private object GameSubmitLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    /**
     * The numbered listeners serve these branches: One for 账号安全, Two for 收货信息, Three for 游戏评论,
     * Four for 我的问答, Five for 实名认证 and Six for 游戏动态.
     */
    private object NoOpLoginListenerOne : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object NoOpLoginListenerTwo : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object NoOpLoginListenerThree : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object NoOpLoginListenerFour : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object NoOpLoginListenerFive : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object NoOpLoginListenerSix : LoginUtils.LoginCallback {
        override fun onLogin() {
        }
    }

    private object PersonalCenterLoginCallback : LoginUtils.LoginCallback {
        override fun onLogin() {

        }
    }

    /**
     * Called from each row's click listener. Step one marks a reminded entry as read, step two
     * logs the tap, and step three picks exactly one branch by exact match on entity.type.
     */
    fun handleItemClick(entity: FunctionalLinkEntity) {
        if (entity.remind) {
            // 注意：如果直接操作getStringSet返回值并commit不会生效
            val haveRead = PreferenceUtils.getStringSet2("addons_funcs_have_read") as HashSet<String>
            val newHaveRead = HashSet<String>()
            newHaveRead.addAll(haveRead)
            newHaveRead.add(entity.id)
            PreferenceUtils.putStringSet2("addons_funcs_have_read", newHaveRead)
            // The red point state is refreshed after the id is stored. The local flag is cleared
            // and the rows are redrawn so onBindViewHolder no longer shows this entry's remind
            // dot.
            MessageRedPointManager.refreshRedPoints(true)
            entity.remind = false
            notifyDataSetChanged()
        }

        // The third argument joins the group and entry names with a literal plus sign. For
        // example, group "A" and entry "B" give "A+B".
        TrackUtils2.logEvent("我的光环_新", "功能入口", "$groupName+${entity.name}")

        when (entity.type) {
            "设置" -> {
                // Copying the current privacy digest into the settings digest makes
                // isPrivacyUpToDate return true. The redraw that follows then hides the settings
                // dot.
                if (!isPrivacyUpToDate()) {
                    // 需要点开我的光环/设置才会消除红点
                    PreferenceUtils.putString2("sp_privacy_setting_md5", PreferenceUtils.getString2("sp_privacy_current_md5"))
                    notifyDataSetChanged()
                }

                TrackUtils2.logEvent("我的光环", "设置图标")
                DownloadTracker.onEvent(context, "设置图标", "我的光环")
                // Passes hasNewVersion as it stood after the rows bound so far.
                context.startActivity(SettingActivity.createIntent(context, hasNewVersion, "(我的光环)"))

            }
            "工具箱" -> {
                DownloadTracker.onEvent(context, "工具箱", "发现")
                context.startActivity(ToolBoxActivity.newIntent(context, "(发现:工具箱)"))
            }
            "模拟器游戏" -> {
                TrackUtils2.logEvent("我的光环", "模拟器游戏")
                context.startActivity(SimulatorGameActivity.getIntent(context))
            }
            "个人中心" -> {
                // Login-gated branches check UserManager at tap time. A logged-out user gets a
                // login event and the login flow, and the target screen is not started from here.
                if (UserManager.getInstance().isLoggedIn) {
                    context.startActivity(UserInfoActivity.createIntent(context))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "个人中心")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-个人中心", PersonalCenterLoginCallback)
                }
            }
            "微信提醒" -> {
                TrackUtils2.logEvent("我的光环", "设置微信提醒")
                context.startActivity(WebActivity.createWechatBindIntent(context))
            }
            "分享光环" -> {
                TrackUtils2.logEvent("我的光环", "分享")
                context.startActivity(ShareGhActivity.createIntent(context))
            }
            "游戏动态" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    DownloadTracker.onEvent(context, "游戏动态", "发现")
                    context.startActivity(ConcernInfoActivity.newIntent(context))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "游戏动态")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-游戏动态", NoOpLoginListenerSix)
                }

                // 将游戏动态消失
                trendsDao.getById(UserManager.getInstance().userId)?.let {
                    it.readPostTime = System.currentTimeMillis()
                    trendsDao.replace(it)

                    MessageRedPointManager.refreshRedPoints(true)
                }
            }
            "收货信息" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    context.startActivity(DeliveryInfoActivity.createIntent(context))
                    TrackUtils2.logEvent("我的光环", "收货信息")
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "收货信息")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-账号安全", NoOpLoginListenerTwo)
                }
            }
            "我的收藏" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    // A missing LiveData value counts as 0 unread favorites. markRead is called
                    // only when the count is above zero.
                    val value = MessageRedPointManager.addonsUnreadLiveData.value?.favorite ?: 0
                    if (value > 0) {
                        MessageRedPointManager.markRead(MessageRedPointManager.MessageType.FAVORITE)
                    }

                    TrackUtils2.logEvent("我的光环", "收藏")
                    context.startActivity(CollectionActivity.newIntent(context, "(我的光环)"))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "我的收藏")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-收藏", FavoriteLoginCallback)
                }
            }
            "我的游戏" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    TrackUtils2.logEvent("我的光环", "我的游戏")
                    context.startActivity(Intent(context, MyGameActivity::class.java))
                } else {
                    TrackUtils2.logEvent("我的光环", "我的游戏")
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "我的游戏")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-我的游戏", MyGameLoginCallback)
                }
            }
            "游戏评论" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    context.startActivity(MyRatingActivity.getIntent(context, "", "我的光环-游戏评论"))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "我的游戏评论")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-游戏评论", NoOpLoginListenerThree)
                }
            }
            "礼包中心" -> {
                DownloadTracker.onEvent(context, "礼包中心", "发现")
                val intent = LibaoActivity.createIntentWithEntrance(context, "(发现:礼包)")
                context.startActivity(intent)
            }
            "资讯中心" -> {
                DownloadTracker.onEvent(context, "资讯中心", "发现")
                context.startActivity(InfoActivity.createIntent(context))
            }
            "安装包清理" -> {
                DownloadTracker.onEvent(context, "安装包清理", "发现")
                context.startActivity(CleanApkActivity.newIntent(context))
            }
            "我的问答" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    TrackUtils2.logEvent("我的光环", "我的问答")
                    context.startActivity(MyAskActivity.createIntent(context))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "我的问答")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-我的问答", NoOpLoginListenerFour)
                }
            }
            "游戏投稿" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    TrackUtils2.logEvent("我的光环", "游戏投稿")
                    // GameSubmissionActivity starts only inside the callback, after
                    // PermissionUtils.ensureStoragePermission calls onCallback.
                    PermissionUtils.ensureStoragePermission(context, object : SimpleCallback {
                        override fun onCallback() {
                            context.startActivity(GameSubmissionActivity.createIntent(context, "(我的光环)", ""))
                        }
                    })
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "游戏投稿")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-游戏投稿", GameSubmitLoginCallback)
                }
            }
            "浏览记录" -> {
                context.startActivity(HistoryActivity.factory.createIntent(context, "我的光环-浏览记录"))
                TrackUtils2.logEvent("我的光环", "浏览记录")
            }
            "帮助与反馈" -> {
                TrackUtils2.logEvent("我的光环", "反馈")
                context.startActivity(HelpAndFeedbackActivity.getIntent(context))
            }
            "账号安全" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    context.startActivity(SecurityActivity.buildIntent(context, "我的光环-账号安全"))
                    TrackUtils2.logEvent("我的光环", "账号安全")
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "账号安全")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-账号安全", NoOpLoginListenerOne)
                }
            }

            "实名认证" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    context.startActivity(UserInfoEditActivity.createIntent(context, "id_card"))
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "实名认证")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-实名认证", NoOpLoginListenerFive)
                }
            }

            "视频投稿" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    // On API levels below 20 a dialog replaces the screen. The event on the next
                    // line is logged on both paths.
                    if (Build.VERSION.SDK_INT < 20) {
                        WebHelper.showAlertDialog(context,
                                "提示", "抱歉，您当前系统版本过低，暂不支持视频功能", "我知道了", null, null, null)
                    } else {
                        context.startActivity(VideoManagerActivity.companion.newIntent(context, "", "我的光环-视频投稿"))
                    }
                    TrackUtils2.logEvent("我的光环", "视频投稿")
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "视频投稿")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-视频投稿", VideoSubmitLoginCallback)
                }
            }

            "视频数据" -> {
                if (UserManager.getInstance().isLoggedIn) {
                    // Logged-in users go straight to BrowserLauncher.openVideoData, and this
                    // branch logs no separate event.
                    BrowserLauncher.openVideoData(context, "我的光环-视频数据")
                } else {
                    TrackUtils2.logEvent("我的光环_新", "功能入口-跳转登录", "视频数据")
                    LoginUtils.requireLoginAndNavigate(context, "我的光环-视频数据", VideoDataLoginCallback)
                }
            }
            else -> {
                // Any type not matched above, including an empty string, is opened through
                // BrowserLauncher.openLinkEntity with an empty third argument.
                BrowserLauncher.openLinkEntity(context, entity, "", "我的光环")
            }
        }
    }

    private fun isPrivacyUpToDate(): Boolean {
        // Returns true only when both stored strings are equal. The 设置 branch makes them equal by
        // copying one into the other.
        return PreferenceUtils.getString2("sp_privacy_current_md5") == PreferenceUtils.getString2("sp_privacy_setting_md5")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the entity by adapter position. Binding relies on mEntityList already holding
        // the list that updateGroup last set.
        val entity = mEntityList[position]
        val addonsIcon = holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_addon_icon)
        val addonsName = holder.itemView.findViewById<TextView>(R.id.tv_name)
        val updateHintIv = holder.itemView.findViewById<ImageView>(R.id.iv_update_hint)
        val messageTips = holder.itemView.findViewById<View>(R.id.iv_message_tips)
        // A non-zero local resource id wins over the remote icon URL, which is loaded only when
        // getIconRes() returns 0.
        if (entity.getIconRes() != 0) {
            ImageUtils.setResourceImage(addonsIcon, entity.getIconRes())
        } else {
            ImageUtils.loadImage(addonsIcon, entity.icon)
        }
        addonsName.text = entity.name

        // Both badges are hidden first because holders are reused. Without this, a badge from the
        // previously bound entity could stay visible.
        messageTips.visibility = View.GONE
        updateHintIv.visibility = View.GONE

        if (entity.message == null) {
            messageTips.visibility = View.GONE
            updateHintIv.visibility = View.GONE
        } else {
            // NEW_VERSION shows the update hint and sets hasNewVersion, while NEW_MESSAGE shows
            // the message dot. Any other value leaves both badges hidden.
            when (entity.message) {
                FunctionalMessageType.NEW_VERSION -> {
                    updateHintIv.visibility = View.VISIBLE
                    hasNewVersion = true
                }

                FunctionalMessageType.NEW_MESSAGE -> {
                    messageTips.visibility = View.VISIBLE
                }
            }
        }

        // 功能提醒红点
        if (entity.remind) {
            // This check and the privacy check below only ever make the message dot visible. So
            // the dot shows if any one of NEW_MESSAGE, remind or a stale privacy digest on the 设置
            // entry applies.
            messageTips.visibility = View.VISIBLE
        }

        // 设置内隐私协议更新红点
        if (entity.type == "设置" && !isPrivacyUpToDate()) {
            messageTips.visibility = View.VISIBLE
        }

        // The listener captures the entity from this bind. A later bind of the same holder sets a
        // new listener with the new entity.
        holder.itemView.setOnClickListener {
            handleItemClick(entity)
        }
    }
}
