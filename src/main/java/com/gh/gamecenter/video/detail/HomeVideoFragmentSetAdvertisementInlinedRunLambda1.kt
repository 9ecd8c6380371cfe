/*
 * Click handler for the centre video ad. It reads the first entry of ads.center, records the click
 * against the visible player, and opens that entry's link through AppRouter.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SettingsEntity

internal class HomeVideoFragmentSetAdvertisementInlinedRunLambda1(
    private val ads: SettingsEntity.VideoAds,
    private val fragment: HomeVideoFragment,
    private val position: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        // 没有完整可见的视频时直接返回
        val visiblePosition = fragment.getCurrentFragment()?.getViewPagerLayoutManager()?.findFirstCompletelyVisibleItemPosition() ?: -1
        if (visiblePosition < 0) {
            return
        }
        // ads.center must be non-null and non-empty, or this throws.
        TrackUtils2.trackEvent("视频详情","视频广告", ads.center!![0].title)

        // The player lookup may return null; tracking is then skipped, but the link still opens.
        val playerView = fragment.getCurrentFragment()?.findVisibleVideoViewByPosition()
        playerView?.recordMta("视频广告", ads.center!![0].title)
        playerView?.uploadVideoStreamingPlaying("点击广告")

        // Only the link, type, text, community and display fields come from the ad; the rest are
        // null or false, with an empty string and "视频详情" as entrance arguments.
        AppRouter.openLinkEntity(
            fragment.requireContext(), LinkEntity(
                null,
                null,
                null,
                ads.center!![0].link,
                ads.center!![0].linkType,
                null,
                ads.center!![0].text,
                null,
                null,
                null,
                ads.center!![0].linkCommunity,
                ads.center!![0].display,
                null,
                false,
                null,
                null
            ),
            "", "视频详情"
        )
    }
}
