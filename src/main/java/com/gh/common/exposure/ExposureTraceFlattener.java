/*
 * Turns an event and its trace into one flat list, trace entries first and the event last.
 */
package com.gh.common.exposure;

import java.util.ArrayList;
import java.util.List;

public final class ExposureTraceFlattener {
    public static final ExposureTraceFlattener instance = new ExposureTraceFlattener();
    public static final ExposureTraceFlattener INSTANCE = instance;

    private ExposureTraceFlattener() {
    }

    private final ExposureEvent clearTrace(ExposureEvent exposureEvent) {
        exposureEvent.setETrace(new ArrayList());
        return exposureEvent;
    }

    /**
     * Null gives an empty list. The argument is changed: its trace is replaced by an empty list,
     * so trace [A, B] on E yields [A, B, E] and E no longer carries A and B.
     */
    public static List<ExposureEvent> flatten(ExposureEvent exposureEvent) {
        ArrayList arrayList = new ArrayList();
        if (exposureEvent != null) {
            if (exposureEvent.getETrace() == null) {
                arrayList.add(exposureEvent);
            } else {
                List<ExposureEvent> eTrace = exposureEvent.getETrace();
                arrayList.addAll(eTrace);
                instance.clearTrace(exposureEvent);
                arrayList.add(exposureEvent);
            }
        }
        return arrayList;
    }
}
