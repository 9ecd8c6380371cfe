/*
 * Shows up to three sub-category labels inflated from layout_sub_category. Callers set the parent
 * category and the title, then bind the left, centre and right entries; binding the centre or
 * right entry also makes a divider visible. Tapping a bound label logs an analytics event and
 * opens CategoryListActivity for that sub-category. The parent category and title are read when
 * the label is tapped, not when it is bound, so they can be set before or after binding but must
 * be set before the first tap.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.util.AnalyticsUtils;
import com.gh.gamecenter.category.CategoryListActivity;
import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubCategoryView extends LinearLayout {
    private CategoryEntity primeCategory;
    private TextView leftTv;
    private TextView centerTv;
    private TextView rightTv;
    private View leftDivider;
    private View rightDivider;
    /**
     * Starts as an empty string rather than null. If it is later set to null, the click handler
     * throws at checkNotNull.
     */
    private String categoryTitle = "";

    public SubCategoryView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SubCategoryView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public SubCategoryView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates with this view as the root, so the ids below are looked up among the inflated
        // children. A field stays null if the layout lacks its id.
        View.inflate(context, R.layout.layout_sub_category, this);
        this.leftTv = (TextView) findViewById(R.id.tv_left_sub_category);
        this.centerTv = (TextView) findViewById(R.id.tv_center_sub_category);
        this.rightTv = (TextView) findViewById(R.id.tv_right_sub_category);
        this.leftDivider = findViewById(R.id.divider_left);
        this.rightDivider = findViewById(R.id.divider_right);
    }

    /**
     * setOnClickListener replaces any earlier listener on the same label, so rebinding a position
     * leaves only the latest entry clickable.
     */
    private final void setCategory(final TextView textView, final CategoryEntity categoryEntity) {
        textView.setText(categoryEntity.getName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event's second value joins the parent and sub-category names with a hyphen;
                // for example, parent A and sub-category B give A-B. The first value is the title,
                // which is passed even if it is null.
                Context context = getContext();
                String[] eventArgs = new String[2];
                eventArgs[0] = getCategoryTitle();
                CategoryEntity prime = getPrimeCategory();
                String primeName = prime != null ? prime.getName() : null;
                // Throws NullPointerException if setPrimeCategory was not called before the tap or
                // the parent category has no name.
                Intrinsics.checkNotNull(primeName);
                String categoryName = categoryEntity.getName();
                Intrinsics.checkNotNull(categoryName);
                eventArgs[1] = primeName + "-" + categoryName;
                AnalyticsUtils.logEvent(context, "\u5206\u7c7b\u5927\u5168", eventArgs);

                // The activity is started from the label's own context.
                Context viewContext = textView.getContext();
                String title = getCategoryTitle();
                // The title, the parent category and the sub-category name must all be non-null at
                // tap time, or the activity is never started.
                Intrinsics.checkNotNull(title);
                CategoryEntity selectedPrime = getPrimeCategory();
                Intrinsics.checkNotNull(selectedPrime);
                String subCategoryName = categoryEntity.getName();
                Intrinsics.checkNotNull(subCategoryName);
                viewContext.startActivity(CategoryListActivity.Companion.getIntent(textView.getContext(), title, selectedPrime, subCategoryName));
            }
        });
    }

    public final String getCategoryTitle() {
        return this.categoryTitle;
    }

    public final TextView getCenterTv() {
        return this.centerTv;
    }

    public final View getLeftDivider() {
        return this.leftDivider;
    }

    public final TextView getLeftTv() {
        return this.leftTv;
    }

    public final CategoryEntity getPrimeCategory() {
        return this.primeCategory;
    }

    public final View getRightDivider() {
        return this.rightDivider;
    }

    public final TextView getRightTv() {
        return this.rightTv;
    }

    public final void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public final void setCenterCategory(CategoryEntity categoryEntity) {
        setCategory(this.centerTv, categoryEntity);
        // Binding the centre entry also shows the left divider. setLeftCategory changes no
        // divider.
        this.leftDivider.setVisibility(View.VISIBLE);
    }

    public final void setCenterTv(TextView textView) {
        this.centerTv = textView;
    }

    public final void setLeftCategory(CategoryEntity categoryEntity) {
        setCategory(this.leftTv, categoryEntity);
    }

    public final void setLeftDivider(View view) {
        this.leftDivider = view;
    }

    public final void setLeftTv(TextView textView) {
        this.leftTv = textView;
    }

    public final void setPrimeCategory(CategoryEntity categoryEntity) {
        this.primeCategory = categoryEntity;
    }

    public final void setRightCategory(CategoryEntity categoryEntity) {
        setCategory(this.rightTv, categoryEntity);
        // Binding the right entry also shows the right divider. No method here hides a divider
        // again.
        this.rightDivider.setVisibility(View.VISIBLE);
    }

    public final void setRightDivider(View view) {
        this.rightDivider = view;
    }

    public final void setRightTv(TextView textView) {
        this.rightTv = textView;
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public SubCategoryView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Mask 6 from the one-argument constructor gives null attributes and a defStyleAttr of 0.
        // Mask 4 sets only defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
