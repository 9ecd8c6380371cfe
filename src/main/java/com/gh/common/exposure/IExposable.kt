/*
 * Gives the exposure event or events for an item position, possibly null.
 */
package com.gh.common.exposure

interface IExposable {
    fun getExposureEvent2(position: Int): ExposureEvent?

    fun getExposureEvents(position: Int): List<ExposureEvent>?
}
