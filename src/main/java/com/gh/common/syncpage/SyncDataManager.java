/*
 * Holds pending field updates (SyncDataEntity) and writes them into data objects by reflection.
 * addSyncData keeps at most one entry per sync id and field name, and posts a copy of the list to
 * liveData for observers. Observers can then call applySyncData on their own objects. That method
 * scans the object's fields, and optionally inherited and nested app-owned fields, for a
 * @SyncField listing the entry's field name. It sets the first match. The list is guarded by
 * synchronizing on itself, and errors from the list methods are swallowed.
 */
package com.gh.common.syncpage;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.annotation.FieldMarker;
import com.gh.common.annotation.SyncField;
import com.fenrovio.assistant.HaloApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SyncDataManager {
    public static final SyncDataManager INSTANCE;
    /**
     * Receives snapshots of the pending list, but only when an entry is added.
     */
    private static final MutableLiveData<List<SyncDataEntity>> liveData;
    /**
     * Shared by every caller; each access below synchronizes on this list.
     */
    private static final ArrayList<SyncDataEntity> syncDataList;

    //  获得实时数据
    public final MutableLiveData<List<SyncDataEntity>> getLiveData() {
        return liveData;
    }

    //  清除同步数据
    public static final void clearSyncData() {
        // Clearing posts nothing, so observers keep the last snapshot until the next add.
        try {
            synchronized (syncDataList) {
                if (syncDataList.size() > 0) {
                    syncDataList.clear();
                }
            }
        } catch (Throwable e) {
            // errors are ignored
        }
    }

    //  暂停同步: the pending updates are dropped when the main page leaves the screen
    public static final void pauseSync() {
        clearSyncData();
    }

    //  移除同步数据
    public static final void removeSyncData(List<SyncDataEntity> list) {
        // Entries are matched by SyncDataEntity.equals. No snapshot is posted afterwards.
        Intrinsics.checkNotNullParameter(list, "list");
        try {
            synchronized (syncDataList) {
                for (SyncDataEntity item : list) {
                    syncDataList.remove(item);
                }
            }
        } catch (Throwable e) {
            // errors are ignored
        }

    }

    //  添加同步数据
    public final void addSyncData(SyncDataEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        try {
            synchronized (syncDataList) {
                // replace an older entry for the same id and field
                for (SyncDataEntity item : syncDataList) {
                    if (Intrinsics.areEqual(item.getSyncId(), entity.getSyncId()) && Intrinsics.areEqual(item.getSyncFieldName(), entity.getSyncFieldName())) {
                        syncDataList.remove(item);
                        break;
                    }
                }

                syncDataList.add(entity);
                // A copy is posted so that later changes to the list don't reach observers;
                // postValue may be called from any thread.
                liveData.postValue(new ArrayList<>(syncDataList));
            }
        } catch (Throwable e) {
            // errors are ignored
        }

    }

    //  发送同步数据 (the name the view models call addSyncData by)
    public final void postSyncData(SyncDataEntity entity) {
        addSyncData(entity);
    }

    //  查找获得所有 Field
    private final List<Field> getAllFields(Class<?> clazz) {
        // Fields of the class come first, then those of each superclass, up the whole chain.
        if (clazz == null) {
            return new ArrayList<>();
        } else {
            ArrayList<Field> fields = new ArrayList<>();

            for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
                Field[] declaredFields = current.getDeclaredFields();
                Intrinsics.checkNotNullExpressionValue(declaredFields, "declaredFields");
                CollectionsKt.addAll(fields, declaredFields);
            }

            return fields;
        }
    }

    //  应用同步 字段
    private final boolean applySyncField(Field field, Object rawData, SyncDataEntity syncData)
                                                                    throws IllegalAccessException {
        // A field matches when its @SyncField names list the entry's field name and it lacks
        // @FieldMarker. The value is then written directly, and field.set throws
        // IllegalArgumentException if the value's type doesn't fit.
        SyncField syncField = field.getAnnotation(SyncField.class);
        if (syncField != null) {
            String[] syncNames = syncField.syncNames();
            if (syncNames != null) {
                for (String name : syncNames) {
                    if (Intrinsics.areEqual(name, syncData.getSyncFieldName()) && field.getAnnotation(FieldMarker.class) == null) {
                        field.setAccessible(true);
                        field.set(rawData, syncData.getSyncFieldValue());
                        return true;
                    }
                }
            }
        }

        // With no direct match, checkFieldEntity allows descending into a field whose declared
        // type lies under the app's package name.
        if (syncData.getCheckFieldEntity()) {
            Package fieldPackage = field.getType().getPackage();
            if (fieldPackage != null) {
                String packageName = fieldPackage.getName();
                if (packageName != null) {
                    HaloApp app = HaloApp.getInstance();
                    Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
                    app.asApplication();
                    Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance().application");
                    String appPackageName = app.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(appPackageName, "HaloApp.getInstance().application.packageName");
                    // descend into fields whose type belongs to the app itself
                    if (StringsKt.startsWith(packageName, appPackageName, false) && field.getAnnotation(FieldMarker.class) == null) {
                        field.setAccessible(true);
                        // A null field value has nothing to update inside it, so it is skipped.
                        Object value = field.get(rawData);
                        if (value != null) {
                            Class type = field.getType();
                            Intrinsics.checkNotNullExpressionValue(type, "field.type");
                            Field[] declaredFields = type.getDeclaredFields();
                            Intrinsics.checkNotNullExpressionValue(declaredFields, "field.type.declaredFields");

                            // Only fields declared by the field's declared type are searched; a
                            // nested match ends the whole search.
                            for (Field it : declaredFields) {
                                SyncDataManager manager = INSTANCE;
                                Intrinsics.checkNotNullExpressionValue(it, "it");
                                if (manager.applySyncField(it, value, syncData)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return false;
    }


    // 应用同步数据
    public final boolean applySyncData(Object rawData, SyncDataEntity syncData)
                                                                        throws IllegalAccessException {
        Intrinsics.checkNotNullParameter(rawData, "rawData");
        Intrinsics.checkNotNullParameter(syncData, "syncData");
        List<Field> allFields;
        // checkInherited decides whether superclass fields are searched or only the class's own.
        if (syncData.getCheckInherited()) {
            allFields = getAllFields(rawData.getClass());
        } else {
            Field[] declaredFields = rawData.getClass().getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "rawData::class.java.declaredFields");
            allFields = ArraysKt.toList(declaredFields);
        }

        boolean result = false;
        // The scan stops at the first field updated, so one entry changes at most one field. For
        // example, an entry named like_count sets the first field whose @SyncField lists
        // like_count.
        for (Field it : allFields) {
            result = applySyncField(it, rawData, syncData);
            if (result) {
                break;
            }
        }
        return result;
    }

    private SyncDataManager() {
    }

    static {
        INSTANCE = new SyncDataManager();
        liveData = new MutableLiveData<>();
        syncDataList = new ArrayList<>();
    }
}
