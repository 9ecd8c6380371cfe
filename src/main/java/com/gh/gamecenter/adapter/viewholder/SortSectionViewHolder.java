/*
 * Gives typed access to a section header row: a title and two sort views, all TextViews. Each
 * field is a kotterknife delegate bound to a layout id. Each getter reads its delegate with the
 * property reference at the matching index of the static array and casts the result to TextView.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

import kotterknife.ButterKnifeKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SortSectionViewHolder extends BaseViewHolder<Object> {

    /**
     * Indexed in field order: sectionTitle 0, sortNegative 1, sortPositive 2; each getter's index
     * must follow this order.
     */
    static final KProperty[] properties;
    /**
     * Each id must name a TextView in the row's layout, or the getter's cast throws
     * ClassCastException.
     */
    private final ReadOnlyProperty sectionTitle = ButterKnifeKt.bindView(this, R.id.list_section_title);
    private final ReadOnlyProperty sortNegative = ButterKnifeKt.bindView(this, R.id.list_sort_negative);
    private final ReadOnlyProperty sortPositive = ButterKnifeKt.bindView(this, R.id.list_sort_positive);

    static {
        PropertyReference1Impl sectionTitleRef = new PropertyReference1Impl(SortSectionViewHolder.class, "sectionTitle", "getSectionTitle()Landroid/widget/TextView;", 0);
        Reflection.property1(sectionTitleRef);
        PropertyReference1Impl sortNegativeRef = new PropertyReference1Impl(SortSectionViewHolder.class, "sortNegative", "getSortNegative()Landroid/widget/TextView;", 0);
        Reflection.property1(sortNegativeRef);
        PropertyReference1Impl sortPositiveRef = new PropertyReference1Impl(SortSectionViewHolder.class, "sortPositive", "getSortPositive()Landroid/widget/TextView;", 0);
        Reflection.property1(sortPositiveRef);
        // The array is built only after all three references pass through Reflection.property1.
        properties = new KProperty[]{sectionTitleRef, sortNegativeRef, sortPositiveRef};

    }

    public SortSectionViewHolder(View view) {
        super(view);
    }

    public final TextView getSectionTitle() {
        return (TextView) this.sectionTitle.getValue(this, properties[0]);
    }

    public final TextView getSortNegative() {
        return (TextView) this.sortNegative.getValue(this, properties[1]);
    }

    public final TextView getSortPositive() {
        return (TextView) this.sortPositive.getValue(this, properties[2]);
    }

}
