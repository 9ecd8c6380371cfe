/*
 * Adapts list code to DownloadItemUtils: click binders put a listener on a download button that
 * acts on the game at an adapter position, and item updaters redraw the download state into a
 * GameViewHolder. Many methods are plain aliases that forward their arguments unchanged, so
 * several names reach the same DownloadItemUtils call. Items held as GameItemViewHolder go through
 * toGameViewHolder first, and SimpleCallback arguments are adapted to EmptyCallback by wrap.
 * Nothing is kept between calls, so each rebind of a holder needs its own call.
 */
package com.gh.common.util

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.download.DownloadEntity
import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.adapter.viewholder.GameItemViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.PluginLocation

/**
 * The list adapters' names for the download-button helpers of [DownloadItemUtils]: the click
 * binders wire a list item's download button, the item updaters show the game's download state
 * (button text, progress, size) in its holder.
 */
object GameDownloadUtils {

    /**
     * Adapts a SimpleCallback to the EmptyCallback that DownloadItemUtils takes; null stays null
     * so the binders can tell no callback from an empty one, and the adapter calls through to the
     * original each time.
     */
    private fun wrap(callback: SimpleCallback?): EmptyCallback? =
            if (callback == null) null else object : EmptyCallback {
                override fun onCallback() = callback.onCallback()
            }

    /** The download views of a GameItemViewHolder in the roles DownloadItemUtils fills. */
    @JvmStatic
    fun toGameViewHolder(holder: GameItemViewHolder): GameViewHolder {
        // A new GameViewHolder is built over the same item view on every call; it holds no state
        // of its own and only points at the original's views.
        val gameViewHolder = GameViewHolder(holder.itemView)
        gameViewHolder.subtitleView = holder.subtitleView
        gameViewHolder.progressBar = holder.progressBar
        // Several views fill differently named roles: container is the action layout, priceView
        // the size view, ratingView the count view and statusView the rating view, so whatever
        // DownloadItemUtils puts in those roles lands in these views.
        gameViewHolder.actionLayout = holder.container
        gameViewHolder.sizeView = holder.priceView
        gameViewHolder.countView = holder.ratingView
        gameViewHolder.ratingView = holder.statusView
        gameViewHolder.tagView = holder.tagView
        gameViewHolder.titleView = holder.titleView
        gameViewHolder.iconView = holder.iconView
        return gameViewHolder
    }

    // ---- click binders ----

    @JvmStatic
    fun bindDownloadButton(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?) {
        // Binds with no callback; the listener works only from the game, position, adapter and the
        // entrance, location and exposure event it is given.
        DownloadItemUtils.bindClickListenerWithEvent(context, downloadBtn, gameEntity, position, adapter, entrance, location, event)
    }

    @JvmStatic
    fun bindDownloadButton(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?, clickCallback: SimpleCallback?) {
        // A null clickCallback goes on as null through wrap.
        DownloadItemUtils.bindClickListenerWithCallback(context, downloadBtn, gameEntity, position, adapter, entrance, location, event, wrap(clickCallback))
    }

    /**
     * clickCallback runs when the button starts an action, refreshCallback is handed on as the
     * binder's callback when there is no click callback, allStateClickCallback runs on every click
     * before the action.
     */
    @JvmStatic
    fun bindDownloadButton(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?, clickCallback: SimpleCallback?,
                           refreshCallback: SimpleCallback?, allStateClickCallback: SimpleCallback?) {
        // With allStateClickCallback present, a different DownloadItemUtils binder is used and the
        // callbacks are merged into one that runs allStateClickCallback first, then clickCallback
        // if set; refreshCallback is not used on this path.
        if (allStateClickCallback != null) {
            DownloadItemUtils.bindCallbackClickListener(context, downloadBtn, gameEntity, position, adapter, entrance, location, event,
                    wrap(SimpleCallback {
                        allStateClickCallback.onCallback()
                        clickCallback?.onCallback()
                    }))
        } else {
            // Without allStateClickCallback, clickCallback wins and refreshCallback is only the
            // fallback: (null, r, null) binds with r, and (c, r, null) binds with c.
            DownloadItemUtils.bindClickListenerWithCallback(context, downloadBtn, gameEntity, position, adapter, entrance, location, event,
                    wrap(clickCallback ?: refreshCallback))
        }
    }

