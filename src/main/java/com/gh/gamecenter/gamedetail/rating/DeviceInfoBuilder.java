/*
 * Writes device details into an EventParams: a fixed os and gh_version, plus rom, model,
 * manufacturer, Android SDK and Android version read from MetaUtil's Meta at call time. It keeps
 * no state, so the single INSTANCE is shared. invoke delegates to fillDeviceInfo so that
 * CommentBodyBuilder can pass it to eventParams.build.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.common.exposure.meta.Meta;
import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class DeviceInfoBuilder extends Lambda<Unit> implements kotlin.jvm.functions.Function1<EventParams, Unit> {
    public static final DeviceInfoBuilder INSTANCE = new DeviceInfoBuilder();

    DeviceInfoBuilder() {
        super(1);
    }

    public final void fillDeviceInfo(EventParams eventParams) {
        eventParams.put("os", "Android");
        Meta meta = MetaUtil.INSTANCE.getMeta();
        eventParams.put("rom", meta.getRom());
        eventParams.put("model", meta.getModel());
        eventParams.put("manufacturer", meta.getManufacturer());
        eventParams.put("android_sdk", meta.getAndroid_sdk());
        eventParams.put("android_version", meta.getAndroid_version());
        eventParams.put("gh_version", "5.1.6");
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        fillDeviceInfo(eventParams);
        return Unit.INSTANCE;
    }
}
