package com.gh.gamecenter.gamedetail.rating;

import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.t.d.l_2;

/**
 * Fills a reply request body with the text and a nested device object.
 */
final class CommentBodyBuilder extends l_2 implements kotlin.t.c.l_2<EventParams, Unit> {
    final String content;

    CommentBodyBuilder(String content) {
        super(1);
        this.content = content;
    }

    public final void fillParams(EventParams eventParams) {
        eventParams.put("content", this.content);
        // The device info is a nested JSON object under "device", filled by DeviceInfoBuilder.
        eventParams.put("device", eventParams.json(DeviceInfoBuilder.INSTANCE));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        fillParams(eventParams);
        return Unit.INSTANCE;
    }
}
