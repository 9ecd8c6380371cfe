/*
 * Collects exposure events on a caller-supplied executor, keeps them in an in-memory set and in a
 * database, and uploads them as log records to the "exposure" store. init must run first: until it
 * stores a non-null executor, report, reportAll and flush drop their work. Events whose id is in a
 * 300-entry cache of recent ids are skipped; flush uploads the buffer once it holds 100 events or
 * when forced, then removes the sent events from memory and the database. The set, cache and
 * database are used inside tasks submitted to that executor.
 */
package com.gh.common.exposure;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerException;
import com.gh.common.loghub.LogClientManager;
import com.gh.common.util.GsonUtils;
import com.fenrovio.assistant.HaloApp;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ExposureReporter {
    /**
     * Null until init; every submitting method checks it and does nothing while it is null.
     */
    private static ExecutorService executor;
    public static final ExposureReporter instance = new ExposureReporter();
    public static final ExposureReporter INSTANCE = instance;
    /**
     * Each lazy holder runs its factory on first getValue, so the database is not opened until a
     * task first needs it.
     */
    private static final Lazy eventSet = LazyKt.lazy(EventSetFactory.instance);
    private static final Lazy idCache = LazyKt.lazy(IdCacheFactory.instance);
    private static final Lazy database = LazyKt.lazy(DatabaseFactory.instance);

    private ExposureReporter() {
    }

    /**
     * Maps one event onto a log record: id, event name and time directly, payload, source and meta
     * as JSON, and the trace as JSON with doubled brackets collapsed.
     */
    private final Log toLog(ExposureEvent exposureEvent) {
        Log log = new Log();
        log.putContent("id", exposureEvent.getId());
        log.putContent("payload", GsonUtils.toJson(exposureEvent.getPayload()));
        log.putContent("event", exposureEvent.getEvent().toString());
        log.putContent("source", unwrapBrackets(GsonUtils.toJson(exposureEvent.getSource())));
        log.putContent("meta", GsonUtils.toJson(exposureEvent.getMeta()));
        String eTraces = "";
        // A missing trace is written as an empty string, so the e-traces key is present on every
        // record.
        if (exposureEvent.getETrace() != null) {
            List<ExposureEvent> eTrace = exposureEvent.getETrace();
            String json = eTrace != null ? GsonUtils.toJson(eTrace) : null;
            eTraces = unwrapBrackets(json != null ? json : "");
        }
        log.putContent("e-traces", eTraces);
        log.setLogTime(exposureEvent.getTime());
        return log;
    }

    /**
     * Bit 0 of the mask means "use the default", so a set bit forces a non-forced flush whatever force
     * was.
     */
    public static void flushWithDefaults(ExposureReporter exposureReporter, boolean force, int defaultsMask, Object unused) {
        if ((defaultsMask & 1) != 0) {
            force = false;
        }
        flush(force);
    }

    // Collapses doubled brackets left by nested JSON arrays.
    private final String unwrapBrackets(String text) {
        // Example: "[[1,2],[3]]" first becomes "[1,2],[3]]" and then "[1,2],[3]".
        return StringsKt.replace(StringsKt.replace(text, "[[", "[", false), "]]", "]", false);
    }

    /**
     * Adds one record per event in list order; if addLog throws, the remaining events are not
     * added and the exception reaches the caller, which in flush skips removing any of them.
     */
    public final void sendLogs(List<ExposureEvent> list) throws LogProducerException {
        for (ExposureEvent exposureEvent : list) {
            LogClientManager.instance.addLog(instance.toLog(exposureEvent), "exposure");
        }
    }

    static final class DatabaseFactory extends Lambda<ExposureDao> implements Function0<ExposureDao> {
        public static final DatabaseFactory instance = new DatabaseFactory();

        DatabaseFactory() {
            super(0);
        }

        @Override
        public final ExposureDao invoke() {
            ExposureDatabase.Companion companion = ExposureDatabase.Companion;
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();
            return ExposureDatabase.getInstance(haloApp).exposureDao();
        }
    }

    /**
     * Plain HashSet with no locking; it is reached from the executor tasks in this class and
     * through getEventSet.
     */
    static final class EventSetFactory extends Lambda<HashSet<ExposureEvent>> implements Function0<HashSet<ExposureEvent>> {
        public static final EventSetFactory instance = new EventSetFactory();

        EventSetFactory() {
            super(0);
        }

        @Override
        public final HashSet<ExposureEvent> invoke() {
            return new HashSet<>();
        }
    }

    /**
     * Caps the recent-id cache at 300; past that the oldest id is dropped, so an id can pass
     * report again once 300 newer ids have been added.
     */
    static final class IdCacheFactory extends Lambda<BoundedSet<String>> implements Function0<BoundedSet<String>> {
        public static final IdCacheFactory instance = new IdCacheFactory();

        IdCacheFactory() {
            super(0);
        }

        @Override
        public final BoundedSet<String> invoke() {
            return new BoundedSet<>(300);
        }
    }

    // Insertion-ordered set that drops its oldest entry once maxSize is reached.
    public static final class BoundedSet<T> extends LinkedHashSet<T> {
        private int maxSize;

        public BoundedSet(int i) {
            this.maxSize = i;
        }

        /**
         * LinkedHashSet iterates in insertion order, so the first element is the oldest.
         */
        private final void evictOldest() {
            if (size() > 0) {
                remove(iterator().next());
            }
        }

        @Override
        public boolean add(T t) {
            // Eviction is checked before the membership test, so adding an element already present
            // to a full set still drops the oldest entry; report adds only ids the cache lacks.
            if (size() == this.maxSize) {
                evictOldest();
            }
            return super.add(t);
        }

        public int rawSize() {
            return super.size();
        }

        @Override
        public final int size() {
            return rawSize();
        }
    }

    public final BoundedSet<String> getIdCache() {
        return (BoundedSet) idCache.getValue();
    }

    public final ExposureDao getDatabase() {
        return (ExposureDao) database.getValue();
    }

    public final HashSet<ExposureEvent> getEventSet() {
        return (HashSet) eventSet.getValue();
    }

    /**
     * Initializing with the executor also reloads every event still stored in the database into memory, so
     * events from an earlier run get uploaded.
     */
    public static final void init(ExecutorService executorService) {
        // Stored before the null check, so passing null turns the reporter off again.
        executor = executorService;
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ExposureReporter exposureReporter = instance;
                        // A failure here is swallowed and leaves the buffer without the stored
                        // events; later report calls still work.
                        exposureReporter.getEventSet().addAll(exposureReporter.getDatabase().getAll());
                    } catch (Throwable unused) {
                    }
                }
            });
        }
    }

    /**
     * Example: with 40 buffered events flush(false) sends nothing while flush(true) sends all 40;
     * with 0 buffered neither sends, and with 100 or more both do.
     */
    public static void flush(boolean force) {
        ExecutorService executorService = executor;
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ExposureReporter exposureReporter = instance;
                        // Upload once 100 events are buffered, or earlier when forced.
                        if ((exposureReporter.getEventSet().size() >= 100 || force) && exposureReporter.getEventSet().size() != 0) {
                            // This snapshot is what gets sent, removed and deleted, so events
                            // added to the set after it stay buffered for the next flush.
                            List<ExposureEvent> events = CollectionsKt.toList(exposureReporter.getEventSet());
                            exposureReporter.sendLogs(events);
                            // Memory and database are cleared only after sendLogs returns; if it
                            // throws, both keep the events for a later flush, and if deleteEvents
                            // fails they come back from the database on the next init.
                            exposureReporter.getEventSet().removeAll(events);
                            exposureReporter.getDatabase().deleteEvents(events);
                        }
                    } catch (Throwable unused) {
                    }
                }
            });
        }
    }

    /**
     * Adds one event unless its id is cached; it never triggers a flush, so the event waits for
     * the next flush or reportAll.
     */
    public static void report(ExposureEvent exposureEvent) {
        ExecutorService executorService = executor;
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        ExposureReporter exposureReporter = instance;
                        if (!exposureReporter.getIdCache().contains(exposureEvent.getId())) {
                            exposureReporter.getEventSet().add(exposureEvent);
                            exposureReporter.getDatabase().insertEvent(exposureEvent);
                            // The id is cached only after the insert returns, so if the insert
                            // throws, the event stays in memory while its id can still be reported
                            // again.
                            exposureReporter.getIdCache().add(exposureEvent.getId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Each event gets its own try so one failure does not stop the rest; the single flush runs
     * after the whole list is processed.
     */
    public static void reportAll(List<ExposureEvent> list) {
        ExecutorService executorService = executor;
        if (executorService != null) {
            executorService.execute(new Runnable() {
                @Override
                public final void run() {
                    for (ExposureEvent exposureEvent : list) {
                        try {
                            ExposureReporter exposureReporter = instance;
                            if (!exposureReporter.getIdCache().contains(exposureEvent.getId())) {
                                exposureReporter.getEventSet().add(exposureEvent);
                                exposureReporter.getDatabase().insertEvent(exposureEvent);
                                exposureReporter.getIdCache().add(exposureEvent.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Mask bit 1 makes this flush(false): the upload happens only when at least
                    // 100 events are buffered.
                    ExposureReporter.flushWithDefaults(ExposureReporter.instance, false, 1, (Object) null);
                }
            });
        }
    }
}
