/*
 * Shows the user's installed games in a four-column grid and, when confirmed, uploads them as
 * played games for the current user. Both buttons first store a shown-once preference flag, with
 * the key chosen from mEvent, so the outcome is recorded even if the upload later fails. Cancel
 * closes at once; OK posts the list, and callback runs and the dialog closes only after a
 * successful response.
 */
package com.gh.gamecenter.personalhome

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.constant.Constants
import com.gh.common.dialog.TrackableDialog
import com.gh.common.util.MtaHelper
import com.gh.common.util.SPUtils
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.dpToPx
import com.gh.common.view.SpacingItemDecoration
import com.gh.gamecenter.entity.GameInstall
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class InstalledGameDialog(
    private val mContext: Context,
    private val games: ArrayList<GameInstall>,
    private val mEvent: String,
    private val mKey: String
) : TrackableDialog(mContext, R.style.DialogWindowTransparent, mEvent, mKey) {

    /**
     * Set by the caller before the user confirms; invoked once on a successful upload, just before
     * dismissing.
     */
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = View.inflate(mContext, R.layout.dialog_installed_game, null)
        setContentView(view)

        view.findViewById<RecyclerView>(com.ghyx.game.R.id.dialog_installed_game_rv).apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(SpacingItemDecoration(false, false, false, false, 0, 0, 0, dpToPx(24f)))
            adapter = InstalledGameAdapter(mContext, games)
        }

        view.findViewById<TextView>(com.ghyx.game.R.id.dialog_cancel).setOnClickListener {
            MtaHelper.reportEvent(mEvent, mKey, "点击取消")
            // Any mEvent other than "个人主页详情" marks the my-game key, so a new caller gets that key
            // by default.
            if (mEvent == "个人主页详情") {
                SPUtils.setBoolean(Constants.SP_MARK_INSTALLED_GAME_USER_HOME, true)
            } else {
                SPUtils.setBoolean(Constants.SP_MARK_INSTALLED_GAME_MY_GAME, true)
            }
            dismiss()
        }

        view.findViewById<TextView>(com.ghyx.game.R.id.dialog_ok).setOnClickListener {
            // Repeated taps on OK within 2000 ms are dropped, keyed by the button id, so a double
            // tap sends a single request.
            debounceActionWithId(it.id, 2000) {
                MtaHelper.reportEvent(mEvent, mKey, "点击确定")
                if (mEvent == "个人主页详情") {
                    SPUtils.setBoolean(Constants.SP_MARK_INSTALLED_GAME_USER_HOME, true)
                } else {
                    SPUtils.setBoolean(Constants.SP_MARK_INSTALLED_GAME_MY_GAME, true)
                }
                postPlayedGames()
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun postPlayedGames() {
        // Builds a JSON array with one {game_id, package} object per game, e.g. two games give a
        // two-element array; an empty list sends an empty array.
        val jsonArray = JSONArray()

        games.forEach { game ->
            val json = JSONObject()
            json.put("game_id", game.id)
            json.put("package", game.packageName)
            jsonArray.put(json)
        }

        val body = RequestBody.create(MediaType.parse("application/json"), jsonArray.toString())

        RetrofitManager.getInstance(mContext).api
            .postPlayedGames(UserManager.getInstance().userId, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // Only this success path dismisses the dialog after OK; the preference flag
                    // was already written before the request.
                    callback?.invoke()
                    dismiss()
                }
            })
    }
}
