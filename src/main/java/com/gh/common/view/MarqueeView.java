/*
 * Shows a list of strings as TextView pages in a ViewFlipper that swaps them on a timer, with in
 * and out animations loaded in init. Attributes read once in init set the interval, animation
 * duration, text size, color and single-line mode; later calls only change the strings. Each
 * start-style method fills notices and then calls start, which rebuilds every child view from that
 * list. startWithText waits for the first layout pass so the measured width can split one long
 * string into width-sized pieces.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 跑马灯控件：用于垂直滚动多个文字信息
 */
public class MarqueeView extends ViewFlipper {

    private Context mContext;
    private List<String> notices;
    /**
     * True only when the mvAnimDuration attribute is present, so the animations keep their own XML
     * durations otherwise.
     */
    private boolean isSetAnimDuration = false;
    private int interval = 2000;
    private int animDuration = 500;
    /**
     * Held in sp, which is how setTextSize in createTextView reads it; startWithFixedWidth also
     * divides the sp width by it to count characters per line.
     */
    private int textSize = 14;
    private int textColor = 0xffffffff;
    private boolean useSingleLineText = false;
    private boolean isHtmlText = false;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private TextView createTextView(String text) {
        TextView tv = new TextView(mContext);
        if (useSingleLineText) {
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
        //垂直居中，左对齐
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        if (isHtmlText) {
            tv.setText(Html.fromHtml(text));
        } else {
            tv.setText(text);
        }
        return tv;
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        if (notices == null) {
            notices = new ArrayList<>();
        }
        // The constructor passes 0 for defStyleAttr, so values come from the XML attributes or
        // fall back to the field defaults.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeView, defStyleAttr, 0);
        interval = typedArray.getInteger(R.styleable.MarqueeView_mvInterval, interval);
        isSetAnimDuration = typedArray.hasValue(R.styleable.MarqueeView_mvAnimDuration);
        animDuration = typedArray.getInteger(R.styleable.MarqueeView_mvAnimDuration, animDuration);
        if (typedArray.hasValue(R.styleable.MarqueeView_mvTextSize)) {
            // The dimension is in px, then passed through pxToSp. textSize therefore ends
            // up holding an sp value.
            textSize = (int) typedArray.getDimension(R.styleable.MarqueeView_mvTextSize, textSize);
            textSize = DensityUtils.pxToSp(mContext, textSize);
        }
        textColor = typedArray.getColor(R.styleable.MarqueeView_mvTextColor, textColor);
        useSingleLineText = typedArray.getBoolean(R.styleable.MarqueeView_mvSingleLine, useSingleLineText);
        typedArray.recycle();

        //设置ViewFlipper切换时间
        setFlipInterval(interval);

        //进入动画
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);
        //退出动画
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);


    }

    /**
     * Only affects pages built by a later start call, because createTextView reads the flag when
     * it runs.
     */
    public void enableSingleLineText() {
        useSingleLineText = true;
    }

    public List<String> getNotices() {
        return notices;
    }

    public void setNotices(List<String> notices) {
        this.notices = notices;
    }

    /**
     * Returns false and leaves the current pages as they are when the list is null or empty;
     * otherwise replaces every child. A single notice is shown without flipping.
     */
    public boolean start() {
        if (notices == null || notices.size() == 0) {
            return false;
        }
        removeAllViews();
        for (String text : notices) {
            addView(createTextView(text));
        }

        if (notices.size() > 1) {
            startFlipping();
        }
        return true;
    }

    public void startWithFixedWidth(String notice, int width) {
        // Splits notice into chunks of width / textSize characters, counting each character as one
        // textSize wide. Example: a width that converts to 200 sp with textSize 14 gives 14 per
        // line, so a 30-character notice yields lineCount 2 + 1 = 3 chunks covering [0,14),
        // [14,28) and [28,30). The chunks are appended to whatever notices already holds.
        final int length = notice.length();
        width = DensityUtils.pxToSp(mContext, width);
        final int maxNumPerLine = width / textSize;
        if (width == 0) {
            throw new RuntimeException("Please set MarqueeView width !");
        }
        if (length <= maxNumPerLine) {
            notices.add(notice);
        } else {
            int lineCount = length / maxNumPerLine + (length % maxNumPerLine != 0 ? 1 : 0);
            for (int i = 0; i < lineCount; i++) {
                int startIndex = i * maxNumPerLine;
                int endIndex = (i + 1) * maxNumPerLine;
                notices.add(notice.substring(startIndex, endIndex < length ? endIndex : length));
            }

        }
        start();
    }

    public void startWithList(List<String> messages) {
        setNotices(messages);
        start();
    }

    public void startWithListForHtmlText(List<String> messages) {
        // isHtmlText is never set back to false, so any later start on this view also parses its
        // strings as HTML.
        isHtmlText = true;
        setNotices(messages);
        start();
    }

    /**
     * Null or empty text is ignored. The listener removes itself first so it runs only once, on
     * the first layout pass, when getWidth returns the measured width.
     */
    public void startWithText(final String notice) {
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        //等视图测量完成再执行
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                startWithFixedWidth(notice, getWidth());
            }
        });
    }

}
