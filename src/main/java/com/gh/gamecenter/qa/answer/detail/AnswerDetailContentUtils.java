/*
 * Fills a RichEditor with an answer's HTML content, hiding the editor when there is none.
 */
package com.gh.gamecenter.qa.answer.detail;

import android.text.TextUtils;
import android.view.View;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerDetailContentUtils {

    /**
     * 绑定问答详情内容
     */
    public static final void bindContent(RichEditor richEditor, AnswerDetailEntity data) {
        Intrinsics.checkNotNullParameter(richEditor, "richEditor");

        // A null entity, or null or empty content, hides the editor; otherwise the owner flag
        // comes from the entity's me field and is false when that is null.
        if (TextUtils.isEmpty(data != null ? data.getContent() : null)) {
            richEditor.setVisibility(View.GONE);
        } else {
            MeEntity me = data != null ? data.getMe() : null;
            richEditor.setContentOwner(me != null && me.isContentOwner());
            richEditor.setHtml(data != null ? data.getContent() : null, true);
            richEditor.setVisibility(View.VISIBLE);
        }
    }
}
