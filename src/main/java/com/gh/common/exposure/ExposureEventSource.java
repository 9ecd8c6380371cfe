/*
 * Lets callers fetch one event, or a list of events, by an integer position.
 */
package com.gh.common.exposure;

import java.util.List;

public interface ExposureEventSource {
    ExposureEvent getEventByPosition(int i);

    List<ExposureEvent> getEventListByPosition(int i);
}
