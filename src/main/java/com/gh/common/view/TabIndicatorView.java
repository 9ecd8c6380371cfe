/*
 * Draws a tab indicator under a TabLayout that slides with a ViewPager's scroll. The pager calls
 * onPageScrolled, and generatePath blends the bounds of the current and next tab views into the
 * shared left/top/right/bottom fields. It then invalidates so that onDraw paints the chosen
 * drawable into those bounds. setupWithTabLayout must run before any scroll or page event, because
 * generatePath, onPageSelected and the scroll listener all read mTabLayout. A view-tree scroll
 * listener copies the TabLayout's scroll offset, so tab coordinates stay valid here, and the
 * indicator thickness comes from this view's measured height.
 */
package com.gh.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.util.DensityUtils;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import androidx.core.view.ViewCompat;

public class TabIndicatorView extends View implements ViewPager.OnPageChangeListener {

    /**
     * Indicator width in pixels. getIndicatorSpace uses it to centre the indicator in a tab, and
     * onDraw uses it as the fixed width when scaling is disabled.
     */
    private int mIndicatorWidth;

    /**
     * Fixed inset in pixels from each side of a tab. Any nonzero value overrides the inset derived
     * from mIndicatorWidth.
     */
    private int mIndicatorSpace;

    private TabLayout mTabLayout;

    /**
     * Taken from the height spec in onMeasure. generatePath sets bottom to top plus this value.
     */
    private int mIndicatorHeight;

    private int mIndicatorColor = 0;

    /**
     * Created only when the color attribute is present. onDraw prefers it over the default
     * resource, but mCustomDrawable still wins over it.
     */
    private GradientDrawable mGradientDrawable;

    private boolean mDisableIndicatorScaling = false;

    private Drawable mCustomDrawable;

    /**
     * Held in a field so the same instance can be removed again. It fires on every scroll change
     * in the view tree, not only on scrolls of the TabLayout.
     */
    private final ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = () -> {
        syncScrollWithTabLayout();
    };

    /**
     * Indicator bounds in this view's coordinates, written by generatePath and read by onDraw.
     */
    int left, top, right, bottom;

    public TabIndicatorView(Context context) {
        this(context, null);
    }

    public TabIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Default width before attributes are read. setIndicatorWidth can replace it later.
        mIndicatorWidth = (int) context.getResources().getDimension(R.dimen.default_tab_indicator_width);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
        // index 1: indicator color
        if (typedArray.hasValue(R.styleable.TabIndicatorView_tivIndicatorColor)) {
            mIndicatorColor = typedArray.getColor(R.styleable.TabIndicatorView_tivIndicatorColor, ContextCompat.getColor(context, R.color.theme_font));
            mGradientDrawable = new GradientDrawable();
            mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
            mGradientDrawable.setColor(mIndicatorColor);
            // A very large radius rounds the short ends as far as the bounds allow.
            mGradientDrawable.setCornerRadius(Integer.MAX_VALUE);
        }

        // index 2: custom indicator drawable
        if (typedArray.hasValue(R.styleable.TabIndicatorView_tivCustomDrawable)) {
            mCustomDrawable = typedArray.getDrawable(R.styleable.TabIndicatorView_tivCustomDrawable);
        }

        // index 0: disable indicator scaling
        if (typedArray.hasValue(R.styleable.TabIndicatorView_tivDisableIndicatorScaling)) {
            mDisableIndicatorScaling = typedArray.getBoolean(R.styleable.TabIndicatorView_tivDisableIndicatorScaling, false);
        }

