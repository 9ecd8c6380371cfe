/*
 * Prompts the user to turn on notifications, with its look taken from an asset JSON array and
 * keyed by the NotificationUgc passed to newInstance. readStyleConfig loads the asset as one
 * string. onViewCreated picks entry 0 or 1 at random, takes the object under the ugc type's value,
 * parses it with Gson into NotificationStyleEntity, and fills the image, title and content from
 * it. Tapping activate or close dismisses the dialog and reports two events: a generic one and one
 * carrying scene and style number. Activate also opens the notification settings. When the config
 * is empty or lacks the ugc type, setup stops early, so no click listeners are set.
 */
package com.gh.common.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gh.common.util.GsonUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.PermissionHelper
import com.gh.common.util.toSpanned
import com.gh.gamecenter.entity.NotificationStyleEntity
import com.gh.gamecenter.entity.NotificationUgc
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import kotlinx.android.synthetic.main.dialog_notification_hint.*
import org.json.JSONArray
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.random.Random

class NotificationHintDialogFragment: BaseTrackableDialogFragment() {

    /**
     * Set only by newInstance and not saved to arguments, so a recreated fragment has none.
     */
    private var ugcType: NotificationUgc? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_notification_hint, null)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val styleConfig = readStyleConfig()
        if (styleConfig.isEmpty()) {
            Utils.log("Failed to obtain configuration file")
            return
        }
        val whichStyle = Random.nextInt(2)

        // The array must hold at least two objects, since index 0 or 1 may be read; each object
        // maps ugc type values to style objects.
        val json = JSONArray(styleConfig).getJSONObject(whichStyle)

        if (!json.has(ugcType?.value)) {
            Utils.log("ugc type error")
            return
        }
        val styleStr = json.getJSONObject(ugcType!!.value).toString()
        val style = GsonUtils.fromJson(styleStr, NotificationStyleEntity::class.java)

        // The style names its drawable by resource name, and that name is looked up at run time in
        // this app's package.
        val resId = resources.getIdentifier(style.image, "drawable", requireContext().packageName)
        notificationIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), resId))

        notificationTitle.text = style.title

        notificationContent.text = style.content.toSpanned()

        // Style 0 swaps only the close icon, while style 1 changes the activate button's
        // background and text.
        if (whichStyle == 0) {
            closeIv.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_notification_close_1))
        } else {
            activateTv.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_notification_open_btn_style_1)
            activateTv.text = "优雅的开启"
        }

        activateTv.setOnClickListener {
            MtaHelper.reportEventKv(getEventId(), getEventKey(), "点击立即开启")
            MtaHelper.reportEventKv(getEventId(), getEventKey(), "${style.scenes}_${style.styleNo}_点击立即开启")
            dismiss()
            // From Android 8.0 the app's own notification settings screen opens directly; older
            // versions go through PermissionHelper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, "com.ghyx.game")
                startActivity(intent)
            } else {
                PermissionHelper.openNotificationSettings(requireActivity())
            }
        }

        closeIv.setOnClickListener {
            dismiss()
            MtaHelper.reportEventKv(getEventId(), getEventKey(), "点击关闭")
            MtaHelper.reportEventKv(getEventId(), getEventKey(), "${style.scenes}_${style.styleNo}_点击关闭")
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    // 读取 assets 中的推送引导弹窗样式配置
    private fun readStyleConfig(): String {
        val builder = StringBuilder()
        var reader: BufferedReader? = null
        var inputStreamReader: InputStreamReader? = null
        try {
            val inputStream = requireContext().assets.open("notification_style.json")
            inputStreamReader = InputStreamReader(inputStream)
            reader = BufferedReader(inputStreamReader)
            var line: String? = null
            // Lines are appended without separators, so the result is the whole file joined into
            // one string.
            while (reader.readLine().also { line = it } != null) {
                builder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStreamReader?.close()
            reader?.close()
        }
        return builder.toString()
    }

    override fun getEventId() = "推送引导弹窗"

    override fun getEventKey() = "引导弹窗"

    override fun isSimpleEvent() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(ugc: NotificationUgc) = NotificationHintDialogFragment().apply {
            ugcType = ugc
        }
    }
}