    @JvmStatic
    fun bindDownload(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                     adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                     location: String?, event: ExposureEvent?, clickCallback: SimpleCallback?) {
        // Same as the nine-argument bindDownloadButton, as is the nine-argument bindDownloadClick
        // below.
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event, clickCallback)
    }

    @JvmStatic
    fun bindDownloadClick(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                          adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                          location: String?, event: ExposureEvent?, clickCallback: SimpleCallback?) {
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event, clickCallback)
    }

    @JvmStatic
    fun bindDownloadClick(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                          adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                          location: String?, event: ExposureEvent?, clickCallback: SimpleCallback?,
                          refreshCallback: SimpleCallback?, allStateClickCallback: SimpleCallback?) {
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event,
                clickCallback, refreshCallback, allStateClickCallback)
    }

    @JvmStatic
    fun bindDownloadAction(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?) {
        // Goes to DownloadItemUtils.bindDownloadAction instead of the click-listener binders the
        // bindDownloadButton family uses.
        DownloadItemUtils.bindDownloadAction(context, downloadBtn, gameEntity, position, adapter, entrance, location, event)
    }

    @JvmStatic
    fun setOnClickListener(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?) {
        // setOnClickListener, setupDownloadButton and initDownloadButton all end in the
        // eight-argument bindDownloadButton, so the button gets a listener with no callback.
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event)
    }

    @JvmStatic
    fun setupDownloadButton(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                            adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                            location: String?, event: ExposureEvent?) {
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event)
    }

    @JvmStatic
    fun initDownloadButton(context: Context, downloadBtn: TextView, gameEntity: GameEntity, position: Int,
                           adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, entrance: String?,
                           location: String?, event: ExposureEvent?) {
        bindDownloadButton(context, downloadBtn, gameEntity, position, adapter, entrance, location, event)
    }

    // ---- item updaters ----

    @JvmStatic
    fun updateItem(context: Context, gameEntity: GameEntity, holder: GameViewHolder, isShowPlatform: Boolean) {
        // Draws the state straight into a GameViewHolder; isShowPlatform is handed on unchanged.
        DownloadItemUtils.bindDownloadButton(context, gameEntity, holder, isShowPlatform)
    }

    @JvmStatic
    fun updateItem(context: Context, gameEntity: GameEntity, holder: GameViewHolder, isShowPlatform: Boolean, briefStyle: String?) {
        // A briefStyle argument selects the tag-aware binder; a null briefStyle is still passed
        // there rather than falling back to the plain binder.
        DownloadItemUtils.bindDownloadButtonWithTag(context, gameEntity, holder, isShowPlatform, briefStyle)
    }

    @JvmStatic
    fun updateItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) {
        // GameItemViewHolder items get a fresh view map from toGameViewHolder on each update.
        DownloadItemUtils.bindDownloadButton(context, gameEntity, toGameViewHolder(holder), isShowPlatform)
    }

    @JvmStatic
    fun updateItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) {
        DownloadItemUtils.bindDownloadButtonWithTag(context, gameEntity, toGameViewHolder(holder), isShowPlatform, briefStyle)
    }

    /**
     * updateGameItem, updateDownloadButton, updateDownloadState, updateItemViewStatus and the
     * four-argument bindGameInfo each resolve, by holder type and argument count, to one of the
     * four updateItem overloads above.
     */
    @JvmStatic
    fun updateGameItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    @JvmStatic
    fun updateGameItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) =
            updateItem(context, gameEntity, holder, isShowPlatform, briefStyle)

    @JvmStatic
    fun updateDownloadButton(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    @JvmStatic
    fun updateDownloadState(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    @JvmStatic
    fun updateItemViewStatus(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    @JvmStatic
    fun updateItemViewStatus(context: Context, gameEntity: GameEntity, holder: GameViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    /**
     * bindGameStatus, setupStarBrief and bindGameItem with a String last argument end in the
     * briefStyle form of updateItem.
     */
    @JvmStatic
    fun bindGameStatus(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) =
            updateItem(context, gameEntity, holder, isShowPlatform, briefStyle)

    @JvmStatic
    fun setupStarBrief(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) =
            updateItem(context, gameEntity, holder, isShowPlatform, briefStyle)

    @JvmStatic
    fun bindPluginDownload(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) {
        // Fixed to the only_index plug-in location with hideTag false; briefStyle goes in as the
        // tag.
        DownloadItemUtils.bindGameButton(context, gameEntity, toGameViewHolder(holder), isShowPlatform, PluginLocation.only_index, false, briefStyle)
    }

    @JvmStatic
    fun bindGameInfo(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean) =
            updateItem(context, gameEntity, holder, isShowPlatform)

    @JvmStatic
    fun bindGameInfo(holder: GameViewHolder, gameEntity: GameEntity) {
        // Takes the context from the holder's item view and never shows the platform.
        DownloadItemUtils.bindDownloadButton(holder.itemView.context, gameEntity, holder, false)
    }

    @JvmStatic
    fun bindGameItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, briefStyle: String?) =
            updateItem(context, gameEntity, holder, isShowPlatform, briefStyle)

    /** A horizontally scrolling list keeps the button visible when there is no download yet. */
    @JvmStatic
    fun bindGameItem(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean, isHorizontalScrollable: Boolean) {
        // A Boolean last argument picks this overload over the briefStyle one, and the flag is
        // inverted before it is passed: true sends false.
        DownloadItemUtils.bindDownloadButtonWithFlag(context, gameEntity, toGameViewHolder(holder), isShowPlatform, !isHorizontalScrollable)
    }

    @JvmStatic
    fun updateGameItemState(context: Context, gameEntity: GameEntity, holder: GameItemViewHolder, isShowPlatform: Boolean,
                            location: PluginLocation, hideTag: Boolean, tag: String?) {
        // The general form behind bindPluginDownload, with location, hideTag and tag chosen by the
        // caller.
        DownloadItemUtils.bindGameButton(context, gameEntity, toGameViewHolder(holder), isShowPlatform, location, hideTag, tag)
    }

    @JvmStatic
    fun refreshDownloadItem(context: Context, gameEntity: GameEntity, downloadEntity: DownloadEntity,
                            adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>, position: Int) {
        // Needs a non-null adapter; refreshItem below accepts null.
        DownloadItemUtils.refreshDownloadItem(context, gameEntity, downloadEntity, adapter, position)
    }

    @JvmStatic
    fun refreshItem(context: Context, gameEntity: GameEntity, downloadEntity: DownloadEntity,
                    adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?, position: Int) {
        // A null adapter skips the refresh entirely.
        if (adapter != null) DownloadItemUtils.refreshDownloadItem(context, gameEntity, downloadEntity, adapter, position)
    }
}
