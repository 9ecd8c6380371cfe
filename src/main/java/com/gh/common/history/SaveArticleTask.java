/*
 * Zero-argument Kotlin function object that inserts one prepared article history row through the
 * article DAO when invoked; HistoryManager.addArticle builds the row and queues this task. Any
 * Throwable from the database is caught and dropped.
 */
package com.gh.common.history;

import com.gh.gamecenter.qa.entity.ArticleEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SaveArticleTask extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    
    final ArticleEntity articleEntity;

    SaveArticleTask(ArticleEntity articleEntity) {
        super(0);
        this.articleEntity = articleEntity;
    }

    public final void execute() {
        try {
            HistoryDatabase.Companion.getInstance().articleDao().insert(articleEntity);
        } catch (Throwable ignore) {

        }
    }

    @Override
    public kotlin.Unit invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
