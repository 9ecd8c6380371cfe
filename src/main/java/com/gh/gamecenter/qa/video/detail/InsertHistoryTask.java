/*
 * Wraps one MyVideoEntity in a no-argument Kotlin function that inserts it into the history
 * database's video table and returns Unit, so the insert can be passed wherever a Function0 is
 * expected.
 */
package com.gh.gamecenter.qa.video.detail;

import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.entity.MyVideoEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InsertHistoryTask extends Lambda implements Function0 {
    final MyVideoEntity videoEntity;

    @Override
    public Object invoke() {
        this.insertHistory();
        return Unit.INSTANCE;
    }

    public final void insertHistory() {
        // Any Throwable from the insert is caught and dropped, so a failed write leaves no trace
        // for the caller.
        try {
            HistoryDatabase.Companion.getInstance().videoDao().insert(this.videoEntity);
        } catch (Throwable e) {

        }

    }

    InsertHistoryTask(MyVideoEntity videoEntity) {
        super(0);
        this.videoEntity = videoEntity;
    }
}
