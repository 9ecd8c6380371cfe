/*
 * show is the only way in: it sets the private fields directly on a new instance and then adds the
 * instance under its class name, so nothing goes into arguments or saved state. onViewCreated
 * wires the six share channels and the menu row from those fields. onStart stretches the window
 * along the bottom edge. Every click path ends in dismissAllowingStateLoss, so a tap still closes
 * the sheet after the host has saved its state.
 */
package com.gh.gamecenter.qa.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.ShareUtils
import com.gh.gamecenter.entity.MenuItemEntity
import com.ghyx.game.R

/**
 * The "more" bottom sheet of the detail pages (answer, question, article, video): a row of share
 * channels for the content the page put into shareUtils (setShareContent), then the page's menu
 * items. A tapped item closes the sheet and goes to the callback, which dispatches by its text;
 * a disabled item does nothing.
 */
class ShareMenuDialog : DialogFragment() {

    /**
     * Set only by show, so after the system recreates the dialog it is back to empty.
     */
    private var items: List<MenuItemEntity> = emptyList()
    private var title: String = ""
    /**
     * May be null; then a tap on a share channel only closes the sheet.
     */
    private var shareUtils: ShareUtils? = null
    private var callback: ((MenuItemEntity) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_share_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without its arguments (items, callback): nothing to show.
        if (callback == null) {
            // Returning here skips all wiring, so no view is ever bound with the default empty
            // items and title.
            dismissAllowingStateLoss()
            return
        }
        view.findViewById<TextView>(R.id.shareMenuTitleTv).text = title
        // Each view id maps to the channel name handed to ShareUtils.shareTo; these strings are
        // the only link between the layout buttons and the share code.
        val channels = mapOf(
                R.id.shareMenuWechatTv to "wechat",
                R.id.shareMenuMomentsTv to "wechat_moments",
                R.id.shareMenuQqTv to "qq",
                R.id.shareMenuQzoneTv to "qq_zone",
                R.id.shareMenuWeiboTv to "weibo",
                R.id.shareMenuCopyTv to "copy_link")
        for ((id, channel) in channels) {
            view.findViewById<View>(id).setOnClickListener {
                // The sheet closes whether or not shareUtils was given.
                shareUtils?.shareTo(channel)
                dismissAllowingStateLoss()
            }
        }
        val menuRv = view.findViewById<RecyclerView>(R.id.shareMenuRv)
        // The menu items scroll sideways in a single row under the share channels.
        menuRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        menuRv.adapter = MenuAdapter()
        view.findViewById<View>(R.id.shareMenuCancelTv).setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            // Applied in onStart, when the dialog window already exists: full width, as tall as
            // its content, at the bottom edge.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    private inner class MenuAdapter : RecyclerView.Adapter<MenuViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_menu, parent, false))
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = items[position]
            holder.text.text = item.text
            // An icon of 0 means no resource, so the image view keeps whatever the layout or a
            // recycled row left in it.
            if (item.icon != 0) holder.icon.setImageResource(item.icon)
            // Disabled items stay visible but are drawn at 40% opacity; their taps are ignored
            // below.
            holder.itemView.alpha = if (item.isEnabled) 1F else 0.4F
            holder.itemView.setOnClickListener {
                if (!item.isEnabled) return@setOnClickListener
                dismissAllowingStateLoss()
                callback?.invoke(item)
            }
        }
    }

    private class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.shareMenuItemIv)
        val text: TextView = view.findViewById(R.id.shareMenuItemTv)
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, items: List<MenuItemEntity>, title: String, shareUtils: ShareUtils?, callback: (MenuItemEntity) -> Unit) {
            val dialog = ShareMenuDialog()
            // All four values live in plain fields, not in arguments, so a system recreation loses
            // them; onViewCreated then closes the sheet.
            dialog.items = items
            dialog.title = title
            dialog.shareUtils = shareUtils
            dialog.callback = callback
            // Every call adds a new dialog under the same class-name tag.
            dialog.show(activity.supportFragmentManager, ShareMenuDialog::class.java.name)
        }
    }
}
