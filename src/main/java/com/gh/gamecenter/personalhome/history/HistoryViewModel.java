/*
 * Pages through a user's personal history from the game center API, filtered by a scene and,
 * outside the comment scene, a tab type, and also votes or unvotes game comments. ViewModelFactory
 * supplies the user id, scene and initial tab. provideDataObservable requests each page with a
 * filter built from the current scene and tab, and mergeResultLiveData forwards each loaded list
 * to the result while rebuilding forumVideos from it in the same order. updateType swaps the tab
 * and triggers a refresh, and vote calls run on the IO scheduler and report back on the main
 * thread.
 */
package com.gh.gamecenter.personalhome.history;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.ActionTracker;
import com.gh.common.util.ErrorHelper;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.PersonalHistoryEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class HistoryViewModel extends ListViewModel2<PersonalHistoryEntity, PersonalHistoryEntity> {
    /**
     * Obtained once from RetrofitManager in the constructor and shared by the paging request and
     * both vote calls.
     */
    private final GameCenterApi mApi;
    /**
     * Kept parallel to the last loaded list: index i holds the video form of history entry i. It
     * is replaced with a new list on every list change.
     */
    private ArrayList<ForumVideoEntity> forumVideos;
    /**
     * Assigned only in the constructor. Together with type it decides the filter sent with every
     * page request.
     */
    private Scene mScene;
    private TabType type;
    private String userId;

    /**
     * For the COMMENT scene only the scene goes into the filter; for any other scene the tab is
     * added. For example, QUESTION_ANSWER with VIDEO gives getFilterQuery("scene",
     * "question_answer", "type", "video").
     */
    private final String getFilter() {
        Scene currentScene = this.mScene;
        if (currentScene != Scene.COMMENT) {
            String filter = UrlFilterUtils.getFilterQuery("scene", currentScene.getValue(), "type", this.type.getValue());
            return filter;
        }
        String sceneFilter = UrlFilterUtils.getFilterQuery("scene", currentScene.getValue());
        return sceneFilter;
    }

    public HistoryViewModel(Application application, String userId, Scene mScene, TabType type) {
        super(application);
        this.userId = userId;
        this.mScene = mScene;
        this.type = type;
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.mApi = instance.getApi();
        this.forumVideos = new ArrayList<>();
    }

    /**
     * Carries the constructor arguments, because the default ViewModel factory can only call a
     * no-argument constructor.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final Scene scene;
        private final TabType type;
        private final String userId;

        public ViewModelFactory(Application mApplication, String mUserId, Scene mScene, TabType mType) {
            this.application = mApplication;
            this.userId = mUserId;
            this.scene = mScene;
            this.type = mType;
        }

        /**
         * modelClass is not consulted: the factory always builds a HistoryViewModel from its four
         * stored values and casts it to T.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new HistoryViewModel(this.application, this.userId, this.scene, this.type);
        }
    }

    /**
     * The value strings are what goes into the scene part of the filter query.
     */
    public enum Scene {
        COMMENT("comment"),
        QUESTION_ANSWER("question_answer");
        
        private final String value;

        private Scene(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * The value strings are what goes into the type part of the filter query for non-comment
     * scenes.
     */
    public enum TabType {
        ALL("all"),
        VIDEO("video"),
        COMMUNITY_ARTICLE("community_article"),
        ANSWER("answer"),
        QUESTION("question");
        
        public static final Companion Companion = new Companion(null);
        private final String value;

        /**
         * The tab of this type value; an unknown, empty or null value gives ALL.
         */
        public static TabType fromType(String type) {
            return Companion.findByValue(type);
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Scans the values in declaration order and returns the first whose value equals the
             * argument. Intrinsics.areEqual is null-safe, and no tab has a null value, so null
             * matches nothing. For example, "answer" gives ANSWER, while "foo" finishes the loop
             * with tabType null and falls back to ALL.
             */
            public final TabType findByValue(String value) {
                TabType tabType;
                TabType[] values = TabType.values();
                int length = values.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        tabType = null;
                        break;
                    }
                    tabType = values[i];
                    if (Intrinsics.areEqual(value, tabType.getValue())) {
                        break;
                    }
                    i++;
                }
                return tabType != null ? tabType : TabType.ALL;
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        private TabType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        /**
         * Same lookup as fromType.
         */
        public static final TabType fromValue(String value) {
            return Companion.findByValue(value);
        }
    }

    /**
     * Selecting the current tab again does nothing, so no reload happens. type is set before load
     * so that the refreshed request's getFilter already uses the new tab.
     */
    public final void updateType(TabType tabType) {
        if (this.type != tabType) {
            this.type = tabType;
            load(LoadType.REFRESH);
        }
    }

    public final ArrayList<ForumVideoEntity> getForumVideos() {
        return this.forumVideos;
    }

    public final void setForumVideos(ArrayList<ForumVideoEntity> arrayList) {
        this.forumVideos = arrayList;
    }

    /**
     * On failure the raw error body, or null when there is no response or body, goes to
     * ErrorHelper. The callback runs only after a successful unvote and the toast.
     */
    public final void cancelLike(String gameId, String commentId, final Function0<Unit> callback) {
        this.mApi.unvoteGameComment(gameId, commentId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException httpException) {
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String errorString;
                if (httpException != null && (response = httpException.response()) != null && (errorBody = response.errorBody()) != null) {
                    try {
                        errorString = errorBody.string();
                    } catch (IOException ioException) {
                        // An unreadable error body is rethrown as an unchecked exception inside
                        // the observer instead of producing a null message.
                        throw new RuntimeException(ioException);
                    }
                } else {
                    errorString = null;
                }
                Application application = HistoryViewModel.this.getApplication();
                ErrorHelper.showError(application, errorString);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                Utils.showToast(HistoryViewModel.this.getApplication(), "取消点赞");
                callback.invoke();
            }
        });
    }

    /**
     * Like cancelLike, but a failure body is also parsed to check for the already-voted code, and
     * a successful vote is recorded with ActionTracker against commentId.
     */
    public final void likeComment(String gameId, final String commentId, final Function0<Unit> callback) {
        this.mApi.voteGameComment(gameId, commentId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onFailure(HttpException httpException) {
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                String errorString;
                if (httpException != null && (response = httpException.response()) != null && (errorBody = response.errorBody()) != null) {
                    try {
                        errorString = errorBody.string();
                    } catch (IOException ioException) {
                        throw new RuntimeException(ioException);
                    }
                } else {
                    errorString = null;
                }
                ErrorEntity errorEntity;
                if (errorString != null) {
                    try {
                        // A body that is not valid JSON for ErrorEntity is logged and leaves
                        // errorEntity null, which leads to the generic error branch below.
                        errorEntity = (ErrorEntity) GsonUtils.getGson().fromJson(errorString, new ErrorEntityTypeToken().getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorEntity = null;
                    }
                } else {
                    errorEntity = null;
                }
                Integer code = errorEntity != null ? errorEntity.getCode() : null;
                // An already-voted error is treated as a successful vote
                if (code == null || code.intValue() != 403008) {
                    Application application = HistoryViewModel.this.getApplication();
                    ErrorHelper.showError(application, errorString);
                    return;
                }
                // Reuses the success path, so the user still sees the success toast, the callback
                // runs and the vote_game_comment action is tracked.
                onResponse(null);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                Utils.showToast(HistoryViewModel.this.getApplication(), "点赞成功");
                callback.invoke();
                ActionTracker.trackActionWithId("vote_game_comment", commentId);
            }
        });
    }

    @Override
    protected void mergeResultLiveData() {
        // Each emission of the raw list rebuilds forumVideos and then republishes the same list
        // unchanged as the result. An empty list yields an empty forumVideos.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<PersonalHistoryEntity>>() {
            @Override
            public final void onChanged(List<PersonalHistoryEntity> list) {
                HistoryViewModel historyViewModel = HistoryViewModel.this;
                // collectionSizeOrDefault returns the list's own size here, so the buffer is sized
                // to hold exactly one video per entry.
                Collection<ForumVideoEntity> videos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator<PersonalHistoryEntity> it = list.iterator();
                while (it.hasNext()) {
                    videos.add(it.next().transformForumVideoEntity());
                }
                // forumVideos is replaced before the result value is set, so observers of
                // mResultLiveData find the matching video list already in place.
                historyViewModel.setForumVideos(new ArrayList<>(videos));
                HistoryViewModel.this.mResultLiveData.setValue(list);
            }
        });
    }

    @Override
    public Observable<List<PersonalHistoryEntity>> provideDataObservable(int page) {
        // Each page request carries the app channel from HaloApp and the filter computed from the
        // scene and tab at call time.
        Observable<List<PersonalHistoryEntity>> personalHistory = this.mApi.getPersonalHistory(this.userId, page, HaloApp.getInstance().getChannel(), getFilter());
        return personalHistory;
    }
}
