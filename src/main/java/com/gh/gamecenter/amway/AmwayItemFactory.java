/*
 * Supplies, through one shared instance used as a no-argument Kotlin function, a new
 * AmwayListItemData with a null comment on every call.
 */
package com.gh.gamecenter.amway;

import com.gh.gamecenter.home.HomeItemBase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AmwayItemFactory extends Lambda<HomeItemBase> implements Function0<HomeItemBase> {
    public static final AmwayItemFactory instance = new AmwayItemFactory();

    @Override
    public final HomeItemBase invoke() {
        return new AmwayListItemData(null, 1, null);
    }

    AmwayItemFactory() {
        super(0);
    }

}
