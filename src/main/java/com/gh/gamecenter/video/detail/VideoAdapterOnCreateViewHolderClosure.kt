/*
 * View holder that keeps the item's DetailPlayerView next to its root view.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VideoAdapterOnCreateViewHolderClosure internal constructor(val view: DetailPlayerView, itemView: View) : RecyclerView.ViewHolder(itemView)
