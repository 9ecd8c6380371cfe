/*
 * Gives code a handle to one VideoDetailContainerFragment's mViewModel, so it can read or replace
 * the view model through that handle.
 */
package com.gh.gamecenter.video.detail

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to the fragment's mViewModel property. */
internal class VideoDetailContainerFragmentShowMoreMenuDialogClosure constructor(fragment: VideoDetailContainerFragment) : MutablePropertyReference0Impl(fragment, VideoDetailContainerFragment::class.java, "mViewModel", "getMViewModel()Lcom/gh/gamecenter/video/detail/VideoDetailContainerViewModel;", 0) {
    /**
     * Reads the fragment's current view model on every call, not a copy taken when the handle was
     * made.
     */
    override fun get(): kotlin.Any? {
        return (receiver as VideoDetailContainerFragment).mViewModel
    }

    /**
     * A value of any other type fails the cast with ClassCastException.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as VideoDetailContainerFragment).mViewModel = value as VideoDetailContainerViewModel
    }
}
