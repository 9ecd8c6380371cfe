/*
 * Converts the fields of an exposure event to and from the text stored in the Room table. Objects
 * and lists go through Gson JSON via GsonUtils, and the event type goes through the enum's string
 * form. Each conversion exists under two names: the first set is used by ExposureDaoImpl and the
 * second by the other DAO. Apart from parseEvents, each pair runs identical code, so rows written
 * through one DAO read the same through the other.
 */
package com.gh.common.exposure;

import com.gh.common.exposure.meta.Meta;
import com.gh.common.util.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExposureConverters {
    public final String eventsToJson(List<ExposureEvent> any) { return GsonUtils.toJson(any); }

    public final String typeToString(EventType exposureType) {
        // Paired with stringToType. valueOf reads the text back only when toString gives the
        // constant's name, and it throws IllegalArgumentException for any other text.
        return exposureType.toString();
    }

    public final String metaToJson(Meta any) {
        return GsonUtils.toJson(any);
    }

    public final String payloadToJson(ExposureEntity any) {
        return GsonUtils.toJson(any);
    }

    public final String sourcesToJson(List<ExposureSource> sourceList) {
        return GsonUtils.toJson(sourceList);
    }

    public final Meta jsonToMeta(String string) {
        return GsonUtils.fromJson(string, Meta.class);
    }

    public final ExposureEntity jsonToPayload(String string) {
        return GsonUtils.fromJson(string, ExposureEntity.class);
    }

    public final List<ExposureSource> jsonToSources(String sourceList) {
        // Gson fills an array, which is copied into a new ArrayList so the caller gets a list it
        // can add to or remove from.
        return new ArrayList<>(Arrays.asList(
                GsonUtils.fromJson(sourceList, ExposureSource[].class))
        );
    }

    public final List<ExposureEvent> jsonToEvents(String sourceList) {
        return new ArrayList<>(Arrays.asList(
                GsonUtils.fromJson(sourceList, ExposureEvent[].class))
        );
    }

    public final EventType stringToType(String exposureType) {
        return EventType.valueOf(exposureType);
    }

    // The names the Room DAO of ExposureEventDao uses for the same conversions.

    public final String serializeEntity(ExposureEntity any) {
        return GsonUtils.toJson(any);
    }

    public final ExposureEntity parseEntity(String string) {
        return GsonUtils.fromJson(string, ExposureEntity.class);
    }

    public final String serializeSources(List<ExposureSource> sourceList) {
        return GsonUtils.toJson(sourceList);
    }

    public final List<ExposureSource> parseSources(String sourceList) {
        return new ArrayList<>(Arrays.asList(GsonUtils.fromJson(sourceList, ExposureSource[].class)));
    }

    public final String serializeEvents(List<ExposureEvent> list) {
        return GsonUtils.toJson(list);
    }

    /** An event's trace may be null (stored as the text "null"), and is read back as null. */
    public final List<ExposureEvent> parseEvents(String sourceList) {
        ExposureEvent[] events = GsonUtils.fromJson(sourceList, ExposureEvent[].class);
        return events == null ? null : new ArrayList<>(Arrays.asList(events));
    }

    public final String serializeType(EventType exposureType) {
        return exposureType.toString();
    }

    public final EventType parseType(String exposureType) {
        return EventType.valueOf(exposureType);
    }

    public final String serializeMeta(Meta any) {
        return GsonUtils.toJson(any);
    }

    public final Meta parseMeta(String string) {
        return GsonUtils.fromJson(string, Meta.class);
    }
}
