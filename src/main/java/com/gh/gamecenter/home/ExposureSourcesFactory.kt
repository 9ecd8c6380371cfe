/*
 * Each call builds a new one-element list whose single exposure source is labelled 新首页, with an
 * empty second value.
 */
package com.gh.gamecenter.home

import com.gh.common.exposure.ExposureSource

// 统计页面
internal object ExposureSourcesFactory : () -> List<ExposureSource> {

    override fun invoke(): List<ExposureSource> {
        return listOf(ExposureSource("新首页", ""))
    }
}
