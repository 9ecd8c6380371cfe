package com.gh.gamecenter.gamedetail.rating;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.t.d.l_2;

/**
 * Single shared builder that writes device fields into an EventParams object.
 */
final class DeviceInfoBuilder extends l_2 implements kotlin.t.c.l_2<EventParams, Unit> {
    public static final DeviceInfoBuilder INSTANCE = new DeviceInfoBuilder();

    DeviceInfoBuilder() {
        super(1);
    }

    public final void fillDeviceInfo(EventParams eventParams) {
        eventParams.put("os", "Android");
        DeviceInfo deviceInfo = DeviceInfo.instance;
        eventParams.put("rom", deviceInfo.getMeta().getRom());
        eventParams.put("model", deviceInfo.getMeta().getModel());
        eventParams.put("manufacturer", deviceInfo.getMeta().getManufacturer());
        eventParams.put("android_sdk", deviceInfo.getMeta().getAndroid_sdk());
        eventParams.put("android_version", deviceInfo.getMeta().getAndroid_version());
        // The app version string is fixed here rather than read at runtime.
        eventParams.put("gh_version", "5.1.6");
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        fillDeviceInfo(eventParams);
        return Unit.INSTANCE;
    }
}
