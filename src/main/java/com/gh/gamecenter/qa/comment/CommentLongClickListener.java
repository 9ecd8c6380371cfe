/*
 * Copies a comment's text on long press with tag blocks removed, and raises a shared flag so the
 * row's click handler can ignore the click that follows.
 */
package com.gh.gamecenter.qa.comment;

import android.view.View;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.CommentEntity;

import kotlin.jvm.internal.Ref;

final class CommentLongClickListener implements View.OnLongClickListener {
    final Ref.BooleanRef flag;
    final CommentEntity comment;

    CommentLongClickListener(Ref.BooleanRef longPressFlag, CommentEntity commentEntity) {
        this.flag = longPressFlag;
        this.comment = commentEntity;
    }

    @Override
    public final boolean onLongClick(View it) {
        flag.element = true;
        String content = comment.getContent();
        if (content != null) {
            // Strip <tag>...</tag> blocks before copying the text
            String plainText = new kotlin.text.Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(content, "");
            if (plainText != null) {
                CommonUtilsKt.copyTextAndToast(plainText, "复制成功");
            }
        }
        // Returning true consumes the long press.
        return true;
    }
}
