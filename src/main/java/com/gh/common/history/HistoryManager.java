/*
 * Turns answer, article and game entities into history rows and queues inserts, single-row deletes
 * and a full wipe through MainThreadRunner.runAsyncWithDefaults. Conversions run on the caller's
 * thread before anything is queued, so each row's orderTag is the time of the call. The database
 * instance is fetched only inside the queued tasks. Every task catches Throwable and drops it, so
 * a failed write changes nothing and reports nothing. Deletes build a row in which only the key
 * comes from the caller.
 */
package com.gh.common.history;

import com.gh.common.MainThreadRunner;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.qa.entity.AnswerDetailEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.room.dao.AnswerPagingDao;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

/**
 * Singleton entry point that converts detail or list entities into history rows and hands every
 * database write to MainThreadRunner.runAsyncWithDefaults; callers never block on the database.
 */
public final class HistoryManager {

    /**
     * Sole instance; the instance methods addAnswer and addArticle, and the static insertGame and
     * insertGameUpdate, all reach the private converters through it.
     */
    public static final HistoryManager INSTANCE = new HistoryManager();
    
    private HistoryManager() {
    }

    /**
     * Copies the detail's fields into an answer history row. The primary key is set to the answer
     * id so that deleteAnswer, which sets only the primary key, matches this row later.
     */
    private final AnswerEntity convertAnswer(AnswerDetailEntity entity) {
        AnswerEntity answerEntity = new AnswerEntity();
        answerEntity.setId(entity.getId());
        answerEntity.setPrimaryKey(entity.getId());
        answerEntity.setCommentCount(entity.getCommentCount());

        answerEntity.setQuestions(entity.getQuestion());

        answerEntity.setVote(entity.getVote());

        answerEntity.setUser(entity.getUser());
        
        // Stamps the row with the current time in milliseconds, taken when the conversion runs
        // rather than when the queued insert runs.
        answerEntity.setOrderTag(System.currentTimeMillis());

        // Builds the plain-text brief by removing video markup, then inserted content, then all
        // HTML formatting, in that nesting order.
        String briefHtml = CommonUtilsKt.clearHtmlFormatCompletely(CommonUtilsKt.removeInsertedContent(CommonUtilsKt.removeVideoContent(entity.getContent())));
        // Collapses each run of space characters into one, e.g. "a   b" becomes "a b"; tabs and
        // newlines are not matched by this pattern.
        String brief = new Regex(" +").replace(briefHtml, " ");
        answerEntity.setBrief(brief);

        answerEntity.setTime(entity.getTime());
        answerEntity.setImages(entity.getImages());
        answerEntity.setImagesInfo(entity.getImagesInfo());
        answerEntity.setVideos(entity.getVideos());
        return answerEntity;
    }

    /**
     * Builds an article history row with the same brief cleanup and timestamp as convertAnswer;
     * deleteArticle later sets only id, so id is the value that identifies the row.
     */
    private final ArticleEntity convertArticle(ArticleDetailEntity entity) {
        ArticleEntity articleEntity;
        // Every field starts at its default; the setters below fill it in.
        articleEntity = new ArticleEntity();
        articleEntity.setId(entity.getId());

        String brief = CommonUtilsKt.clearHtmlFormatCompletely(CommonUtilsKt.removeInsertedContent(CommonUtilsKt.removeVideoContent(entity.getContent())));
        brief = new Regex(" +").replace(brief, " ");
        articleEntity.setBrief(brief);

        articleEntity.setCount(entity.getCount());

        // Writes communityId into the detail's own community object in place, then shares that
        // same object with the row, so the caller's entity changes too; a null community throws
        // NullPointerException here.
        entity.getCommunity().setId(entity.getCommunityId());
        articleEntity.setCommunity(entity.getCommunity());

        articleEntity.setTime(entity.getTime());
        articleEntity.setTitle(entity.getTitle());

        articleEntity.setUser(entity.getUser());

        articleEntity.setOrderTag(System.currentTimeMillis());

        articleEntity.setImages(entity.getImages());
        articleEntity.setImagesInfo(entity.getImagesInfo());
        articleEntity.setVideos(entity.getVideos());
        return articleEntity;
    }

    /**
     * Maps a game into a history row. The raw icon is preferred and the regular icon is used only
     * when it is null; a null tag style becomes an empty list, so the row always holds a list.
     */
    private final HistoryGameEntity convertGame(GameEntity entity) {
        // Every field starts at its default; the setters below fill it in.
        HistoryGameEntity gameEntity = new HistoryGameEntity();
        gameEntity.setOrderTag(System.currentTimeMillis());
        gameEntity.setId(entity.getId());
        gameEntity.setBrief(entity.getBrief());
        gameEntity.setDes(entity.getDes());
        gameEntity.setIcon(entity.getRawIcon() != null ? entity.getRawIcon() : entity.getIcon());
        gameEntity.setIconSubscript(entity.getIconSubscript());
        gameEntity.setName(entity.getName());
        gameEntity.setTagStyle(entity.getTagStyle() != null ? entity.getTagStyle() : new java.util.ArrayList<>());
        gameEntity.setTag(entity.getTag());
        return gameEntity;
    }

