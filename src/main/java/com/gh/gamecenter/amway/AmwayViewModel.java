/*
 * Drives the amway comment list: it fetches a pool of up to 100 comments, draws a random display
 * list of at most 20 with one comment per game, and interleaves subject blocks between them in the
 * observed result list. A load starts at loadData2, may first fetch one comment by amwayId, then
 * loadAmwayList stores the pool and loadSubjects fetches subjects before either triggering a
 * refresh or completing the first-page Single itself. That first page comes from
 * buildInitialSingle, while later pages come straight from the server. Vote and unvote calls
 * update the server and then patch the matching item in the result list, and syncComment applies
 * vote state changed elsewhere.
 */
package com.gh.gamecenter.amway;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.gh.common.util.ActionTracker;
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.TrackUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.AmwayCommentEntity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.home.HomeItemBase;
import com.gh.gamecenter.home.SubjectItemBuilder;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.fenvifen.utils.Utils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class AmwayViewModel extends ListViewModel2<AmwayCommentEntity, AmwayListItemData> {
    /**
     * Id of one comment to show first; when null or empty, loadData2 skips fetching it.
     */
    private String amwayId;
    /**
     * Comment fetched by amwayId; buildDisplayList puts it first and then clears it, so it leads
     * only the next display list built.
     */
    public AmwayCommentEntity amwayComment;
    /**
     * Set when a non-refresh reload merged fresh comment data into the pool; the next first-page
     * load then re-emits randomAmwayList instead of reshuffling, and clears this flag.
     */
    public boolean useCachedList;
    /**
     * Subjects from the last successful fetch; mergeResultLiveData copies them on each change and
     * places them between comments.
     */
    public ArrayList<SubjectEntity> subjects = new ArrayList();
    /**
     * Pool from the 100-item first request; display lists are drawn from a copy, so drawing never
     * shrinks it.
     */
    public ArrayList<AmwayCommentEntity> fixedAmwayList = new ArrayList();
    /**
     * Last list built by buildDisplayList; it holds the same entity objects as fixedAmwayList, so
     * comment data merged into the pool shows here too.
     */
    public ArrayList<AmwayCommentEntity> randomAmwayList = new ArrayList();
    /**
     * Keys are a game's concatenated package names followed by its item index, values that index;
     * filled by prepareGame.
     */
    private HashMap<String, Integer> positionAndPackageMap = new HashMap();
    private String entrance;

    /**
     * Bit 1 of mask selects the default, so (vm, false, 1, null) still loads with refresh true.
     */
    public static void loadData2$default(AmwayViewModel amwayViewModel, boolean refresh, int mask, Object obj) {
        amwayViewModel.loadData2((mask & 1) != 0 ? true : refresh);
    }

    /**
     * Fetches the comment named by amwayId, then loads the pool with refresh forced on whether or
     * not that fetch succeeded; with no observeOn the callbacks run on an io thread.
     */
    @SuppressLint({"CheckResult"})
    private final void loadAmwayComment() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        instance.getApi().getAmwayComment(this.amwayId).subscribeOn(Schedulers.io()).subscribe(new BiResponse<AmwayCommentEntity>() {

            @Override
            public void onSuccess(AmwayCommentEntity amwayCommentEntity) {
                Intrinsics.checkNotNullParameter(amwayCommentEntity, "data");
                AmwayViewModel.this.amwayComment = amwayCommentEntity;
                loadAmwayList(true, null);
            }

            @Override
            public void onFailure(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                super.onFailure(exception);
                loadAmwayList(true, null);
            }
        });
    }

    /**
     * Source of page 1 for a list load, with three cases: an empty pool defers to loadAmwayList,
     * which completes the emitter once subjects arrive; a pending cached list is re-emitted once
     * so merged vote data keeps the current order; otherwise a new random draw is emitted.
     */
    private final Single<List<AmwayCommentEntity>> buildInitialSingle() {
        Single<List<AmwayCommentEntity>> create = Single.create(new SingleOnSubscribe<List<AmwayCommentEntity>>() {

            @Override
            public final void subscribe(SingleEmitter<List<AmwayCommentEntity>> singleEmitter) {
                Intrinsics.checkNotNullParameter(singleEmitter, "it");
                if (fixedAmwayList.size() == 0) {
                    AmwayViewModel.this.loadAmwayList(true, singleEmitter);
                } else if (useCachedList && !randomAmwayList.isEmpty()) {
                    // Emits the very list randomAmwayList holds, and resetting the flag makes the
                    // following load reshuffle.
                    singleEmitter.onSuccess(randomAmwayList);
                    useCachedList = false;
                } else {
                    singleEmitter.onSuccess(buildDisplayList());
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(create, "Single.create {\n        …)\n            }\n        }");
        return create;
    }

    /**
     * Flags: addVote adds one vote, removeVote removes one, and voteCount other than -1
     * overwrites vote count and voted state with voteCount and voted.
     */
    private final void updateVoteInList(String commentId, boolean addVote, boolean removeVote, boolean voted, int voteCount) {
        // Finds the first item whose comment id matches, mutates that comment inside the list
        // LiveData currently holds, wraps it in a new item at the same index and posts the list
        // back. Items with no comment, such as those from AmwayItemFactory, are skipped but still
        // counted so the index stays right. With no match the list is posted unchanged, and a null
        // value posts nothing. Example: vote 7 with addVote becomes 8 with voted true.
        LiveData liveData = this.mResultLiveData;
        Intrinsics.checkNotNullExpressionValue(liveData, "mResultLiveData");
        List list = (List) liveData.getValue();
        if (list != null) {
            Intrinsics.checkNotNullExpressionValue(list, "it");
            Iterator it = list.iterator();
            int position = 0;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AmwayListItemData amwayListItemData = (AmwayListItemData) it.next();
                if (amwayListItemData.getAmwayCommentItem() != null) {
                    AmwayCommentEntity amwayCommentItem = amwayListItemData.getAmwayCommentItem();
                    Intrinsics.checkNotNull(amwayCommentItem);
                    // The entity is changed in place, so pool lists that may hold the same object
                    // change with it.
                    if (Intrinsics.areEqual(amwayCommentItem.getComment().getId(), commentId)) {
                        if (addVote) {
                            amwayCommentItem.getComment().getMe().setVoted(true);
                            RatingComment comment = amwayCommentItem.getComment();
                            comment.setVote(comment.getVote() + 1);
                        }
                        if (removeVote) {
                            amwayCommentItem.getComment().getMe().setVoted(false);
                            RatingComment comment = amwayCommentItem.getComment();
                            comment.setVote(comment.getVote() - 1);
                        }
                        // Applied after the add and remove flags, so an explicit count wins;
                        // syncComment uses this path, e.g. voteCount 12 with voted false sets
                        // exactly those two values.
                        if (voteCount != -1) {
                            amwayCommentItem.getComment().getMe().setVoted(voted);
                            amwayCommentItem.getComment().setVote(voteCount);
                        }
                        list.set(position, new AmwayListItemData(amwayCommentItem));
                        break;
                    }
                }
                position++;
            }
            this.mResultLiveData.postValue(list);
        }
    }

    /**
     * Requests server page 1 with 100 items, stores it through setListData, then chains to
     * loadSubjects with the same emitter; a failure posts INIT_FAILED.
     */
    @SuppressLint({"CheckResult"})
    public final void loadAmwayList(boolean refresh, final SingleEmitter<List<AmwayCommentEntity>> singleEmitter) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        instance.getApi().getAmwayComments(1, 100).subscribeOn(Schedulers.io()).subscribe(new BiResponse<List<? extends AmwayCommentEntity>>() {

            @Override
            public void onSuccess(List<? extends AmwayCommentEntity> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                // Copied into a new ArrayList because setListData may keep the list itself as the
                // pool.
                AmwayViewModel.this.setListData(new ArrayList<>(list), refresh);
                AmwayViewModel.this.loadSubjects(singleEmitter);
            }

            @Override
            public void onFailure(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                super.onFailure(exception);
                AmwayViewModel.this.mLoadStatusLiveData.postValue(LoadStatus.INIT_FAILED);
            }
        });
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final HashMap<String, Integer> getPositionAndPackageMap() {
        return this.positionAndPackageMap;
    }

    public AmwayViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    /**
     * Draws from a copy so picked and skipped entries leave fixedAmwayList intact. The comment
     * fetched by amwayId goes first and reserves its game. Each round removes its random index
     * from the copy whether the entry is kept or not, so the loop runs at most pool-size rounds.
     * Example: a 100-comment pool spread over 8 games yields 8 comments, over 50 games yields 20.
     */
    public final ArrayList<AmwayCommentEntity> buildDisplayList() {
        ArrayList<AmwayCommentEntity> displayList = new ArrayList<>();
        ArrayList<AmwayCommentEntity> fixedAmwayListCopy = new ArrayList<>();
        fixedAmwayListCopy.addAll(this.fixedAmwayList);
        HashSet gameIds = new HashSet();
        AmwayCommentEntity amwayCommentEntity = this.amwayComment;
        if (amwayCommentEntity != null) {
            displayList.add(amwayCommentEntity);
            gameIds.add(amwayCommentEntity.getGame().getId());
            // Cleared so later draws, such as the next refresh, no longer lead with it.
            this.amwayComment = null;
        }
        // Pick up to 20 comments at random, at most one per game
        while (displayList.size() < 20 && fixedAmwayListCopy.size() != 0) {
            int randomPosition = kotlin.random.Random.Default.nextInt(fixedAmwayListCopy.size());
            AmwayCommentEntity picked = fixedAmwayListCopy.get(randomPosition);
            Intrinsics.checkNotNullExpressionValue(picked, "fixedAmwayListCopy[randomPosition]");
            if (!gameIds.contains(picked.getGame().getId())) {
                gameIds.add(picked.getGame().getId());
                displayList.add(picked);
            }
            fixedAmwayListCopy.remove(randomPosition);
        }
        // Remembered so buildInitialSingle can re-emit it when useCachedList is set.
        this.randomAmwayList = displayList;
        return displayList;
    }

    /**
     * Copies vote count and voted state from a comment changed elsewhere onto the matching item; a
     * vote value of -1 would be taken as no overwrite.
     */
    public final void syncComment(RatingComment ratingComment) {
        Intrinsics.checkNotNullParameter(ratingComment, "comment");
        updateVoteInList(ratingComment.getId(), false, false, ratingComment.getMe().isVoted(), ratingComment.getVote());
    }

    /**
     * Entry point for loads: without amwayId it goes straight to the pool fetch, passing refresh
     * through; with one it fetches that comment first, and that path always refreshes.
     */
    public final void loadData2(boolean refresh) {
        CharSequence charSequence = this.amwayId;
        if (charSequence == null || charSequence.length() == 0) {
            loadAmwayList(refresh, null);
        } else {
            loadAmwayComment();
        }
    }

    /**
     * Sends a vote and handles the answer on the main thread: on success the matching item gains
     * one vote and voted state and the action is tracked; on HTTP failure the error body text, or
     * null when there is none, is shown as an error toast.
     */
    public final void voteComment(String gameId, final String commentId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        // Votes coming from this entrance are tracked separately; loadSubjects checks the same
        // value.
        if (Intrinsics.areEqual(this.entrance, "(启动弹窗)")) {
            TrackUtils.trackWelcomeVote();
        }
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        instance.getApi().voteGameComment(gameId, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {

            @Override
            public void onFailure(HttpException httpException) {
                String errorMessage;
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                Application application = AmwayViewModel.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                if (httpException == null || (response = httpException.response()) == null || (errorBody = response.errorBody()) == null) {
                    errorMessage = null;
                } else {
                    try {
                        errorMessage = errorBody.string();
                    } catch (IOException e) {
                        // Reading the error body can throw IOException, which is rethrown
                        // unchecked from the callback.
                        throw new RuntimeException(e);
                    }
                }
                ToastUtils2.showError$default(application, errorMessage, false, 4, null);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                Utils.showToast(AmwayViewModel.this.getApplication(), "点赞成功");
                // -1 leaves the count to the addVote increment rather than overwriting it.
                AmwayViewModel.this.updateVoteInList(commentId, true, false, true, -1);
                ActionTracker.trackActionWithId("vote_game_comment", commentId);
            }
        });
    }

    /**
     * Rebuilds the result list on each change of the fetched list. Comments become
     * AmwayListItemData with 1-based positions counted among comments only. Example: five comments
     * and three subjects give C1 C2 S1 C3 C4 S2 C5, leaving the third subject unused, and no
     * subject ever comes before the first comment.
     */
    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<AmwayCommentEntity>>() {

            @Override
            public final void onChanged(List<AmwayCommentEntity> list) {
                // A fresh queue on every change, so each rebuild starts again from the first
                // subject.
                LinkedList linkedList = new LinkedList(subjects);
                final ArrayList items = new ArrayList();
                Intrinsics.checkNotNullExpressionValue(list, "list");
                int size = list.size();
                int subjectIndex = 0;
                int commentIndex = 0;
                while (true) {
                    if (commentIndex >= size) {
                        break;
                    }
                    // Insert a subject before every second comment
                    if (!linkedList.isEmpty() && commentIndex != 0 && commentIndex % 2 == 0) {
                        // Builds the subject's items into items, given the count of subjects
                        // placed so far and AmwayItemFactory, which makes comment-less
                        // AmwayListItemData; each game handed to the callback is prepared with
                        // index items.size() - 1 at that moment.
                        SubjectItemBuilder.INSTANCE.buildItems(items, (SubjectEntity) linkedList.poll(), subjectIndex, AmwayItemFactory.instance, new Function1<GameEntity, Unit>() {

                            @Override
                            public Unit invoke(GameEntity gameEntity) {
                                Intrinsics.checkNotNullParameter(gameEntity, "it");
                                AmwayViewModel.this.prepareGame(items.size() - 1, gameEntity);
                                return Unit.INSTANCE;
                            }

                        });
                        subjectIndex++;
                    }
                    HomeItemBase homeItemBase = new AmwayListItemData(list.get(commentIndex));
                    commentIndex++;
                    // Incremented first, so the first comment gets position 1.
                    homeItemBase.setPosition(commentIndex);
                    Unit unit = Unit.INSTANCE;
                    items.add(homeItemBase);
                }
                AmwayViewModel.this.mResultLiveData.postValue(items);
            }
        });
    }

    public final void setAmwayId(String amwayId) {
        this.amwayId = amwayId;
    }

    public final void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * On refresh, or when no pool exists yet, the new list becomes the pool. Otherwise only the
     * comment data of pool entries with a matching comment id is replaced, ids not already in the
     * pool are dropped, and useCachedList is set so the next first page keeps the current order.
     */
    public final void setListData(ArrayList<AmwayCommentEntity> list, boolean refresh) {
        if (refresh || this.fixedAmwayList.isEmpty()) {
            this.fixedAmwayList = list;
            return;
        }
        this.useCachedList = true;
        Iterator<AmwayCommentEntity> it = list.iterator();
        while (it.hasNext()) {
            AmwayCommentEntity updated = it.next();
            Iterator<AmwayCommentEntity> cachedIterator = this.fixedAmwayList.iterator();
            while (true) {
                if (!cachedIterator.hasNext()) {
                    break;
                }
                AmwayCommentEntity cached = cachedIterator.next();
                if (Intrinsics.areEqual(updated.getComment().getId(), cached.getComment().getId())) {
                    // Replaces the comment on the existing entity, so display lists already
                    // holding that entity see the new data.
                    cached.setComment(updated.getComment());
                    break;
                }
            }
        }
    }

    /**
     * Records the item's index under its package key, marks the game as located on the index, and
     * attaches download entries looked up by game name. Package names are joined with no
     * separator, so apks a.b and c.d at index 7 give the key a.bc.d7; a game with no apks gives
     * just 7.
     */
    public final void prepareGame(int position, GameEntity gameEntity) {
        String packageNames = "";
        Iterator<ApkEntity> it = gameEntity.getApk().iterator();
        while (it.hasNext()) {
            packageNames = packageNames + it.next().getPackageName();
        }
        this.positionAndPackageMap.put(packageNames + position, Integer.valueOf(position));
        gameEntity.setGameLocation(GameEntity.GameLocation.INDEX);
        gameEntity.setEntryMap(DownloadManager.getInstance(getApplication()).getDownloadGroup(gameEntity.getName()));
    }

    /**
     * Page 1 comes from the pool through buildInitialSingle; later pages bypass the pool and its
     * one-per-game rule.
     */
    @Override
    public Single<List<AmwayCommentEntity>> provideDataSingle(int page) {
        Single<List<AmwayCommentEntity>> single;
        if (page == 1) {
            single = buildInitialSingle();
        } else {
            // The first request's 100 items equal five pages of 20, so offsetting the page by four
            // continues right after them.
            RetrofitManager instance = RetrofitManager.getInstance(getApplication());
            Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
            // Later pages are requested 20 at a time from server page (page + 4), so page 2 asks for
            // page 6.
            single = instance.getApi().getAmwayComments(page + 4, 20);
            Intrinsics.checkNotNullExpressionValue(single, "RetrofitManager.getInsta…CommentList(page + 4, 20)");
        }
        return single;
    }

    @Override
    public Observable<List<AmwayCommentEntity>> provideDataObservable(int page) {
        return null;
    }

    /**
     * Mirrors voteComment for removal: on success the matching item loses one vote and its voted
     * state, and no action is tracked.
     */
    public final void cancelVote(String gameId, final String commentId) {
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        instance.getApi().unvoteGameComment(gameId, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {

            @Override
            public void onFailure(HttpException httpException) {
                String errorMessage;
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                Application application = AmwayViewModel.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                if (httpException == null || (response = httpException.response()) == null || (errorBody = response.errorBody()) == null) {
                    errorMessage = null;
                } else {
                    try {
                        errorMessage = errorBody.string();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                ToastUtils2.showError$default(application, errorMessage, false, 4, null);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                Utils.showToast(AmwayViewModel.this.getApplication(), "取消点赞");
                AmwayViewModel.this.updateVoteInList(commentId, false, true, false, -1);
            }
        });
    }

    /**
     * Fetches subjects from the sensitive API and handles the result on the main thread; a failure
     * posts INIT_FAILED.
     */
    @SuppressLint({"CheckResult"})
    public final void loadSubjects(final SingleEmitter<List<AmwayCommentEntity>> singleEmitter) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        GameCenterApi sensitiveApi = instance.getSensitiveApi();
        Intrinsics.checkNotNullExpressionValue(sensitiveApi, "RetrofitManager.getInsta…plication()).sensitiveApi");
        sensitiveApi.v2().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<List<? extends SubjectEntity>>() {

            @Override
            public void onSuccess(List<? extends SubjectEntity> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                // For the same entrance value voteComment checks, each game in every subject gets
                // its welcome dialog info set where available.
                if (Intrinsics.areEqual(AmwayViewModel.this.getEntrance(), "(启动弹窗)")) {
                    for (SubjectEntity subjectEntity : list) {
                        List<GameEntity> data = subjectEntity.getData();
                        if (data != null) {
                            for (GameEntity gameEntity : data) {
                                gameEntity.setWelcomeDialogInfoIfAvailable();
                            }
                        }
                    }
                }
                subjects = new ArrayList(list);
                // Subjects are stored before the refresh so the merge places them between
                // comments. With an emitter this is already the refresh's own load, which the
                // emitter completes.
                if (singleEmitter == null) {
                    AmwayViewModel.this.load(LoadType.REFRESH);
                }
                if (singleEmitter != null) {
                    // Draws the first display list from the pool setListData has just stored.
                    singleEmitter.onSuccess(AmwayViewModel.this.buildDisplayList());
                }
            }

            @Override
            public void onFailure(Exception exception) {
                Intrinsics.checkNotNullParameter(exception, "exception");
                super.onFailure(exception);
                AmwayViewModel.this.mLoadStatusLiveData.postValue(LoadStatus.INIT_FAILED);
            }
        });
    }
}
