/*
 * Supplies the value for AppDatabaseHolder's lazy delegate: invoke takes the HaloApp instance and
 * returns the CommentDraftDao of the AppDatabase built on it.
 */
package com.gh.common.util;

import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.CommentDraftDao;
import com.fenrovio.assistant.HaloApp;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppDatabaseInitializer extends Lambda<CommentDraftDao> implements Function0<CommentDraftDao> {

    public static final AppDatabaseInitializer INSTANCE = new AppDatabaseInitializer();

    AppDatabaseInitializer() {
        // Arity 0 matches Function0's argument-free invoke.
        super(0);
    }

    @Override
    public final CommentDraftDao invoke() {
        HaloApp haloApp = HaloApp.getInstance();
        haloApp.asApplication();
        return AppDatabase.getInstance(haloApp).commentDraftDao();
    }
}
