/*
 * Sorts ApkEntity items by descending getOrder(), so the highest order comes first; the view model
 * uses the shared INSTANCE to sort its installed list.
 */
package com.gh.download.apk;

import com.gh.gamecenter.entity.ApkEntity;

import java.util.Comparator;

final class InstalledOrderComparator<T> implements Comparator<ApkEntity> {
    public static final InstalledOrderComparator INSTANCE = new InstalledOrderComparator<>();

    InstalledOrderComparator() {
    }

    @Override // java.util.Comparator
    public final int compare(ApkEntity apkEntity, ApkEntity apkEntity2) {
        return apkEntity2.getOrder() - apkEntity.getOrder();
    }
}
