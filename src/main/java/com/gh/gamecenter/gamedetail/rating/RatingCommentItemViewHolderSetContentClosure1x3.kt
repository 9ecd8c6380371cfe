package com.gh.gamecenter.gamedetail.rating

import io.reactivex.functions.Consumer

/**
 * Error sink that only logs the stack trace and does not surface failures to the user.
 */
internal object RatingCommentItemViewHolderSetContentClosure1x3 : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(t: Throwable) {
        t.printStackTrace()
    }

}
