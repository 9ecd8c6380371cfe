/*
 * Hosts one subject's games in a nested 4-column grid. The adapter is created on the first bind
 * and reused by later binds through updateSubject.
 */
package com.gh.gamecenter.subject.horizontal

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.BaseViewHolder
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity

/**
 * 横向列表子 View 的父容器
 */
class SubjectHorizontalHolder(val binding: GameHorizontalListBinding) : BaseViewHolder<GameEntity>(binding.root) {

    /**
     * 绑定游戏信息
     * [showGif]是否允许显示Gif图片
     */
    fun bindGames(subjectEntity: SubjectEntity, showGif: Boolean = true): SubjectGameAdapter {
        val context = binding.root.context
        var adapter = binding.horizontalRv.adapter
        // On the first bind for this view, the padding, grid and adapter are set once; showGif
        // only takes effect here.
        if (adapter == null) {
            binding.horizontalRv.setPadding(5f.dpToPxFromApp(), 8f.dpToPxFromApp(), 5f.dpToPxFromApp(), 8f.dpToPxFromApp())
            binding.horizontalRv.layoutManager = GridLayoutManager(context, 4)
            adapter = SubjectGameAdapter(context, subjectEntity, showGif)
            (binding.horizontalRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.horizontalRv.adapter = adapter
            binding.horizontalRv.setNestedScrollingEnabled(false)
        } else {
            (adapter as SubjectGameAdapter).updateSubject(subjectEntity)
        }

        // The adapter is returned so its public fields, such as sourceName and exposureEvents, can
        // be set.
        return adapter as SubjectGameAdapter
    }
}