    /**
     * Maps a game-update entry into the same row type as convertGame; there is no description
     * source here, so des is the empty string, and tagStyle is copied as is, including null.
     */
    private final HistoryGameEntity convertGameUpdate(GameUpdateEntity entity) {
        HistoryGameEntity gameEntity = new HistoryGameEntity();
        gameEntity.setOrderTag(System.currentTimeMillis());
        gameEntity.setId(entity.getId());
        gameEntity.setBrief(entity.getBrief());
        gameEntity.setDes("");
        gameEntity.setIcon(entity.getRawIcon() != null ? entity.getRawIcon() : entity.getIcon());
        gameEntity.setIconSubscript(gameEntity.getIconSubscript());
        gameEntity.setName(entity.getName());
        gameEntity.setTagStyle(entity.getTagStyle());
        gameEntity.setTag(entity.getTag());
        return gameEntity;
    }

    /**
     * Converts on the calling thread and queues the insert as a SaveAnswerTask, so the stored row
     * reflects the detail as it was at this call.
     */
    public final void addAnswer(AnswerDetailEntity answerDetailEntity) {
        AnswerEntity answerEntity = convertAnswer(answerDetailEntity);
        MainThreadRunner.runAsyncWithDefaults(false, new SaveAnswerTask(answerEntity), 1, null);
    }

    /**
     * Same flow as addAnswer, for articles; convertArticle also updates the passed detail's
     * community id before anything is queued.
     */
    public final void addArticle(ArticleDetailEntity articleDetailEntity) {
        ArticleEntity articleEntity = convertArticle(articleDetailEntity);
        MainThreadRunner.runAsyncWithDefaults(false, new SaveArticleTask(articleEntity), 1, null);
    }

    /**
     * Queues removal of an answer row: the delete receives a blank AnswerEntity whose primary key,
     * not id, is the given answer id, matching how convertAnswer keys its rows.
     */
    public static final void deleteAnswer(String answerId) {
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    AnswerPagingDao answerDao = HistoryDatabase.Companion.getInstance().answerDao();
                    AnswerEntity answerEntity = new AnswerEntity();
                    answerEntity.setPrimaryKey(answerId);
                    answerDao.delete(answerEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Queues removal of an article row identified by its id; any failure, including opening the
     * database, is swallowed.
     */
    public static final void deleteArticle(String articleId) {
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    // Only the id matters for the delete; every other field keeps its default.
                    ArticleEntity articleEntity = new ArticleEntity();
                    articleEntity.setId(articleId);
                    HistoryDatabase.Companion.getInstance().articleDao().delete(articleEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Queues removal of a game history row by id; rows from insertGame and insertGameUpdate share
     * this entity type, so either kind is removed the same way.
     */
    public static final void deleteGame(String gameId) {
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    // Only the id matters for the delete; the rest keep their defaults.
                    HistoryGameEntity gameEntity = new HistoryGameEntity();
                    gameEntity.setId(gameId);
                    HistoryDatabase.Companion.getInstance().gameDao().delete(gameEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Queues removal of a news row by id, with failures swallowed like the other deletes.
     */
    public static final void deleteNews(String newsId) {
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    NewsEntity newsEntity = new NewsEntity();
                    newsEntity.setId(newsId);
                    HistoryDatabase.Companion.getInstance().newsDao().delete(newsEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    public static final void deleteVideo(String videoId) {
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    // Builds a video row from fixed constructor arguments and then sets only its
                    // id, which is the single value taken from the caller.
                    MyVideoEntity videoEntity = new MyVideoEntity(null, null, null, 0, 0, null, null, 0, null, null, 0, 0, 0xFFF, null);
                    videoEntity.setId(videoId);
                    HistoryDatabase.Companion.getInstance().videoDao().delete(videoEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Queues the shared ClearAllTask, which empties every history table in one call.
     */
    public static final void clearHistory() {
        MainThreadRunner.runAsyncWithDefaults(false, ClearAllTask.INSTANCE, 1, null);
    }

    /**
     * Converts immediately so the orderTag reflects the call time; the queued task holds the
     * finished row and inserts it only when the task is executed.
     */
    public static final void insertGame(GameEntity gameEntity) {
        final HistoryGameEntity historyGameEntity = INSTANCE.convertGame(gameEntity);
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    HistoryDatabase.Companion.getInstance().gameDao().insert(historyGameEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Same as insertGame, but the row comes from a game-update entry through convertGameUpdate.
     */
    public static final void insertGameUpdate(GameUpdateEntity updateEntity) {
        final HistoryGameEntity historyGameEntity = INSTANCE.convertGameUpdate(updateEntity);
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    HistoryDatabase.Companion.getInstance().gameDao().insert(historyGameEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Unlike the other inserts this stores the caller's own object: its orderTag is overwritten
     * now, and because the task keeps the reference, changes the caller makes before the task runs
     * are written too.
     */
    public static final void insertNews(NewsEntity newsEntity) {
        newsEntity.setOrderTag(System.currentTimeMillis());
        MainThreadRunner.runAsyncWithDefaults(false, new Function0<kotlin.Unit>() {
            final void execute() {
                try {
                    HistoryDatabase.Companion.getInstance().newsDao().insert(newsEntity);
                } catch (Throwable ignore) {

                }
            }
                @Override
            public kotlin.Unit invoke() {
                execute();
                return kotlin.Unit.INSTANCE;
            }
        }, 1, null);
    }
}
