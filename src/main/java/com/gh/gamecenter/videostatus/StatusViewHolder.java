/*
 * Wraps a video-review list item binding and turns a review status string into a coloured label
 * through Companion.applyStatus. The static applyStatus delegates to that method, so both entry
 * points behave the same.
 */
package com.gh.gamecenter.videostatus;

import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.VideoVerifyItemBinding;
import com.ghyx.game.R;

public final class StatusViewHolder extends BaseViewHolder<Object> {

    private VideoVerifyItemBinding binding;

    public StatusViewHolder(VideoVerifyItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final VideoVerifyItemBinding getBinding() {
        return this.binding;
    }

    /** Static form of {@link Companion#applyStatus(TextView, String)}, callable from Kotlin. */
    public static void applyStatus(TextView videoStatus, String status) {
        Companion.applyStatus(videoStatus, status);
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {
            super();
        }

        /**
         * "fail", "pending" and "pass" each set their own text and colour. Any other value blanks
         * the text and leaves the colour as it was. A null status throws NullPointerException,
         * because a switch on a String calls its hashCode.
         */
        public final void applyStatus(TextView videoStatus, String status) {
            String text = "";
            switch (status) {
                case "fail":
                    videoStatus.setTextColor(CommonUtilsKt.getAppColor(R.color.text_F10000));
                    text = "未通过";
                    break;
                
                case "pending":
                    videoStatus.setTextColor(CommonUtilsKt.getAppColor(R.color.text_FF700F));
                    text = "审核中";
                    break;
                
                case "pass":
                    videoStatus.setTextColor(CommonUtilsKt.getAppColor(R.color.text_00DD08));
                    text = "已通过";
                    break;
                
            }
            videoStatus.setText(text);
        
        }
    }
}
