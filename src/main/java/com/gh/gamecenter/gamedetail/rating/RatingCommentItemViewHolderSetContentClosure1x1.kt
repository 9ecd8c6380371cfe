package com.gh.gamecenter.gamedetail.rating

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.squareup.picasso.Picasso
import io.reactivex.functions.Function
import java.io.IOException

/**
 * Loads a bitmap synchronously for use inside an Rx chain.
 */
internal class RatingCommentItemViewHolderSetContentClosure1x1(private val context: Context) : Function<String, Bitmap> {

    @Throws(IOException::class)
    override fun apply(t: String): Bitmap {
        return loadBitmap(t)
    }

    @Throws(IOException::class)
    fun loadBitmap(url: String): Bitmap {
        // Picasso get() blocks and throws IOException on failure, so this must run off the main
        // thread.
        return Picasso.with(context).load(Uri.parse(url)).priority(Picasso.Priority.HIGH).get()
    }

}
