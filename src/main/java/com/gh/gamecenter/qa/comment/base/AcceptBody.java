/*
 * Supplies a one-argument builder callback that writes the captured accept flag under the key
 * "accept" into the EventParams it receives; acceptComment hands it to
 * RequestBodyBuilder.buildJson to build the accept request body.
 */
package com.gh.gamecenter.qa.comment.base;

import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Fills the request body of an accept call. */
final class AcceptBody extends Lambda<Unit> implements Function1<EventParams, Unit> {
    final boolean accept;

    AcceptBody(boolean accept) {
        super(1);
        this.accept = accept;
    }

    @Override
    public Unit invoke(EventParams $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.put("accept", accept);
        return Unit.INSTANCE;
    }
}
