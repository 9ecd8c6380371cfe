/*
 * Wraps the selected report option as a JSON object under the key "reason" and passes the JSON
 * text to the callback.
 */
package com.gh.common.util

import org.json.JSONException
import org.json.JSONObject

internal class CommentHelperShowReportTypeDialogClosure(private val callback: (report: String) -> Unit) : DialogUtils.OptionCallback {

    override fun onOptionSelected(option: String?) {
        val json = JSONObject()
        try {
            // With org.json, putting a null value removes the key, so a null option yields "{}".
            json.put("reason", option)
            val arg = json.toString()
            callback(arg)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
