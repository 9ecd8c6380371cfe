/*
 * Acts as an RxJava mapping function that mutates and returns the same subject. It first replaces
 * the game list with the region-filtered result, then runs each remaining game through
 * processGame. If the filtered list is null, the processing step is skipped.
 */
package com.gh.gamecenter.subject2

import com.gh.common.filter.RegionFilter
import com.gh.common.util.GameListHelper
import com.gh.gamecenter.entity.SubjectEntity
import io.reactivex.functions.Function

object SubjectDataFilter: Function<SubjectEntity, SubjectEntity> {

    fun filterSubject(it: SubjectEntity): SubjectEntity {
        it.data = RegionFilter.filterGames(it.data)
        it.data?.forEach {
            GameListHelper.processGame(it)
        }

        return it
    }

    override fun apply(t: SubjectEntity): SubjectEntity {
        return filterSubject(t)
    }
}
