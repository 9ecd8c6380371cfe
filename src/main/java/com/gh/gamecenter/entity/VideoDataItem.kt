/*
 * Video overview plus fan and play counts keyed by string, kept in insertion order.
 */
package com.gh.gamecenter.entity

data class VideoDataItem(var videoDataOverView: VideoDataOverViewEntity? = null,
                         var videoFans: LinkedHashMap<String, Int>? = null,
                         var videoPlay: LinkedHashMap<String, Int>? = null)
