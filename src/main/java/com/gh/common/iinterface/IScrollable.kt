/*
 * Declares one action: scrolling the implementer's content back to the top.
 */
package com.gh.common.iinterface

interface IScrollable {

    fun scrollToTop()
}
