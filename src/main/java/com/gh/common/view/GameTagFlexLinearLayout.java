/*
 * Shows up to three tag names as outlined TextViews in one row, keeping only the tags that fit the
 * view's measured width. setTags measures each name with a Paint at the same 9sp size the
 * TextViews use, then adds padding on both sides and the right margin. It keeps a tag while the
 * running total still fits, and addTags rebuilds the children from the kept list. Call setTags
 * after the view has been measured: with a measured width of 0, no tag fits.
 */
package com.gh.common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.TagStyleEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GameTagFlexLinearLayout extends LinearLayout {
    private int mTotalWidth;
    private int mTotalCount;
    private int mItemHeight = DensityUtils.dpToPx(13f);
    private int mPadding = DensityUtils.dpToPx(4f);
    private int mMargin = DensityUtils.dpToPx(4f);
    /**
     * This size is in sp. TextView.setTextSize(float) treats it as sp, and setTags converts it
     * with spToPx, so the measured and drawn widths agree.
     */
    private float mTextSize = 9;
    private ArrayList<TagStyleEntity> mTags = new ArrayList<>();
    private final int mMaxCount;

    public GameTagFlexLinearLayout(Context context) {
        this(context, null);
    }

    public GameTagFlexLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxCount = 3;
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public final void setTags(ArrayList<TagStyleEntity> datas) {
        // take returns the first mMaxCount tags, or all of them when the list is shorter.
        List<TagStyleEntity> subList = CollectionsKt.take(datas, mMaxCount);
        mTags.clear();
        mTotalCount = subList.size();
        mTotalWidth = this.getMeasuredWidth();
        Paint paint = new Paint();
        paint.setTextSize(DensityUtils.spToPx(getContext(), mTextSize));
        float increasedWidth = 0f;
        for (TagStyleEntity m : subList) {
            int width = getTextWidth(paint, m.getName());
            // A tag that doesn't fit is skipped, but later, shorter tags can still fit. For
            // example, with a width of 100 px, padding and margin adding 24 px, and names of 40,
            // 60 and 10 px: the costs are 64, 84 and 34. The first is kept (64), the second is
            // skipped (148 > 100), and the third is kept (98).
            if (increasedWidth + width + mPadding * 2 + mMargin <= mTotalWidth) {
                increasedWidth = increasedWidth + width + mPadding * 2 + mMargin;
                mTags.add(m);
            }
        }
        // With no fitting tags the children of the last call are cleared.
        if (!mTags.isEmpty()) {
            addTags();
        } else {
            this.removeAllViews();
        }
    }

    /**
     * Each character width is rounded up before summing, so the total can exceed measureText. The
     * error leans toward skipping a tag rather than overflowing.
     */
    private int getTextWidth(Paint paint, String text) {
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private View createView(TagStyleEntity tagStyleEntity) {
        TextView textView = new TextView(getContext());
        textView.setText(tagStyleEntity.getName());
        textView.setIncludeFontPadding(false);
        textView.setTextSize(mTextSize);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));
        // The item has a fixed height and a right margin only, matching the single mMargin that
        // setTags counts per tag.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mItemHeight);
        params.setMargins(0, 0, mMargin, 0);
        textView.setPadding(mPadding, 0, mPadding, 0);
        textView.setLayoutParams(params);
        textView.setBackground(createBackgroundDrawable());
        return textView;
    }

    private GradientDrawable createBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setStroke(DensityUtils.dpToPx(getContext(), 0.5f), Color.parseColor("#CCCCCC"));
        drawable.setCornerRadius(DensityUtils.dpToPx(2f));
        return drawable;
    }

    private void addTags() {
        // Clearing first makes repeated setTags calls replace the row rather than append to it.
        this.removeAllViews();
        for (TagStyleEntity m : mTags) {
            this.addView(createView(m));
        }
    }
}
