/*
 * Shows a dialog telling the user that a game is off service, filled from the GameEntity.Dialog
 * passed to newInstance. onViewCreated writes the title and renders the content as HTML. It then
 * appends one underlined link per site to the layout's container, and tapping a link opens that
 * site's URL in a web view and closes the dialog. If newInstance was not used, the field stays
 * null and the layout keeps its defaults.
 */
package com.gh.common.dialog

import android.graphics.Paint
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import kotlinx.android.synthetic.main.dialog_game_off_service.*

class GameOffServiceDialogFragment : BaseDialogFragment() {
    // Kept only in memory, not in the arguments Bundle, so it is null after the system recreates
    // the fragment and nothing is filled in then.
    private var dialog: GameEntity.Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_game_off_service, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.let {
            titleTv.text = it.title

            // Flag 0 uses the legacy HTML mode, so block tags in the content become separated
            // paragraphs.
            contentTv.text = HtmlCompat.fromHtml(it.content, 0)

            it.sites.forEach { site ->
                val textView = TextView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = DisplayUtils.dip2px(12f)
                    }
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font))
                    text = site.text
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener {
                        DirectUtils.directToWebView(requireContext(), site.url, "(关闭下载弹窗)")
                        dismiss()
                    }
                }

                // container here is the layout view with that id, not the onCreateView parameter;
                // links are added in site order, and an empty sites list adds none.
                container.addView(textView)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(dialog: GameEntity.Dialog) = GameOffServiceDialogFragment().apply {
            this.dialog = dialog
        }
    }
}
