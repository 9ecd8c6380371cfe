/*
 * Shows outlined tag labels in one strip, keeping only the tags that fit in the view's current
 * measured width, plus a trailing "more" icon when any tag was dropped. The constructor reads
 * pixel sizes from XML attributes. setTags measures each name with a Paint and selects the tags
 * that fit, then addTags rebuilds the children through createView and createBackgroundDrawable.
 * Clicks on a tag or on the icon go to the OnItemClickListener, if one is set.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.ghyx.game.R;

import java.util.ArrayList;

/**
 * 简单线性布局, 保持子view垂直居中
 */
public final class FlexLinearLayout extends LinearLayout {

    public FlexLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FlexLinearLayout);
        // Each size falls back to a dp default converted to pixels, and text size to an sp
        // default, so all stored sizes are pixels.
        mItemHeight = attributes.getDimensionPixelSize(R.styleable.FlexLinearLayout_fllItemHeight, CommonUtilsKt.dpToPxFromApp(20.0f));
        mPadding = attributes.getDimensionPixelSize(R.styleable.FlexLinearLayout_fllItemPadding, CommonUtilsKt.dpToPxFromApp(5.0f));
        mMargin = attributes.getDimensionPixelSize(R.styleable.FlexLinearLayout_fllItemMargin, CommonUtilsKt.dpToPxFromApp(4.0f));
        mTextSize = attributes.getDimension(R.styleable.FlexLinearLayout_fllTextSize, CommonUtilsKt.spToPx(10.0f));
        mLastItemWidth = attributes.getDimensionPixelSize(R.styleable.FlexLinearLayout_fllLastItemWidth, CommonUtilsKt.dpToPxFromApp(18.0f));
        mStrokeWidth = attributes.getDimensionPixelSize(R.styleable.FlexLinearLayout_fllStrokeWidth, CommonUtilsKt.dpToPxFromApp(1f));

        // The TypedArray is returned after the last attribute read; no reads may follow this call.
        attributes.recycle();
    }

    public FlexLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Holds only the tags kept by the last setTags call, not every tag passed in.
     */
    private ArrayList<TagStyleEntity> mTags = new ArrayList<>();

    private int mItemHeight;

    private int mLastItemWidth;

    private float mTextSize = 10f;

    private int mPadding;

    private int mMargin;

    /**
     * Number of tags passed to setTags; when it differs from mTags.size(), some tags were dropped
     * for lack of width.
     */
    private int mTotalCount;

    /**
     * Width captured in setTags; it is 0 before the view is measured, and then no tag fits.
     */
    private int mTotalWidth;

    private int mStrokeWidth;

    private void addTags() {
        removeAllViews();

        for (TagStyleEntity tagStyle : mTags) {
            addView(createView(tagStyle));
        }

        // The more icon is added only when some tags were left out.
        if (mTotalCount != mTags.size()) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(mLastItemWidth, mItemHeight));
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_game_detail_label_more));
            imageView.setBackground(createBackgroundDrawable());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    OnItemClickListener onClickListener = FlexLinearLayout.this.getOnClickListener();
                    if (onClickListener != null) {
                        onClickListener.onMoreClickListener();
                    }
                }
            });
            addView(imageView);
        }
    }

    private View createView(final TagStyleEntity tagStyle) {
        TextView tagText = new TextView(getContext());
        tagText.setText(tagStyle.getName());
        tagText.setIncludeFontPadding(false);
        // mTextSize already holds a pixel value here, so it is set in pixel units.
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        tagText.setGravity(Gravity.CENTER);
        tagText.setTextColor(Color.parseColor("#333333"));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, mItemHeight);
        // Only a right margin is set, so there is also a gap after the last tag before the icon;
        // setTags counts this margin for every tag.
        lp.setMargins(0, 0, mMargin, 0);
        tagText.setPadding(mPadding, 0, mPadding, 0);
        tagText.setLayoutParams(lp);
        tagText.setBackground(createBackgroundDrawable());
        tagText.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                OnItemClickListener onClickListener = FlexLinearLayout.this.getOnClickListener();
                if (onClickListener != null) {
                    onClickListener.onItemClickListener(tagStyle);
                }
            }
        });
        return tagText;
    }

    /**
     * Each child gets its own drawable instance with a thin grey outline and small rounded
     * corners.
     */
    private GradientDrawable createBackgroundDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setStroke(mStrokeWidth, Color.parseColor("#C2C6CC"));
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(2.0f));
        return gradientDrawable;
    }

    private OnItemClickListener onClickListener;

    public final OnItemClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * This overloads View.setOnClickListener by parameter type; it stores the tag listener and
     * does not make the layout itself clickable.
     */
    public final void setOnClickListener(OnItemClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(TagStyleEntity tagStyle);

        void onMoreClickListener();
    }

    public final void setTags(ArrayList<TagStyleEntity> tags) {
        mTags.clear();
        mTotalCount = tags.size();
        mTotalWidth = getMeasuredWidth();
        // The count starts at the icon width, reserving its space even when every tag fits and no
        // icon is shown.
        int calculatedTotalWidth = mLastItemWidth;
        Paint paint = new Paint();
        // Measures text at the same pixel size the labels use, so the fit check matches what is
        // drawn.
        paint.setTextSize(mTextSize);

        for (TagStyleEntity tagStyle : tags) {
            int textWidth = getTextWidth(paint, tagStyle.getName());
            // Each tag costs its text width plus two paddings plus one margin; e.g. width 300,
            // icon 18, padding 5, margin 4: a 60 px name costs 74, running total 92 ≤ 300, kept. A
            // tag that does not fit is skipped, but a later, shorter tag may still be kept.
            if (calculatedTotalWidth + textWidth + (mPadding * 2) + mMargin <= mTotalWidth) {
                calculatedTotalWidth += textWidth + (mPadding * 2) + mMargin;
                mTags.add(tagStyle);
            }
        }

        // When nothing fits, the tags from the last call are cleared from the screen.
        if (!mTags.isEmpty()) {
            addTags();
        } else {
            removeAllViews();
        }
    }

    /**
     * Sums per-character widths, each rounded up, so the result can slightly exceed the true text
     * width; a null or empty name counts as 0.
     */
    private int getTextWidth(Paint paint, String tagName) {
        if (tagName != null && tagName.length() > 0) {
            int len = tagName.length();
            float[] widths = new float[len];
            paint.getTextWidths(tagName, widths);
            int textWidth = 0;
            for (int i = 0; i < len; i++) {
                double width = Math.ceil(widths[i]);
                textWidth += width;
            }
            return textWidth;
        }
        return 0;
    }
}
