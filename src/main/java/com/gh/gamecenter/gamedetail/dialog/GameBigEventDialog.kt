/*
 * Shows a game's events in a dialog that holds a vertical list, backed by GameBigEventAdapter, and
 * a close button. onCreate builds the content view and wires up the list. onStart then makes the
 * window background transparent and narrows the window. show2 is the entry point: it passes a
 * fixed event and key and the game name as value to TrackableDialog.
 */
package com.gh.gamecenter.gamedetail.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.common.dialog.TrackableDialog
import com.gh.common.util.DisplayUtils
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.gamedetail.entity.BigEvent
import com.ghyx.game.R

class GameBigEventDialog(
        context: Context,
        private val gameName: String,
        private val bigEvents: List<BigEvent>,
        private val mEntrance: String,
        mEvent: String,
        mKey: String,
        mValue: String)
    : TrackableDialog(context, R.style.GhAlertDialog, mEvent, mKey, mValue) {
    override fun onStart() {
        super.onStart()
        if (window != null) {
            // A fully transparent color drawable, so only the inflated layout's own background is
            // visible.
            window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
            val attrs = window!!.attributes
            // The width is the screen width in pixels minus DisplayUtils.dip2px(40f); the height
            // is left as the window already has it.
            attrs.width = context.resources.displayMetrics.widthPixels - DisplayUtils.dip2px(40f)
            window!!.attributes = attrs
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_game_big_event, null)
        setContentView(contentView)
        val bigEventRv = contentView.findViewById<RecyclerView>(R.id.bigEventRv)
        bigEventRv.adapter = GameBigEventAdapter(context, bigEvents, gameName, mEntrance)
        bigEventRv.layoutManager = LinearLayoutManager(context)
        bigEventRv.addItemDecoration(VerticalItemDecoration(context, 19f, false, R.color.white))
        contentView.findViewById<View>(R.id.dialog_close).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        fun show2(
                context: Context,
                gameName: String,
                bigEvents: List<BigEvent>,
                mEntrance: String) {
            // The game name is used twice: it goes to the adapter, and it is the tracking value.
            GameBigEventDialog(context, gameName, bigEvents, mEntrance, "游戏大事件", "弹窗", gameName).show()
        }
    }
}
