/*
 * TextView that turns each {{key}} in its text into an underlined, orange, clickable span showing
 * the key, and reports the key to a listener when tapped. setText rewrites the text: the braces
 * are dropped, each key is padded with a space on each side, and the offsets of each key go into
 * mMarkList, which then drives span creation.
 */
package com.gh.common.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public class MessageSpannableTextView extends AppCompatTextView {
    private final String mStartMarkKey = "{{";
    private final String mEndMarkKey = "}}";
    private List<MarkData> mMarkList;
    public OnSpannableClickListener mSpannableClickListener;

    public MessageSpannableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mMarkList = new ArrayList<>();
    }

    public MessageSpannableTextView(Context context) {
        super(context);
        mMarkList = new ArrayList<>();
    }

    public void setOnSpannableClickListener(OnSpannableClickListener spannableClickListener) {
        mSpannableClickListener = spannableClickListener;
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // Text with neither {{ nor }} is set as is. Any text that goes on has at least two
        // characters, which the substring check further down relies on.
        if (TextUtils.isEmpty(charSequence) || !(charSequence.toString().contains(mStartMarkKey) || charSequence.toString().contains(mEndMarkKey))) {
            super.setText(charSequence, bufferType);
            return;
        }
        // setText can run from the TextView constructor before mMarkList is assigned, hence the
        // null check.
        if (mMarkList == null) {
            mMarkList = new ArrayList<>();
        }
        mMarkList.clear();
        String text = charSequence.toString();
        // split drops trailing empty strings, so text ending in }} loses that final delimiter
        // here; the else branch puts it back.
        String[] pieces = text.split("\\}\\}");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pieces.length; i++) {
            String piece = pieces[i];
            // Example: "Hi {{Bob}} there" splits into "Hi {{Bob" and " there". Here sb becomes "Hi
            // " (length 3), start = 4, key = " Bob ", sb becomes "Hi  Bob " (length 8) and end =
            // 7, so the span covers "Bob". " there" is then appended as is, giving "Hi  Bob
            // there". Only the last {{ in a piece starts a mark.
            int markStart = piece.lastIndexOf("{{");
            if (markStart != -1) {
                MarkData markData = new MarkData();
                String markText = piece.substring(markStart);
                sb.append(piece.replace(markText, ""));
                markData.setStart(sb.length() + 1);
                String key = markText.replace(mStartMarkKey, " ") + " ";
                sb.append(key);
                markData.setEnd(sb.length() - 1);
                markData.setKey(key);
                mMarkList.add(markData);
            } else {
                sb.append(piece);
                // A piece without a mark was followed by a }} that had no opening pair, so that }}
                // is restored. The last piece gets it back only if the text really ended with }}.
                if (i != pieces.length - 1 || text.substring(text.length() - 2, text.length()).equals(mEndMarkKey)) {
                    sb.append(mEndMarkKey);
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
        for (final MarkData markData : mMarkList) {
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    if (MessageSpannableTextView.this.mSpannableClickListener != null) {
                        // Reports the key without its padding spaces.
                        MessageSpannableTextView.this.mSpannableClickListener.onClick(markData.getKey().trim());
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(MessageSpannableTextView.this.getContext().getResources().getColor(R.color.tag_orange));
                    textPaint.setUnderlineText(true);
                }
            }, markData.getStart(), markData.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        super.setText(spannableStringBuilder, bufferType);
    }

    public interface OnSpannableClickListener {
        void onClick(String key);
    }

    class MarkData {
        private int end;
        private String key;
        private int start;

        public int getEnd() {
            return end;
        }

        public String getKey() {
            return key;
        }

        public int getStart() {
            return start;
        }

        public void setEnd(int value) {
            end = value;
        }

        public void setKey(String value) {
            key = value;
        }

        public void setStart(int value) {
            start = value;
        }
    }
}
