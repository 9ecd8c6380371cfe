/*
 * A one-argument Kotlin function that writes the held activity label's id under tag_activity_id
 * into the EventParams it receives, so it can act as the builder handed to
 * RequestBodyBuilder.buildJson.
 */
package com.gh.gamecenter.qa.video.detail;

import com.gh.common.json.EventParams;
import com.gh.gamecenter.entity.ActivityLabelEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TagActivityParamsBuilder extends Lambda implements Function1 {
    final ActivityLabelEntity activityLabel;


    public final void putTagActivityId(EventParams params) {
        // A null label yields a null value for the key instead of an id.
        params.put("tag_activity_id",activityLabel != null ? activityLabel.getId() : null);
    }

    @Override
    public Object invoke(Object receiver) {
        this.putTagActivityId((EventParams) receiver);
        return Unit.INSTANCE;
    }

    TagActivityParamsBuilder(ActivityLabelEntity activityLabel) {
        super(1);
        this.activityLabel = activityLabel;
    }
}