        typedArray.recycle();
    }

    /**
     * Tab left and right values are relative to the TabLayout's scrolled content. Mirroring its
     * scrollX keeps the indicator under the same tab after the tabs scroll sideways. The check
     * skips scrollTo when the offsets already match.
     */
    private void syncScrollWithTabLayout() {
        if (mTabLayout.getScrollX() != getScrollX()) {
            scrollTo(mTabLayout.getScrollX(), mTabLayout.getScrollY());
        }
    }

    /**
     * Inset applied to each side of the tab. Example: a 120px tab with a 24px width gives (120 -
     * 24) / 2 = 48, leaving a 24px indicator. The result is 0 when no tab view exists at the
     * position or both settings are 0.
     */
    private int getIndicatorSpace(int position) {
        if (mIndicatorSpace != 0) {
            return mIndicatorSpace;
        }

        if (mIndicatorWidth != 0) {
            View tabViewByPosition = getTabViewByPosition(position);
            if (tabViewByPosition != null) {
                return (tabViewByPosition.getWidth() - mIndicatorWidth) / 2;
            }
        }

        return 0;
    }

    /**
     * Treats the TabLayout's first child as the strip holding one view per tab, in order. For an
     * index out of range, ViewGroup.getChildAt returns null.
     */
    private View getTabViewByPosition(int position) {
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            ViewGroup tabContainer = (ViewGroup) mTabLayout.getChildAt(0);
            return tabContainer != null ? tabContainer.getChildAt(position) : null;
        }
        return null;
    }

    /**
     * Works out the indicator bounds for a pager position plus the fraction scrolled toward the
     * next page, stores them, and requests a redraw. Nothing changes when no tab view exists for
     * the position.
     */
    public void generatePath(int position, float positionOffset) {
        int l = 0;
        int t;
        int r = 0;
        int b = 0;

        RectF targetRectF = new RectF();
        View currentTab = getTabViewByPosition(position);

        if (currentTab == null) return;

        // Interpolation happens only while scrolling toward a tab that exists. An offset of 0, or
        // the last tab, takes the plain branch.
        if ((positionOffset > 0) && (position < (mTabLayout.getTabCount() - 1))) {
            View nextTab = getTabViewByPosition(position + 1);
            if (nextTab != null) {
                // Linear blend of the two tabs' edges. Example: current left 0, next left 200,
                // offset 0.25 gives 150 * 0 + 200 * 0.25 = 50. If the next view is null, l and r
                // stay 0.
                l = (int) (nextTab.getLeft() * positionOffset + currentTab.getLeft() * (1 - positionOffset)) + l;
                r = (int) (nextTab.getRight() * positionOffset + currentTab.getRight() * (1 - positionOffset)) + r;
            }

            t = currentTab.getTop() + getPaddingTop();
            b = currentTab.getBottom() - getPaddingBottom();

            // The inset comes from the current tab only, even while the bounds sit between two
            // tabs of different widths.
            l += getIndicatorSpace(position);
            r -= getIndicatorSpace(position);
            targetRectF.set(l, t, r, b);
        } else {

            l = currentTab.getLeft();
            r = currentTab.getRight();

            t = currentTab.getTop() + getPaddingTop();
            b = currentTab.getBottom() - getPaddingBottom();

            l += getIndicatorSpace(position);
            r -= getIndicatorSpace(position);
            targetRectF.set(l, t, r, b);
            // A tab not yet laid out can give right <= left. The earlier bounds are then kept and
            // no redraw is requested.
            if (targetRectF.isEmpty()) return;
        }

        left = l;
        top = t;
        right = r;
        // The computed b serves only the emptiness check. The drawn height is the measured height.
        bottom = t + mIndicatorHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Priority is the custom drawable, then the color pill, then the default resource.
        Drawable drawable = mCustomDrawable != null ? mCustomDrawable : mGradientDrawable != null ? mGradientDrawable : getResources().getDrawable(R.drawable.ask_tab_indicator_bg);
        if (mDisableIndicatorScaling) {
            int drawLeft = left;
            int drawRight = right;
            // Example: left 48, right 120 and width 24 give a span of 72, so drawLeft becomes 48 +
            // 24 = 72 and drawRight becomes 96.
            int spaceBetween = right - drawLeft;
            if (spaceBetween != mIndicatorWidth) {
                // keep the indicator at its fixed width, centered in the tab
                drawLeft += (spaceBetween - mIndicatorWidth)/2;
                drawRight = drawLeft + mIndicatorWidth;
            }
            drawable.setBounds(drawLeft, top, drawRight, bottom);
        } else {
            drawable.setBounds(left, top, right, bottom);
        }

        drawable.draw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The layout height given to this view therefore sets the indicator thickness.
        mIndicatorHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered here only if a TabLayout was set before attachment. Otherwise
        // setupWithTabLayout registers it once the view is attached.
        if (mTabLayout != null) {
            getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        generatePath(position, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab selection in step with the page. The check avoids selecting a tab that is
        // already selected.
        if (mTabLayout.getSelectedTabPosition() != position) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
            if (tabAt != null)
                tabAt.select();
        }
    }

    public void setIndicatorSpace(int space) {
        // Takes dp and stores pixels. A value of 0 switches back to the width-based inset.
        mIndicatorSpace = DensityUtils.dip2px(getContext(), space);
    }

    public void setIndicatorWidth(int width) {
        // Values of 0 or less are ignored, so the previous width stays.
        if (width > 0)
            mIndicatorWidth = DensityUtils.dip2px(getContext(), width);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        mTabLayout = tabLayout;
        // Color 0 is fully transparent, which hides the TabLayout's own indicator.
        mTabLayout.setSelectedTabIndicatorColor(0);
        if (ViewCompat.isAttachedToWindow(this)) {
            // Removing first keeps a second call from registering the listener twice.
            getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
            getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        }
        ViewCompat.setElevation(this, ViewCompat.getElevation(mTabLayout));

        // Clears the backgrounds only of the tabs present at this moment. Tabs added later keep
        // theirs.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View currentTab = getTabViewByPosition(i);
            if (currentTab != null) {
                currentTab.setBackgroundResource(0);
            }
        }
    }


    public void setupWithViewPager(ViewPager viewPager) {
        // Only this view listens to the pager. The TabLayout is not linked to it here.
        viewPager.addOnPageChangeListener(this);
    }

    public void updateIndicatorDrawable(Drawable drawable) {
        // Replaces whatever drawable was chosen from attributes, because onDraw checks
        // mCustomDrawable first.
        mCustomDrawable = drawable;
        invalidate();
    }
}
