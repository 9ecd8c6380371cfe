package com.gh.common.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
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
        // Text with neither "{{" nor "}}" skips parsing and keeps any spans it already carries.
        if (TextUtils.isEmpty(charSequence) || !(charSequence.toString().contains(mStartMarkKey) || charSequence.toString().contains(mEndMarkKey))) {
            super.setText(charSequence, bufferType);
            return;
        }
        if (mMarkList == null) {
            mMarkList = new ArrayList<>();
        }
        mMarkList.clear();
        String obj = charSequence.toString();
        // Each piece ends where a "}}" was. Only the last "{{" in a piece opens a mark, and an
        // earlier "{{" stays as plain text.
        String[] split = obj.split("\\}\\}");
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < split.length; i2++) {
            String str = split[i2];
            int lastIndexOf = str.lastIndexOf("{{");
            if (lastIndexOf != -1) {
                MarkData markData = new MarkData();
                String substring = str.substring(lastIndexOf);
                // replace removes every occurrence of the mark text in the piece, not only its
                // trailing copy.
                sb.append(str.replace(substring, ""));
                // For example, "a{{b}}c" gives the pieces "a{{b" and "c". This yields sb "a b c",
                // start 2, end 3, so the span covers "b" and the key is " b ".
                markData.setStart(sb.length() + 1);
                // The braces become surrounding spaces. The span excludes those spaces, and the
                // key is trimmed before it reaches the listener.
                String str2 = substring.replace(mStartMarkKey, " ") + " ";
                sb.append(str2);
                markData.setEnd(sb.length() - 1);
                markData.setKey(str2);
                mMarkList.add(markData);
            } else {
                sb.append(str);
                // Restores a "}}" that has no matching "{{", unless this is the last piece and the
                // text did not end with "}}".
                if (i2 != split.length - 1 || obj.substring(obj.length() - 2, obj.length()).equals(mEndMarkKey)) {
                    sb.append(mEndMarkKey);
                }
            }
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb);
        for (final MarkData markData2 : mMarkList) {
            spannableStringBuilder.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    if (MessageSpannableTextView.this.mSpannableClickListener != null) {
                        MessageSpannableTextView.this.mSpannableClickListener.onClick(markData2.getKey().trim());
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(MessageSpannableTextView.this.getContext().getResources().getColor(R.color.tag_orange));
                    textPaint.setUnderlineText(true);
                }
            }, markData2.getStart(), markData2.getEnd(), 33);
        }
        // A movement method is required for ClickableSpan taps to be delivered.
        setMovementMethod(CustomLinkMovementMethod.getInstance());
        super.setText(spannableStringBuilder, bufferType);
    }

    public interface OnSpannableClickListener {
        void onClick(String str);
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

        public void setEnd(int i2) {
            end = i2;
        }

        public void setKey(String str) {
            key = str;
        }

        public void setStart(int i2) {
            start = i2;
        }
    }
}
