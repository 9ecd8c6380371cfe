/*
 * Gives typed access to four views of a simulator row. Each private field is a kotterknife
 * delegate tied to a layout id. Each getter reads its delegate with the matching property
 * reference from the static array and casts the result to the widget type.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gh.base.BaseViewHolder;
import com.ghyx.game.R;

import kotterknife.ButterKnifeKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SimulatorItemViewHolder extends BaseViewHolder<Object> {

    /**
     * Filled once in the static block in field order: container 0, simulatorName 1, selectIv 2,
     * simulatorInstallBtn 3; each getter's index must follow this order.
     */
    static final KProperty[] properties;

    /**
     * The view found under each id must be of the type its getter casts to, or reading it throws
     * ClassCastException.
     */
    private final ReadOnlyProperty container = ButterKnifeKt.bindView(this, R.id.container);
    private final ReadOnlyProperty simulatorName = ButterKnifeKt.bindView(this, R.id.simulator_name);
    private final ReadOnlyProperty selectIv = ButterKnifeKt.bindView(this, R.id.select_iv);
    private final ReadOnlyProperty simulatorInstallBtn = ButterKnifeKt.bindView(this, R.id.simulator_install_btn);

    static {
        PropertyReference1Impl containerRef = new PropertyReference1Impl(SimulatorItemViewHolder.class, "container", "getContainer()Landroid/widget/RelativeLayout;", 0);
        Reflection.property1(containerRef);
        PropertyReference1Impl simulatorNameRef = new PropertyReference1Impl(SimulatorItemViewHolder.class, "simulatorName", "getSimulatorName()Landroid/widget/TextView;", 0);
        Reflection.property1(simulatorNameRef);
        PropertyReference1Impl selectIvRef = new PropertyReference1Impl(SimulatorItemViewHolder.class, "selectIv", "getSelectIv()Landroid/widget/ImageView;", 0);
        Reflection.property1(selectIvRef);
        PropertyReference1Impl simulatorInstallBtnRef = new PropertyReference1Impl(SimulatorItemViewHolder.class, "simulatorInstallBtn", "getSimulatorInstallBtn()Landroid/widget/TextView;", 0);
        Reflection.property1(simulatorInstallBtnRef);
        // Each reference goes through Reflection.property1 first, and the array is built only once
        // all four exist.
        properties = new KProperty[]{containerRef, simulatorNameRef, selectIvRef, simulatorInstallBtnRef};

    }

    public SimulatorItemViewHolder(View view) {
        super(view);
    }

    public final RelativeLayout getContainer() {
        return (RelativeLayout) this.container.getValue(this, properties[0]);
    }

    /**
     * Uses index 2, while simulatorName, whose getter comes last, uses 1: the indices follow the
     * field order, not the getter order.
     */
    public final ImageView getSelectIv() {
        return (ImageView) this.selectIv.getValue(this, properties[2]);
    }

    public final TextView getSimulatorInstallBtn() {
        return (TextView) this.simulatorInstallBtn.getValue(this, properties[3]);
    }

    public final TextView getSimulatorName() {
        return (TextView) this.simulatorName.getValue(this, properties[1]);
    }

}
