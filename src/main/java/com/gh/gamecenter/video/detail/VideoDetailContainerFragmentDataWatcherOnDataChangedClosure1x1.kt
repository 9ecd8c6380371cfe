/*
 * Gives code a handle to one VideoDetailContainerFragment's mAdapter, so it can read or replace
 * the adapter through that handle.
 */
package com.gh.gamecenter.video.detail

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to the fragment's mAdapter property. */
internal class VideoDetailContainerFragmentDataWatcherOnDataChangedClosure1x1 constructor(fragment: VideoDetailContainerFragment) : MutablePropertyReference0Impl(fragment, VideoDetailContainerFragment::class.java, "mAdapter", "getMAdapter()Lcom/gh/gamecenter/video/detail/VideoAdapter;", 0) {
    /**
     * Reads the fragment's current adapter on every call.
     */
    override fun get(): kotlin.Any? {
        return (receiver as VideoDetailContainerFragment).mAdapter
    }

    /**
     * A value that is not a VideoAdapter fails the cast with ClassCastException.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as VideoDetailContainerFragment).mAdapter = value as VideoAdapter
    }
}
