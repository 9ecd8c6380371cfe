package com.gh.base.fragment

import android.os.Bundle
import com.gh.gamecenter.normal.NormalFragment

/**
 * 懒加载 Fragment 基类。
 *
 * ### 生命周期
 *
 * | 回调 | 触发时机 |
 * |------|----------|
 * | [onLazyInit] | Fragment 首次对用户可见时，每个 View 生命周期内**保证仅调用一次** |
 * | [onVisible]  | Fragment 每次变为对用户可见时调用（切换回来、从后台恢复等均会触发） |
 * | [onInvisible]| Fragment 每次变为对用户不可见时调用（切换走、跳转、离屏等均会触发） |
 *
 * @see NormalFragment 普通 Fragment 基类
 */
abstract class BaseLazyFragment : NormalFragment() {

    /** onActivityCreated 是否已调用 */
    private var created = false

    /** 内部追踪当前是否对用户可见，避免重复触发 */
    private var visible = false

    /** 是否需要触发 onLazyInit，用于确保只触发一次 */
    private var needsLazyInit = true

    /**
     * 当前 Fragment 是否对用户可见。
     * 仅在 [onVisible] 到 [onInvisible] 之间返回 `true`。
     */
    protected val isLazyVisible: Boolean
        get() = visible

    /**
     * 父 Fragment 是否对用户不可见。
     */
    private val isParentInvisible: Boolean
        get() = parentFragment is BaseLazyFragment &&
                !(parentFragment as BaseLazyFragment).visible

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before onActivityCreated, super only stores the hint, and onActivityCreated reads
        // userVisibleHint once to dispatch.
        if (created) {
            if (isVisibleToUser && !visible) {
                dispatchVisibility(true)
            } else if (!isVisibleToUser && visible) {
                dispatchVisibility(false)
            }
        } // 如果 created 为 false，就不触发回调，避免随后重复触发
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Set before dispatching, so hint changes made from now on are dispatched directly.
        created = true
        /**
         * 首次创建时，需要比较视图的可见性，再触发回调
         */
        if (!isHidden && userVisibleHint) {
            dispatchVisibility(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        /**
         * 职责划分：
         * - [onActivityCreated]  首次创建
         * - [onHiddenChanged]    Fragment 隐藏 / 显示
         * - [onResume] / [onPause] 前后台切换
         * - [setUserVisibleHint] 伪可见性
         */
        if (hidden) {
            // dispatchVisibility ignores repeats, so no check against visible is needed here.
            dispatchVisibility(false)
        } else {
            dispatchVisibility(true)
        }
    }

    override fun onResume() {
        super.onResume()

        /**
         * 已完成首次初始化时 (!needsLazyInit)，需要比较视图的可见性，再触发回调
         */
        if (!needsLazyInit && !isHidden && !visible && userVisibleHint) {
            dispatchVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only a fragment that is currently visible dispatches on pause, so each onInvisible
        // follows an onVisible.
        if (visible && userVisibleHint) {
            dispatchVisibility(false)
        }
    }

    /**
     * 核心方法：统一处理实际的可见性状态变化。
     *
     * ### 执行顺序
     *
     * **变为可见**：
     * 1. 检查父 Fragment 是否不可见 → 是则直接跳过（数据将在父 Fragment 变为可见后由 [dispatchToChildren] 从根部向叶子递归统一下发）
     * 2. 已可见 → 跳过
     * 3. 首次可见 ([needsLazyInit]) → 置 false，调用 [onLazyInit]
     * 4. 调用 [onVisible]
     * 5. 递归下发给所有未隐藏且 userVisibleHint 为 true 的**直接子 Fragment**
     *
     * **变为不可见**：
     * 1. 已不可见 → 跳过
     * 2. 先递归下发给所有未隐藏且 userVisibleHint 为 true 的**直接子 Fragment**
     * 3. 再调用 [onInvisible]
     *
     * @param isVisible 期望达到的可见性
     */
    private fun dispatchVisibility(isVisible: Boolean) {
        // The parent check applies only to becoming visible; hiding always proceeds, even when the
        // parent is already invisible.
        if (isVisible) {
            /**
             * 检查父 Fragment 是否不可见 → 是则直接跳过：
             * - 若父级不可见，本级不向下递归，由父级回调时统一下发
             * */
            if (isParentInvisible) return
            // 已可见，跳过
            if (visible == isVisible) return
        } else {
            // 已不可见，跳过
            if (visible == isVisible) return
        }

        // Set before the callbacks and the child dispatch, so isLazyVisible is true inside
        // onLazyInit and children reading this visible value see the parent as visible.
        visible = isVisible
        if (isVisible) {
            /**
             * 首次可见 ([needsLazyInit]) 且 view 已创建 → 置 false，调用 [onLazyInit]
             */
            if (needsLazyInit && view != null) {
                needsLazyInit = false
                onLazyInit()
            }

            onVisible()
            /**
             * 先回调自身，再下发给子 Fragment
             */
            dispatchToChildren(true)
        } else {
            /**
             * 先下发给子 Fragment，再回调自身
             */
            dispatchToChildren(false)
            // Children become invisible before this fragment's own onInvisible.
            onInvisible()
        }
    }

    /**
     * 向所有直接子 Fragment 下发可见性事件。
     *
     * 本方法只负责**单层分发**：每个子 Fragment 是否响应，由其自身是否为 [BaseLazyFragment] 决定。
     * 若子 Fragment 是 [BaseLazyFragment]，其内部的 [dispatchVisibility] 会进一步管理自己的下一层子 Fragment。
     *
     * ### 可见性条件
     *
     * 子 Fragment 需同时满足：
     * - [Fragment.isHidden] 为 false
     * - [Fragment.userVisibleHint] 为 true
     *
     * 仅当子 Fragment 是 [BaseLazyFragment] 时才触发回调，
     * 否则对子 Fragment 无任何影响。
     *
     * @param isVisible 可见性事件的状态（true = 变为可见, false = 变为不可见）
     */
    private fun dispatchToChildren(isVisible: Boolean) {
        // Only direct children are reached; each BaseLazyFragment child forwards the event to its
        // own children.
        val list = childFragmentManager.fragments
        // 如果直接子 fragment 不存在，就此结束
        if (list.isEmpty()) return

        if (isVisible) {
            for (fragment in list)
            // 必须符合 fragment 的可见条件 && 子 Fragment 是 BaseLazyFragment
                if (fragment is BaseLazyFragment && !fragment.isHidden && fragment.userVisibleHint)
                    fragment.dispatchVisibility(true)
        } else {
            for (fragment in list)
            // 必须符合 fragment 的可见条件 && 子 Fragment 是 BaseLazyFragment
                if (fragment is BaseLazyFragment && !fragment.isHidden && fragment.userVisibleHint)
                    fragment.dispatchVisibility(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 重置状态
        created = false
        // The next view gets onLazyInit again; visible is not reset here.
        needsLazyInit = true
    }

    /**
     * Fragment 首次对用户可见时触发，**保证每个 View 生命周期内仅调用一次**。
     *
     * ### 触发条件
     *
     * - [setUserVisibleHint] 之间的切换满足可见
     * - onActivityCreated 之后回调
     *
     * ### 适用场景
     *
     * 作为【页面初始化】方法，执行需要且只需要执行一次的逻辑。
     *
     * @see onVisible  每次可见都会调用（不保证只调用一次），可能间断地在 onPause 和 onResume 之间反复切换
     */
    open fun onLazyInit() {
    }

    /**
     * Fragment 每次变为对用户可见时触发。
     *
     * ### 触发条件 —— 满足以下任一时即调用
     *
     * 1. [setUserVisibleHint] 之间的切换满足可见
     * 2. onActivityCreated 之后回调
     * 3. [onHiddenChanged] 调用（Fragment 隐藏 / 显示）
     * 4. [onResume] / [onPause] 调用（前后台切换）
     *
     * ### 适用场景
     *
     * 适用于更新页面显示的工作，
     * 开发者需要自行根据用途增加防重做机制，以避免重复执行工作
     *
     * ### 调用顺序
     *
     * 在递归模型下，先回调父级 onVisible，再回调子级 onVisible。
     */
    open fun onVisible() {
    }

    /**
     * Fragment 每次变为对用户不可见时触发。
     *
     * ### 触发条件 —— 满足以下任一时即调用
     *
     * 1. [setUserVisibleHint] 之间的切换满足不可见
     * 2. [onHiddenChanged] 调用（Fragment 隐藏 / 显示）
     * 3. [onResume] / [onPause] 调用（前后台切换）
     *
     * ### 适用场景
     *
     * [onVisible] 和 [onInvisible] 保证**配对调用**。
     *
     * ### 调用顺序
     *
     * 在递归模型下，先通知子级，再回调父级。
     */
    open fun onInvisible() {
    }
}
