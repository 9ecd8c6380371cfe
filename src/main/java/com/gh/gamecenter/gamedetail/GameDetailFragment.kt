package com.gh.gamecenter.gamedetail

import android.view.View
import androidx.fragment.app.viewModels
import com.gh.common.util.RecommendPopupHelper
import com.gh.common.util.TrackUtils
import com.gh.gamecenter.entity.RecommendPopupEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class GameDetailFragment : AmwayFragment() {

    private var recommendPopup: RecommendPopupEntity? = null

    private lateinit var recommendView: View

    private var isRecommendPopupShowing = false

    private val viewModel: GameDetailViewModel by viewModels({requireActivity()})

    private var recommendTimer: Disposable? = null

    inner class PopupShowTask : Runnable {

        override fun run() {

            // Guard so a second run while the popup is up does not replay the slide-in or record
            // the popup as shown twice.
            if (isRecommendPopupShowing) return

            // Starts one full width off the left edge and slides to x = 0 over 500 ms. The view
            // must already be measured, or the width is 0 and there is no slide.
            val fromXPosition = -(with(recommendView) { measuredWidth.toFloat() })

            with(recommendView) {
                x = fromXPosition
                visibility = View.VISIBLE
                animate()
                        .x(0f)
                        .setDuration(500L)
                        .start()
            }

            isRecommendPopupShowing = true
            // recommendPopup must be non-null by the time this runs.
            RecommendPopupHelper.instance.recordShown(recommendPopup!!)

            val duration = recommendPopup!!.popupDetail.duration
            // Ticks come once a second starting at 0, so a duration of 5 reloads on tick 5, about
            // 5 seconds in. A duration of 0 or less never reloads automatically.
            if (duration > 0L) {
                // Ticks once per second until the configured popup duration is reached
                var timer: Disposable? = null
                timer = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it >= duration) {
                                loadData()
                                timer?.let {
                                    if (!it.isDisposed) {
                                        it.dispose()
                                    }
                                }
                            }
                        }
                recommendTimer = timer
            }

            TrackUtils.trackRecommendPop("recommend_pop_show", recommendPopup?.id,
                    viewModel.gameDetailEntity?.id ?: "",
                    viewModel.gameDetailEntity?.name ?: "",
                    "", "", "", "")
        }
    }

}
