/*
 * Keeps a process-wide list of pending field updates and writes such updates into objects by
 * reflection. saveSyncData replaces any pending entry with the same syncId and syncFieldName,
 * appends the new one and posts a copy of the list through the LiveData. removeSyncData and
 * clearSyncData shrink the list under the same lock. applySyncData is separate from the list: it
 * takes an object and one entry and sets the first matching annotated field it finds, searching
 * nested app-package objects when the entry asks for it.
 */
package com.gh.common.syncpage

import androidx.lifecycle.MutableLiveData
import com.gh.common.annotation.SyncIgnore
import com.gh.common.annotation.SyncPage
import com.fenrovio.assistant.HaloApp
import java.lang.reflect.Field

object SyncPageRepository {

    /**
     * Observers receive list snapshots; postValue lets them be published from any thread.
     */
    private val syncLiveData = MutableLiveData<List<SyncDataEntity>>()

    /**
     * Every method that touches this list synchronizes on the list itself.
     */
    private val pendingSyncData = ArrayList<SyncDataEntity>()

    /**
     * Hands out the mutable LiveData itself, so callers can also set values on it.
     */
    fun getSyncLiveData(): MutableLiveData<List<SyncDataEntity>> {
        return syncLiveData
    }

    @JvmStatic
    fun clearSyncData() {
        try {
            synchronized(pendingSyncData) {
                if (pendingSyncData.size > 0) {
                    pendingSyncData.clear()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun removeSyncData(list: List<SyncDataEntity>) {
        try {
            synchronized(pendingSyncData) {
                // Removal uses equals, so each listed entity removes at most one equal entry.
                list.forEach {
                    pendingSyncData.remove(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun saveSyncData(entity: SyncDataEntity) {
        try {
            synchronized(pendingSyncData) {
                // At most one earlier entry per syncId and field-name pair is dropped, and the
                // break ends the loop right after the removal so iteration does not go on over the
                // changed list.
                for (item in pendingSyncData) {
                    if (item.syncId == entity.syncId
                        && item.syncFieldName == entity.syncFieldName
                    ) {
                        pendingSyncData.remove(item)
                        break
                    }
                }

                pendingSyncData.add(entity)
                // A copy of the list is handed on, so observers read a stable snapshot.
                syncLiveData.postValue(ArrayList(pendingSyncData))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @Throws(IllegalAccessException::class)
    fun applySyncData(rawData: Any, syncData: SyncDataEntity): Boolean {
        // With checkInherited, fields of every superclass are searched too, subclass fields first;
        // otherwise only the runtime class's own declared fields are searched.
        val fields = if (syncData.checkInherited) {
            collectFields(rawData::class.java)
        } else {
            rawData::class.java.declaredFields.toList()
        }

        var isApply = false
        // Stops at the first field that takes the value, so at most one field is written per call.
        for (field in fields) {
            isApply = applySyncField(field, rawData, syncData)
            if (isApply) {
                break
            }
        }

        return isApply
    }

    @Throws(IllegalAccessException::class)
    private fun applySyncField(field: Field, o: Any, syncData: SyncDataEntity): Boolean {
        // A field matches when its SyncPage annotation lists the entry's field name and it has no
        // SyncIgnore; the value is set with no type check, so a mismatched type makes Field.set
        // throw.
        field.getAnnotation(SyncPage::class.java)?.let {
            it.fields.forEach { name ->
                if (name == syncData.syncFieldName
                    && field.getAnnotation(SyncIgnore::class.java) == null
                ) {
                    field.isAccessible = true
                    field.set(o, syncData.syncFieldValue)
                    return true
                }
            }
        }

        // Descend into fields whose type belongs to the app's own package
        if (syncData.checkFieldEntity
            && field.type.`package`?.name?.startsWith(HaloApp.getInstance().application.packageName) == true
            && field.getAnnotation(SyncIgnore::class.java) == null
        ) {
            field.isAccessible = true
            // A null child value is skipped; only the child type's own declared fields are
            // searched, not its superclasses, and recursion goes as deep as app-package types
            // nest.
            field.get(o)?.let { childItem ->
                field.type.declaredFields.forEach { childField ->
                    if (applySyncField(childField, childItem, syncData)) {
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Walks up through superclasses until none is left, so fields of Object, if any, come last.
     */
    private fun collectFields(clazz: Class<*>?): List<Field> {
        if (clazz == null) {
            return ArrayList()
        }

        val list = ArrayList<Field>()
        var currentClass: Class<*>? = clazz
        while (currentClass != null) {
            list.addAll(currentClass.declaredFields)
            currentClass = currentClass.superclass
        }
        return list
    }
}
