/*
 * Puts the reply text under "content" and the value that eventParams.build returns for
 * DeviceInfoBuilder under "device". invoke delegates to fillParams so that
 * RequestBodyBuilder.buildJson can call it as a one-argument function.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class CommentBodyBuilder extends Lambda<Unit> implements kotlin.jvm.functions.Function1<EventParams, Unit> {
    final String content;

    CommentBodyBuilder(String content) {
        super(1);
        this.content = content;
    }

    public final void fillParams(EventParams eventParams) {
        eventParams.put("content", this.content);
        eventParams.put("device", eventParams.build(DeviceInfoBuilder.INSTANCE));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        fillParams(eventParams);
        return Unit.INSTANCE;
    }
}
