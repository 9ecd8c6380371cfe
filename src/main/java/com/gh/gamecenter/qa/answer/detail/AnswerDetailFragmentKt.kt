/*
 * Fills a RichEditor with an answer's HTML. It hides the editor when the entity is null or its
 * content is empty; otherwise it sets content ownership before showing it.
 */
@file:JvmName("AnswerDetailFragmentKt")

package com.gh.gamecenter.qa.answer.detail

import android.text.TextUtils
import android.view.View
import com.gh.common.view.RichEditor
import com.gh.gamecenter.qa.entity.AnswerDetailEntity

fun bindRichContent(richEditor: RichEditor, entity: AnswerDetailEntity?) {
    if (TextUtils.isEmpty(entity?.content)) {
        richEditor.visibility = View.GONE
        return
    }

    richEditor.setContentOwner(entity?.me?.isContentOwner ?: false)
    richEditor.setHtml(entity?.content, true)
    richEditor.visibility = View.VISIBLE
}
