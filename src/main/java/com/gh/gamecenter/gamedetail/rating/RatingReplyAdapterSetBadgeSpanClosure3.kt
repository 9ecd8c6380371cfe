package com.gh.gamecenter.gamedetail.rating

import io.reactivex.functions.Consumer

internal object RatingReplyAdapterSetBadgeSpanClosure3 : Consumer<Throwable> {

    /**
     * Errors are only printed as a stack trace, so a failure is never passed on to the caller.
     */
    override fun accept(t: Throwable) {
        printError(t)
    }

    fun printError(e: Throwable) {
        e.printStackTrace()
    }
}
