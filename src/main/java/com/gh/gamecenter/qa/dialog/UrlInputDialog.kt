/*
 * show puts the starting link into the "url" argument, which survives recreation, while the
 * callback sits in a plain field that does not. onCreateView builds the binding, and onViewCreated
 * fills it with the link and wires the confirm button. Confirm passes on the trimmed text, which
 * may be empty, and then closes the dialog.
 */
package com.gh.gamecenter.qa.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.gh.gamecenter.databinding.DialogInputUrlBinding

/**
 * Asks for the source link of a reprinted post; confirm hands the typed text (trimmed) to the
 * callback.
 */
class UrlInputDialog : DialogFragment() {

    /**
     * Null after a recreation; confirm then only closes the dialog.
     */
    private var callback: ((String) -> Unit)? = null
    /**
     * Set in onCreateView; reading it before that throws.
     */
    private lateinit var mBinding: DialogInputUrlBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DialogInputUrlBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = arguments?.getString("url") ?: ""
        mBinding.urlInput.setText(text)
        mBinding.urlInput.setSelection(text.length)
        mBinding.confirmText.setOnClickListener {
            callback?.invoke(mBinding.urlInput.text.toString().trim())
            dismissAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: AppCompatActivity, url: String?, callback: (String) -> Unit) {
            val dialog = UrlInputDialog()
            // A null url is stored as "", so onViewCreated always gets a string.
            dialog.arguments = Bundle().apply { putString("url", url ?: "") }
            dialog.callback = callback
            dialog.show(activity.supportFragmentManager, UrlInputDialog::class.java.name)
        }
    }
}
