/*
 * RxJava function for flatMap that converts one page of AnswerEntity into ArticleEntity with
 * transformArticleEntity. It emits the whole converted list once and then completes; an empty page
 * emits a single empty list.
 */
package com.gh.gamecenter.qa.article

import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import io.reactivex.Observable
import io.reactivex.functions.Function

class AnswerToArticleMapper internal constructor() : Function<List<AnswerEntity>, Observable<List<ArticleEntity>>> {

    override fun apply(list: List<AnswerEntity>): Observable<List<ArticleEntity>> {
        return Observable.create { emitter ->
            val articleList = list.map { it.transformArticleEntity() }
            emitter.onNext(articleList.toList())
            emitter.onComplete()
        }
    }
}
