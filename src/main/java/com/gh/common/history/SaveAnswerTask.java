/*
 * Zero-argument Kotlin function object that inserts one prepared answer history row through the
 * answer DAO when invoked; HistoryManager.addAnswer builds the row and queues this task. Any
 * Throwable from the database is caught and dropped.
 */
package com.gh.common.history;

import com.gh.gamecenter.qa.entity.AnswerEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveAnswerTask extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    
    final AnswerEntity answerEntity;

    SaveAnswerTask(AnswerEntity answerEntity) {
        super(0);
        this.answerEntity = answerEntity;
    }

    public final void execute() {
        try {
            HistoryDatabase.Companion.getInstance().answerDao().insert(answerEntity);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public kotlin.Unit invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
