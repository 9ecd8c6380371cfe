/*
 * Lazy initializer for the helper's DAO: it runs once, on the first getDao call, and takes the DAO
 * from the app database opened with the application that init stored.
 */
package com.gh.common.videolog;

import android.app.Application;

import com.gh.gamecenter.room.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoRecordDaoProvider extends Lambda<VideoLogDao> implements Function0<VideoLogDao> {
    public static final VideoRecordDaoProvider INSTANCE = new VideoRecordDaoProvider();

    VideoRecordDaoProvider() {
        super(0);
    }

    @Override
    public final VideoLogDao invoke() {
        Application application = VideoLogHelper.getApplication(VideoLogHelper.INSTANCE);
        return AppDatabase.getInstance(application).videoLogDao();
    }
}
