/*
 * Hands out one CommentDraftDao, created on the first getDao call by AppDatabaseInitializer
 * through a Kotlin lazy delegate, so the database is not opened before it is needed.
 */
package com.gh.common.util;

import com.gh.gamecenter.room.dao.CommentDraftDao;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppDatabaseHolder {

    private static final Lazy<CommentDraftDao> daoDelegate = LazyKt.lazy(AppDatabaseInitializer.INSTANCE);
    public static final AppDatabaseHolder INSTANCE = new AppDatabaseHolder();

    private AppDatabaseHolder() {}

    public final CommentDraftDao getDao() {
        return daoDelegate.getValue();
    }
}
