/*
 * Storage for exposure events: insert one, delete a batch, read all.
 */
package com.gh.common.exposure;

import java.util.List;

public interface ExposureDao {
    void deleteEvents(List<ExposureEvent> exposures);

    void insertEvent(ExposureEvent event);

    List<ExposureEvent> getAll();
}
