/*
 * One row of the energy task list, told apart by which of the four fields is set: a group of
 * novice tasks, a section title, a single task, or a footer carrying a bottom flag. Equality and
 * hashing cover all four fields, so two rows built from equal parts compare equal.
 */
package com.gh.gamecenter.energy;

import com.gh.gamecenter.entity.TaskEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TaskItemData {
    private Boolean bottom;
    private TaskEntity dailyTask;
    private List<TaskEntity> noviceTasks;
    private String title;

    public TaskItemData() {
        // Mask 15 sets all four bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskItemData)) {
            return false;
        }
        TaskItemData other = (TaskItemData) obj;
        return Intrinsics.areEqual(this.noviceTasks, other.noviceTasks) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.dailyTask, other.dailyTask) && Intrinsics.areEqual(this.bottom, other.bottom);
    }

    @Override
    public int hashCode() {
        List<TaskEntity> noviceTasks = this.noviceTasks;
        int bottomHash = 0;
        // The hash is ((noviceTasks*31 + title)*31 + dailyTask)*31 + bottom, using 0 for each null
        // field, so a row with all fields null hashes to 0.
        int result = (noviceTasks != null ? noviceTasks.hashCode() : 0) * 31;
        String title = this.title;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        TaskEntity dailyTask = this.dailyTask;
        result = (result + (dailyTask != null ? dailyTask.hashCode() : 0)) * 31;
        Boolean bottom = this.bottom;
        if (bottom != null) {
            bottomHash = bottom.hashCode();
        }
        return result + bottomHash;
    }

    @Override
    public String toString() {
        return "TaskItemData(noviceTasks=" + this.noviceTasks + ", title=" + this.title + ", dailyTask=" + this.dailyTask + ", bottom=" + this.bottom + ")";
    }

    public TaskItemData(List<TaskEntity> noviceTasks, String title, TaskEntity dailyTask, Boolean bottom) {
        this.noviceTasks = noviceTasks;
        this.title = title;
        this.dailyTask = dailyTask;
        this.bottom = bottom;
    }

    // Each set bit in mask replaces the matching argument with null.
    public TaskItemData(List noviceTasks, String title, TaskEntity dailyTask, Boolean bottom, int mask, DefaultConstructorMarker marker) {
        // TaskViewModel passes masks 14, 13, 11 and 7, each clearing every argument but one: 14
        // keeps noviceTasks, 13 keeps title, 11 keeps dailyTask and 7 keeps bottom. The marker
        // argument is ignored.
        this((mask & 1) != 0 ? null : noviceTasks, (mask & 2) != 0 ? null : title, (mask & 4) != 0 ? null : dailyTask, (mask & 8) != 0 ? null : bottom);
    }

    public final Boolean getBottom() {
        return this.bottom;
    }

    public final TaskEntity getDailyTask() {
        return this.dailyTask;
    }

    public final List<TaskEntity> getNoviceTasks() {
        return this.noviceTasks;
    }

    public final String getTitle() {
        return this.title;
    }
}
