package com.gh.gamecenter.qa.answer.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared through the activity so the container and its answer pages see the same ID list and
 * commands.
 */
class AnswerDetailContainerViewModel : ViewModel() {

    /**
     * Scroll command codes; the container ignores any other value.
     */
    companion object {
        // 滚动命令
        const val SCROLL_UP = 0x1
        const val SCROLL_DOWN = 0x2
    }

    /* ************************************************************************************************
     * 成员变量
     ************************************************************************************************ */
    // 回答 ID 列表
    val answerIds = ArrayList<String>()
    // 滚动命令
    val scrollCommand = MutableLiveData<Int>()
    // 刷新事件 - 用于告知 Fragment 刷新 Adapter 数据
    val refreshEvent = MutableLiveData<Boolean>()

    /* ************************************************************************************************
     * Public 接口
     ************************************************************************************************ */
    // 在回答列表中添加一个回答 Id，并触发刷新事件
    fun addAnswerId(id: String) {
        // No duplicate check here, unlike the initial insert in the container.
        answerIds.add(id)
        // Any value counts; the container only re-reads answerIds when it sees the event.
        refreshEvent.value = true
    }

    // 发布向上滚动 View Pager 命令
    fun requestScrollUp() {
        // LiveData keeps the last value, so an observer that subscribes later also receives it.
        scrollCommand.value = SCROLL_UP
    }

    // 发布向下滚动 View Pager 命令
    fun requestScrollDown() {
        scrollCommand.value = SCROLL_DOWN
    }
}
