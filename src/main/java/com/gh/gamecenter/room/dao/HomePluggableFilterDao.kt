/*
 * Stores home pluggable filter entities singly or in bulk, and reads them back by boolean state or
 * by key, as one nullable entity or a list.
 */
package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.HomePluggableFilterEntity

interface HomePluggableFilterDao {

    fun insert(filter: HomePluggableFilterEntity)

    fun insertAll(filters: List<HomePluggableFilterEntity>)

    fun getFiltersByState(state: Boolean): List<HomePluggableFilterEntity>

    fun getFilterByKey(key: String): HomePluggableFilterEntity?

    fun getFiltersByKey(key: String): List<HomePluggableFilterEntity>
}
