/*
 * Records browsing history in HistoryDatabase. Answer, article, game and game-update details are
 * converted on the caller's thread into history entities stamped with orderTag set to the current
 * time, then inserted through the matching DAO. News entities are stamped and inserted as they
 * are. Deletes pass the DAO a new entity that carries only the key. Every database call is posted
 * through runOnAppExecutor, so these methods return before the write happens. emptyDatabase clears
 * every table of the history database.
 */
package com.gh.common.history

import com.gh.common.runOnAppExecutor
import com.gh.common.util.clearHtmlFormatCompletely
import com.gh.common.util.removeInsertedContent
import com.gh.common.util.removeVideoContent
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.HistoryGameEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.NewsEntity
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.ArticleEntity

object HistoryHelper {

    /**
     * Conversion happens before posting, so the stored snapshot reflects the detail entity at call
     * time, not when the executor runs.
     */
    fun insertAnswer(answerDetailEntity: AnswerDetailEntity) {
        val historyAnswerEntity = toAnswerEntity(answerDetailEntity)
        runOnAppExecutor {
            HistoryDatabase.getInstance().answerDao().insert(historyAnswerEntity)
        }
    }

    fun insertArticle(articleDetailEntity: ArticleDetailEntity) {
        val historyArticleEntity = toArticleEntity(articleDetailEntity)
        runOnAppExecutor {
            HistoryDatabase.getInstance().articleDao().insert(historyArticleEntity)
        }
    }

    @JvmStatic
    fun insertGame(gameEntity: GameEntity) {
        val historyGameEntity = toHistoryGame(gameEntity)
        runOnAppExecutor {
            HistoryDatabase.getInstance().gameDao().insert(historyGameEntity)
        }
    }

    @JvmStatic
    fun insertGameUpdate(updateEntity: GameUpdateEntity) {
        // Game updates go to the same game table as full games, so a later insertGame or
        // insertGameUpdate for one id goes through the same gameDao.
        val historyGameEntity = toHistoryGameFromUpdate(updateEntity)
        runOnAppExecutor {
            HistoryDatabase.getInstance().gameDao().insert(historyGameEntity)
        }
    }

    private fun toHistoryGameFromUpdate(gameEntity: GameUpdateEntity): HistoryGameEntity {
        val historyGameEntity = HistoryGameEntity()
        // orderTag records the moment of insertion.
        historyGameEntity.orderTag = System.currentTimeMillis()
        historyGameEntity.id = gameEntity.id
        historyGameEntity.brief = gameEntity.brief
        // The description is stored as an empty string rather than read from the update entity.
        historyGameEntity.des = ""
        // rawIcon is preferred, and icon is used only when rawIcon is null.
        historyGameEntity.icon = gameEntity.rawIcon ?: gameEntity.icon
        historyGameEntity.iconSubscript = historyGameEntity.iconSubscript
        historyGameEntity.name = gameEntity.name
        // A null tagStyle becomes an empty list, so the stored entity always has a non-null
        // tagStyle.
        historyGameEntity.tagStyle = gameEntity.tagStyle ?: ArrayList()
        historyGameEntity.tag = gameEntity.tag

        return historyGameEntity

    }

    private fun toHistoryGame(gameEntity: GameEntity): HistoryGameEntity {
        val historyGameEntity = HistoryGameEntity()
        historyGameEntity.orderTag = System.currentTimeMillis()
        historyGameEntity.id = gameEntity.id
        historyGameEntity.brief = gameEntity.brief
        historyGameEntity.des = gameEntity.des
        historyGameEntity.icon = gameEntity.rawIcon ?: gameEntity.icon
        historyGameEntity.iconSubscript = gameEntity.iconSubscript
        historyGameEntity.name = gameEntity.name
        historyGameEntity.tagStyle = gameEntity.tagStyle ?: ArrayList()
        historyGameEntity.tag = gameEntity.tag

        return historyGameEntity
    }

    @JvmStatic
    fun insertNews(newsEntity: NewsEntity) {
        // This sets orderTag on the caller's own NewsEntity before it is queued, so the caller
        // sees the changed value.
        newsEntity.orderTag = System.currentTimeMillis()
        runOnAppExecutor {
            HistoryDatabase.getInstance().newsDao().insert(newsEntity)
        }
    }

    @JvmStatic
    fun deleteNews(newsId: String) {
        runOnAppExecutor {
            // A new entity with only its id set is handed to the DAO delete.
            HistoryDatabase.getInstance().newsDao().delete(NewsEntity().apply { this.id = newsId })
        }
    }

    @JvmStatic
    fun deleteGame(gameId: String) {
        runOnAppExecutor {
            HistoryDatabase.getInstance().gameDao().delete(HistoryGameEntity(gameId))
        }
    }

    @JvmStatic
    fun deleteArticle(articleId: String) {
        runOnAppExecutor {
            HistoryDatabase.getInstance().articleDao().delete(ArticleEntity(articleId))
        }
    }

    @JvmStatic
    fun deleteAnswer(answerId: String) {
        runOnAppExecutor {
            // Answers are keyed by primaryKey. toAnswerEntity sets both id and primaryKey to the
            // answer id, so deleting by answerId targets rows written by insertAnswer.
            HistoryDatabase.getInstance().answerDao().delete(AnswerEntity().apply { primaryKey = answerId })
        }
    }

    @JvmStatic
    fun deleteVideo(videoId: String) {
        runOnAppExecutor {
            HistoryDatabase.getInstance().videoDao().delete(MyVideoEntity().apply { id = videoId })
        }
    }

    @JvmStatic
    fun emptyDatabase() {
        runOnAppExecutor {
            HistoryDatabase.getInstance().clearAllTables()
        }
    }

    private fun toArticleEntity(it: ArticleDetailEntity): ArticleEntity {
        val articleEntity = ArticleEntity()
        articleEntity.id = it.id
        // The brief strips video content, inserted content and HTML, then collapses runs of
        // spaces. For example, "a   b" becomes "a b". Tabs and newlines are left as they are.
        val tmp = it.content.removeVideoContent().removeInsertedContent().clearHtmlFormatCompletely()
        articleEntity.brief = tmp.replace(Regex(" +"), " ")
        articleEntity.count = it.count
        // This writes communityId into the detail's own community object before attaching it, so
        // the stored community carries that id and the caller's object is changed.
        it.community.id = it.communityId
        articleEntity.community = it.community
        articleEntity.time = it.time
        articleEntity.title = it.title
        articleEntity.user = it.user
        articleEntity.orderTag = System.currentTimeMillis()
        return articleEntity
    }

    private fun toAnswerEntity(it: AnswerDetailEntity): AnswerEntity {
        val answerEntity = AnswerEntity()
        answerEntity.id = it.id
        // Both id and primaryKey get the same value. deleteAnswer relies on primaryKey.
        answerEntity.primaryKey = it.id
        answerEntity.commentCount = it.commentCount
        answerEntity.questions = it.question
        answerEntity.vote = it.vote
        answerEntity.user = it.user
        answerEntity.orderTag = System.currentTimeMillis()
        val tmp = it.content.removeVideoContent().removeInsertedContent().clearHtmlFormatCompletely()
        // The answer brief uses the same cleanup chain and space collapsing as the article brief.
        answerEntity.brief = tmp.replace(Regex(" +"), " ")
        answerEntity.time = it.time
        return answerEntity
    }
}
