/*
 * Wraps an (Int) -> Unit lambda in a class and passes each value to it unchanged.
 */
package com.gh.gamecenter.home

class IntConsumerAdapter(private val consumer: (Int) -> Unit): (Int) -> Unit {
    override fun invoke(value: Int) {
        consumer(value)
    }
}
