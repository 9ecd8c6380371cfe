/*
 * Exposes two Kotlin extension functions as static methods so Java code can call them; from Java
 * the action is a Function0 that must return Unit.INSTANCE.
 */
package com.gh.common.util

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Java-callable login and permission steps under the name some screens use.
 */
object ReuseKt {

    @JvmStatic
    fun runIfLogin(context: Context, entrance: String, action: () -> Unit) = context.ifLogin(entrance, action)

    @JvmStatic
    fun checkStoragePermissionForFragment(fragment: Fragment, action: () -> Unit) =
            fragment.checkStoragePermissionBeforeAction(action)
}
