/*
 * Gives code a handle to one VideoDetailContainerFragment's mBinding, so it can read or replace
 * the view binding through that handle without touching the fragment.
 */
package com.gh.gamecenter.video.detail

import com.gh.gamecenter.databinding.VideoDetailContainerBinding

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to the fragment's mBinding property. */
internal class VideoDetailContainerFragmentFindVisibleVideoViewByPositionClosure constructor(fragment: VideoDetailContainerFragment) : MutablePropertyReference0Impl(fragment, VideoDetailContainerFragment::class.java, "mBinding", "getMBinding()Lcom/gh/gamecenter/databinding/FragmentVideoDetailContainerBinding;", 0) {
    /**
     * Reads the binding the fragment holds right now, so a replaced binding is seen.
     */
    override fun get(): kotlin.Any? {
        return (receiver as VideoDetailContainerFragment).mBinding
    }

    /**
     * A value of any other binding type fails the cast with ClassCastException.
     */
    override fun set(value: kotlin.Any?) {
        (receiver as VideoDetailContainerFragment).mBinding = value as VideoDetailContainerBinding
    }
}
