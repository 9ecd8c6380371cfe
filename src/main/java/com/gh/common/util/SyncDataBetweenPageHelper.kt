/*
 * Passes an edited Parcelable from a child Activity back to the page that opened it, and copies
 * only the @Synchronize fields into the opener's own object. Opening goes through
 * startActivityForResult2 or startFragmentForResult, which tag the Intent with the request code
 * and a data position. The child calls setResultAndFinish, which acts only when that request-code
 * tag is present, and the opener then calls syncDataFromIntent from onActivityResult. The object
 * travels under its class's simple name, so the opener's object must have a class with the same
 * simple name.
 */
package com.gh.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.gh.common.annotation.Synchronize

/*
## 说明
① 目标页面设置返回值方法。
② 拦截方在 onActivityResult 中调用同步方法，传入 Intent 和接口类型。
③ Activity 根据 Intent 自动刷新数据。

## 使用步骤
1. 目标页面使用 @Synchronize 注解要同步的变量
2. 目标页面调用 setResultAndFinish 方法，请保证第 2 个参数为同步对象
3. 拦截侧实现 OnSyncCallBack
4. 拦截页面调用 startActivityForResult2 方法
5. 拦截页面在 onActivityResult 调用 syncDataFromIntent 方法
 */
object SyncDataBetweenPageHelper {

    /**
     * 1. 增强型的 startActivityForResult 方法。
     * 2. 可回传指定 request code 的数据
     */
    fun startActivityForResult2(context: Context, intent: Intent, requestCode: Int, dataPosition: Int) {
        // A non-Activity context starts nothing and raises no error.
        if (context is Activity) {
            intent.putExtra("DATA_POSITION_TAG", dataPosition)
            intent.putExtra("REQUEST_CODE_TAG", requestCode)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /*
     * 1. 增强型的 startActivityForResult 方法。
     * 2. 可回传指定 request code 的数据
     */
    fun startFragmentForResult(fragment: Fragment, intent: Intent, requestCode: Int, dataPosition: Int) {
        intent.putExtra("DATA_POSITION_TAG", dataPosition)
        intent.putExtra("REQUEST_CODE_TAG", requestCode)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * 把同步对象回传给调用页面并关闭当前页面，仅在页面由 startActivityForResult2 打开时生效
     */
    fun <T : Parcelable> setResultAndFinish(context: Context, obj: T?, resultCode: Int = Activity.RESULT_OK): Boolean {
        if (context is Activity) {
            // -1111 marks a missing extra; without REQUEST_CODE_TAG the page was not opened
            // through these helpers, so no result is set.
            val requestCode = context.intent.getIntExtra("REQUEST_CODE_TAG", -1111)
            val dataPosition = context.intent.getIntExtra("DATA_POSITION_TAG", -1111)
            if (obj != null && requestCode != -1111) {
                val intent = Intent()
                intent.putExtra("DATA_POSITION_TAG", dataPosition)
                // The key is the simple class name, which syncDataFromIntent rebuilds from the
                // callback's object to read this extra back.
                intent.putExtra(obj.javaClass.simpleName, obj)
                context.setResult(resultCode, intent)
                context.finish()
                return true
            }
        }
        // false means no result was set and the Activity is still open.
        return false
    }

    fun <T : Parcelable> syncDataFromIntent(intent: Intent?, callback: OnSyncCallBack<T>) {
        if (intent == null) return
        val position = intent.getIntExtra("DATA_POSITION_TAG", -1111)
        // The callback receives -1111 when the position tag is missing.
        val callbackObj = callback.getSyncData(position)
        if (callbackObj != null) {
            val dataObj = intent.getParcelableExtra<Parcelable>(callbackObj.javaClass.simpleName)
            var hasChanged = false
            // declaredFields covers only fields declared in that class itself, not inherited ones.
            callbackObj.javaClass.declaredFields.forEach {
                if (it.getAnnotation(Synchronize::class.java) != null) {
                    // Fields are matched by name on the returned object's class; a name it lacks
                    // makes getDeclaredField throw NoSuchFieldException.
                    val dataField = dataObj.javaClass.getDeclaredField(it.name)
                    dataField.isAccessible = true
                    it.isAccessible = true
                    val newValue = dataField.get(dataObj)
                    // The comparison uses equals, so onSyncData fires only if at least one
                    // annotated field differs; identical values cause no callback.
                    if (it.get(callbackObj) != newValue) {
                        it.set(callbackObj, newValue)
                        hasChanged = true
                    }
                }
            }

            if (hasChanged) {
                callback.onSyncData(position)
            }
        }
    }

}
