/*
 * Spreads the available width evenly across the tabs when there are more than five, by giving each
 * tab view a minimum width before the normal TabLayout measurement runs. With five or fewer tabs,
 * measurement is left unchanged.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

class NoDefaultMinWidthTabLayout : com.google.android.material.tabs.TabLayout {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * 子tab多于五个时, 使子tab均分父布局空间
     * 用法, 同 TabLayout
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (tabCount > 5) { // 子tab数量
            // Casts the first child to ViewGroup and treats its children as the tab views; the
            // cast throws if that child is not a ViewGroup.
            val slidingTabStrip = getChildAt(0) as ViewGroup
            val childCount = slidingTabStrip.childCount // 子tab数量

            if (childCount > 0) {
                val specWidth = MeasureSpec.getSize(widthMeasureSpec)
                val avgWidth = specWidth / childCount
                // The leftover pixels go one each to the first tabs. For example, 1003 px over 6
                // tabs gives 167 each with 1 left over, so the first tab gets 168 and the total is
                // still 1003.
                var extraWidth = specWidth % childCount // 除余数
                for (i in 0 until slidingTabStrip.childCount) {
                    val tabView = slidingTabStrip.getChildAt(i)
                    if (extraWidth > 0) {
                        tabView.minimumWidth = avgWidth + 1
                        extraWidth--
                    } else {
                        tabView.minimumWidth = avgWidth
                    }
                }
            }
        }

        // This must run after the minimum widths are set, so the measurement uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
