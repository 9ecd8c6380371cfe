/*
 * Supports writing a rating comment for one game. Drafts are kept as RatingComment JSON in
 * preferences under a key derived from the game id, and saveDraft, loadDraft and deleteDraft each
 * show a toast and do nothing when no key can be made. fetchAlias and fetchTags fill LiveData for
 * the editor. submit either posts a new comment or updates an existing one, reports through
 * loadingStatus and draftResult, and deletes the draft after success.
 */
package com.gh.gamecenter.gamedetail.rating.edit;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.fenvifen.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class RatingEditViewModel extends androidx.lifecycle.a {

    public static final class RatingEditViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private final GameEntity gameEntity;

        public RatingEditViewModelFactory(Application mApplication, GameEntity game) {
            application = mApplication;
            gameEntity = game;
        }

        /**
         * Returns a new RatingEditViewModel built from the stored application and game, whatever
         * modelClass is passed.
         */
        @Override
        public <T extends androidx.lifecycle.ViewModel> T a(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RatingEditViewModel(application, gameEntity);
        }

    }

    private final GameCenterApi api;
    private final GameEntity game;

    private MutableLiveData<String> aliasLiveData;
    private MutableLiveData<List<String>> tagsLiveData;
    /**
     * After submit, receives either Resource.success with an empty string or Resource.error.
     */
    private final MediatorLiveData<Resource<String>> draftResult;
    private final MediatorLiveData<LoadingDialogFragment.LoadingState> loadingStatus;

    public RatingEditViewModel(Application application, GameEntity game) {
        super(application);

        this.game = game;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(application);
        api = retrofitManager.getApi();
        aliasLiveData = new MutableLiveData<>();
        tagsLiveData = new MutableLiveData<>();
        draftResult = new MediatorLiveData<>();
        loadingStatus = new MediatorLiveData<>();
    }

    /**
     * The key is "ratingDraftKey" followed by the game id, so id "abc" gives "ratingDraftKeyabc".
     * It is null when the game is null or its id is empty, and every caller treats that as
     * failure.
     */
    private final String getDraftKey() {
        GameEntity game = this.game;
        if (game != null && game.getId().length() != 0) {
            return "ratingDraftKey" + this.game.getId();
        }
        return null;
    }

    public final void deleteDraft() {
        String draftKey = getDraftKey();
        if (draftKey == null || draftKey.length() == 0) {
            Utils.showToast(getApplication(), "删除草稿失败");
            return;
        }
        PreferenceUtils.remove(draftKey);
    }

    public final MutableLiveData<String> getAliasLiveData() {
        return aliasLiveData;
    }

    @SuppressLint("CheckResult")
    public final void fetchAlias() {
        // Sends the device model and posts the "alias" string from the response. A body without
        // "alias" makes getString throw JSONException, and then nothing is posted.
        api.updateDeviceAlias(Build.MODEL)
                .s(Schedulers.io())
                .o(AndroidSchedulers.mainThread())
                .p(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) throws JSONException, IOException {
                        JSONObject jsonObject = new JSONObject(data.string());
                        String string = jsonObject.getString("alias");
                        getAliasLiveData().postValue(string);
                    }
                });
    }

    public final MutableLiveData<List<String>> getTagsLiveData() {
        return tagsLiveData;
    }

    public final void fetchTags() {
        api.getCommentGuideTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .a(new Response<List<String>>() {
                    @Override
                    public void onResponse(List<String> response) {
                        super.onResponse(response);
                        // A null response is posted as an empty list, so observers never receive
                        // null from this path.
                        if (response != null) {
                            getTagsLiveData().postValue(response);
                        } else {
                            getTagsLiveData().postValue(new ArrayList<String>());
                        }
                    }
                });
    }

    public final MediatorLiveData<Resource<String>> getDraftResult() {
        return draftResult;
    }

    public final MediatorLiveData<LoadingDialogFragment.LoadingState> getLoadingStatus() {
        return loadingStatus;
    }

    /**
     * Returns null when there is no key, no stored draft, or stored JSON that fails to parse; in
     * that last case the exception is only logged. The toast appears only in the no-key case.
     */
    public final RatingComment loadDraft() {
        String draftKey = getDraftKey();
        if (draftKey == null || draftKey.length() == 0) {
            Utils.showToast(getApplication(), "获取草稿失败");
            return null;
        } else {
            String draftJson = PreferenceUtils.getStringWithDefault(draftKey, "");
            if (draftJson == null || draftJson.length() == 0) {
                return null;
            }

            RatingComment rating = null;
            try {
                Object obj = GsonUtils.getGson().fromJson(draftJson, new RatingCommentTypeToken().getType());
                rating = (RatingComment) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return rating;
        }
    }

    /**
     * A non-empty commentId updates that comment and an empty one posts a new comment. commentId
     * must not be null, because its length is read here and again on success.
     */
    @SuppressLint("CheckResult")
    public final void submit(Context context, final String gameId, final String commentId, RequestBody body) {
        loadingStatus.l(new LoadingDialogFragment.LoadingState("提交中...", true));
        ((commentId.length() > 0) ? api.updateGameComment(gameId, commentId, body) : api.postGameComment(gameId, body))
                .s(Schedulers.io())
                .o(AndroidSchedulers.mainThread())
                .p(new BiResponse<ResponseBody>() {
                    @Override
                    public void onFailure(Exception exception) {
                        loadingStatus.l(new LoadingDialogFragment.LoadingState("提交中...", false));
                        // Only an HttpException is passed into Resource.error; any other exception
                        // yields Resource.error(null).
                        HttpException e1 = exception instanceof HttpException ? (HttpException) exception : null;
                        getDraftResult().postValue(Resource.error(e1));
                    }

                    @Override
                    public void onSuccess(ResponseBody data) {
                        loadingStatus.l(new LoadingDialogFragment.LoadingState("提交中...", false));
                        getDraftResult().postValue(Resource.success(""));
                        // Deleting the draft after success means a later loadDraft returns null.
                        deleteDraft();
                        // Only new comments are tracked: the response's "_id" is recorded under
                        // "post_game_comment". Any read or parse error is swallowed so it cannot
                        // disturb the success handling above.
                        if (commentId.length() == 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(data.string());
                                String id = jsonObject.optString("_id");
                                ActionTracker.trackActionWithId("post_game_comment", id);
                            } catch (Throwable e) {
                            }
                        }
                    }
                });
    }

    public final void saveDraft(RatingComment rating) {
        String draftKey = getDraftKey();
        if (draftKey == null || draftKey.length() == 0) {
            Utils.showToast(getApplication(), "保存草稿失败");
        } else {
            PreferenceUtils.putString2(draftKey, GsonUtils.toJson(rating));
        }
    }

}
