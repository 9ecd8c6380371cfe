/*
 * Gives typed access to the two TextViews of a simulator manager row. Each field is a kotterknife
 * delegate bound to a layout id. Each getter reads its delegate with its property reference from
 * the static array and casts the result to TextView.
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

public final class SimulatorManagerViewHolder extends BaseViewHolder<Object> {

    /**
     * Holds managerBtn at index 0 and simulatorBtn at 1, the order in which the fields are
     * declared; the getters index into it directly.
     */
    static final KProperty[] properties;

    /**
     * Both ids must name TextViews in the row layout, since the getters cast to that type.
     */
    private final ReadOnlyProperty managerBtn = ButterKnifeKt.bindView(this, R.id.btn_manager);
    private final ReadOnlyProperty simulatorBtn = ButterKnifeKt.bindView(this, R.id.btn_simulator);

    static {
        PropertyReference1Impl managerBtnRef = new PropertyReference1Impl(SimulatorManagerViewHolder.class, "managerBtn", "getManagerBtn()Landroid/widget/TextView;", 0);
        Reflection.property1(managerBtnRef);
        PropertyReference1Impl simulatorBtnRef = new PropertyReference1Impl(SimulatorManagerViewHolder.class, "simulatorBtn", "getSimulatorBtn()Landroid/widget/TextView;", 0);
        Reflection.property1(simulatorBtnRef);
        properties = new KProperty[]{managerBtnRef, simulatorBtnRef};

    }

    public SimulatorManagerViewHolder(View view) {
        super(view);
    }

    public final TextView getManagerBtn() {
        return (TextView) this.managerBtn.getValue(this, properties[0]);
    }

    public final TextView getSimulatorBtn() {
        return (TextView) this.simulatorBtn.getValue(this, properties[1]);
    }

}
