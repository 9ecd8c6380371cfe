/*
 * Shows a dialog fragment that renders a plugin link's title and HTML content. The companion
 * show() finds a FragmentActivity, stores the link in both a field and the arguments, and shows
 * the fragment with the class name as its tag. onCreateView prefers the copy in the arguments, so
 * a recreated fragment whose field was never set still gets its link. It then inflates the layout
 * and makes the confirm button dismiss the dialog. onStart sets the window width to the screen
 * width minus a 60dp margin.
 */
package com.gh.download.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.gh.base.fragment.BaseDialogFragment
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.DialogDownloadLinkBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.AppManager

class DownloadLinkDialog : BaseDialogFragment() {

    /**
     * Assigned in show() before the fragment is shown, and kept in the arguments, from which a
     * recreated dialog reads it back; if it is ever unset, onCreateView throws on access.
     */
    private lateinit var mLinkEntity: GameEntity.PluginLink
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the arguments hold no link, the field set by show() is used as it is.
        arguments?.getParcelable<GameEntity.PluginLink>("linkEntity")?.let { mLinkEntity = it }
        val binding = DataBindingUtil.inflate<DialogDownloadLinkBinding>(inflater, R.layout.dialog_download_link, container, false)

        binding.title.text = mLinkEntity.title
        // Both the base URL and the history URL are null, and the content is loaded as UTF-8 HTML
        // text.
        binding.webView.loadDataWithBaseURL(null, mLinkEntity.content, "text/html", "utf-8", null)
        binding.confirmButton.setOnClickListener { dismiss() }

        return binding.root
    }


    override fun onStart() {
        super.onStart()

        val dm = HaloApp.getInstance().application.resources.displayMetrics
        val rootWidth = dm.widthPixels
        // The window's current height is kept, falling back to WRAP_CONTENT when there is no
        // dialog or window. For example, on a 1080-px-wide screen where dpToPx(60F) gives 180, the
        // width becomes 900.
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(rootWidth - dpToPx(60F), height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun show(context: Context, linkEntity: GameEntity.PluginLink) {
            // A FragmentActivity context is used directly. Otherwise the activity AppManager
            // reports as current must be one, or show() throws IllegalStateException before any
            // fragment is created.
            val activity = if (context is FragmentActivity) {
                context
            } else {
                val currentActivity = AppManager.getInstance().currentActivity()
                if (currentActivity !is FragmentActivity) {
                    throw IllegalStateException("current activity context must be FragmentActivity")
                }
                currentActivity
            }

            val fragment = DownloadLinkDialog()
            fragment.mLinkEntity = linkEntity
            fragment.arguments = Bundle().apply { putParcelable("linkEntity", linkEntity) }
            fragment.show(activity.supportFragmentManager, DownloadLinkDialog::class.java.name)
        }
    }
}
