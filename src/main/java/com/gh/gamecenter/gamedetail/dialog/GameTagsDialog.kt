/*
 * Shows a game's tags in a dialog fragment anchored to the bottom of the screen. Tapping a tag
 * opens TagsActivity for that tag and reports an event that carries the game name and the tag
 * name. show packs the game name and tag list into the arguments, and onCreate reads them back.
 * onCreateView inflates the layout, onViewCreated wires up the list and adapter, and onStart
 * stretches the window to the screen width. Because the data lives in the arguments, the fragment
 * can be rebuilt with the same content.
 */
package com.gh.gamecenter.gamedetail.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.dialog.BaseTrackableDialogFragment
import com.gh.common.util.DisplayUtils
import com.gh.common.util.MtaHelper
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.gh.download.dialog.DownloadDialog
import com.gh.gamecenter.entity.TagStyleEntity
import com.gh.gamecenter.tag.TagsActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class GameTagsDialog : BaseTrackableDialogFragment() {
    lateinit var containerView: View
    lateinit var mTagStyles: ArrayList<TagStyleEntity>
    lateinit var mGameName: String
    /**
     * Supplies the game name as the extra tracking key; mGameName is only set in onCreate, so
     * calling this earlier throws.
     */
    override fun getExtraKey(): String = mGameName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing entries fall back to an empty name and an empty list. requireArguments still
        // throws if no Bundle was set, for example when the fragment is created without show.
        mGameName = requireArguments().getString("gameName") ?: ""
        mTagStyles = requireArguments().getParcelableArrayList("tagStyles") ?: arrayListOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Touching outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.community_publication_animation)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        containerView = inflater.inflate(R.layout.dialog_game_tags, container, false)
        return containerView
    }

    override fun onStart() {
        super.onStart()
        val width: Int = HaloApp.getInstance().application.resources.displayMetrics.widthPixels
        // Keeps whatever height the window attributes already hold, and uses WRAP_CONTENT only
        // when there is no dialog or window.
        val height = dialog?.window?.run {
            attributes?.height
        } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        // The width comes from the application's resources rather than this fragment's context.
        dialog?.window?.setLayout(width, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // containerView was assigned in onCreateView, which runs before onViewCreated, so the
        // lateinit field is initialized here.
        val gameTagsRv = containerView.findViewById<RecyclerView>(R.id.gameTagsRv)
        gameTagsRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        gameTagsRv.addItemDecoration(HorizontalDividerItemDecoration
            .Builder(requireContext())
            .margin(DisplayUtils.dip2px(20f))
            .size(DisplayUtils.dip2px(1f))
            .color(ContextCompat.getColor(requireContext(), R.color.text_f5f5f5))
            .build())
        GameTagsAdapter(requireContext(), mTagStyles).apply {
            gameTagsRv.adapter = this
            // The tag name is passed as both of the first two arguments to TagsActivity.getIntent,
            // with an empty third argument. The reported value joins game and tag with "+", so
            // game "A" and tag "B" give "A+B".
            clickListener = { tag ->
                requireContext().startActivity(TagsActivity.getIntent(requireContext(), tag.name, tag.name, "", "游戏介绍"))
                MtaHelper.reportEvent("游戏标签弹窗", "进入标签", mGameName+"+"+tag.name)
            }
        }
    }

    override fun getEventId(): String = "游戏标签弹窗"

    override fun getEventKey(): String = "弹窗"

    companion object {
        fun show(context: FragmentActivity, tagStyles: ArrayList<TagStyleEntity>, gameName: String) {
            val dialog = GameTagsDialog()
            dialog.arguments = bundleOf("gameName" to gameName, "tagStyles" to tagStyles)
            // The dialog is shown under DownloadDialog's class name as its fragment tag.
            dialog.show(context.supportFragmentManager, DownloadDialog::class.java.name)
        }
    }
}
