/*
 * Builds a fixed list of link groups for a personal page and exposes it through LiveData. The init
 * block calls loadGroups once, which turns each Triple of an item list into a
 * FunctionalLinkEntity, collects two groups and publishes them, so observers of getGroups get the
 * data as soon as they subscribe.
 */
package com.gh.gamecenter.personal

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.gamecenter.entity.FunctionalGroupEntity
import com.gh.gamecenter.entity.FunctionalLinkEntity
import com.ghyx.game.R

class PersonalViewModel(application: Application) : AndroidViewModel(application) {
    private var groups: MutableLiveData<ArrayList<FunctionalGroupEntity>> = MutableLiveData()

    /**
     * Returns the same mutable holder on every call, so callers can also write to it.
     */
    fun getGroups(): MutableLiveData<ArrayList<FunctionalGroupEntity>> {
        return groups
    }

    /**
     * Each Triple is (name, icon drawable, type), and loadGroups maps them in that order.
     */
    private val commonLinkItems = arrayListOf(
        Triple("视频投稿", R.drawable.personal_video_submission, "视频投稿"),
        Triple("我的收藏", R.drawable.personal_my_collect, "我的收藏"),
        Triple("浏览记录", R.drawable.personal_browsing_history, "浏览记录"),
        Triple("账号安全", R.drawable.personal_account_security, "账号安全"),
    )

    private val toolLinkItems = arrayListOf(
        Triple("游戏动态", R.drawable.personal_game_dynamic, "游戏动态"),
        Triple("资讯中心", R.drawable.personal_news_center, "资讯中心"),
        Triple("礼包中心", R.drawable.personal_gif_center, "礼包中心"),
        Triple("工具箱", R.drawable.personal_tools, "工具箱"),
    )

    private val otherLinkItems = arrayListOf(
        Triple("实名认证", R.drawable.personal_verified, "实名认证"),
        Triple("分享光环", R.drawable.personal_share, "分享光环"),
        Triple("设置", R.drawable.personal_setting, "设置")
    )

    init {
        loadGroups()
    }

    /**
     * Sets value directly rather than posting it, so this must run on the main thread.
     */
    private fun loadGroups() {
        val data = arrayListOf<FunctionalGroupEntity>()

        val commonEntity = FunctionalGroupEntity(name = "常用功能")
        commonLinkItems.forEach {
            commonEntity.addons.add(FunctionalLinkEntity(icon = it.second).apply {
                name = it.first
                type = it.third
            })
        }
        data.add(commonEntity)

        // The second group is filled from otherLinkItems, giving it three links after the four in
        // the first group.
        val toolsEntity = FunctionalGroupEntity(name = "其它功能")
        otherLinkItems.forEach {
            toolsEntity.addons.add(FunctionalLinkEntity(icon = it.second).apply {
                name = it.first
                type = it.third
            })
        }
        data.add(toolsEntity)

        groups.value = data
    }

    @SuppressLint("CheckResult")
    fun refresh() {
    }
}
