/*
 * Keeps one shared list of question-column tag groups per process and publishes it through a
 * LiveData, so every view model that uses the singleton sees the same list. Loading takes two
 * chained requests. loadTagGroups fetches the user's saved order, then mergeTagOrder fetches the
 * community's tag list, copies the saved order values onto matching ids, sorts the list and
 * publishes it. uploadTagOrder and reset talk to the server only when an access token is present.
 * reset publishes the server's own order first and then deletes the saved order. All callbacks run
 * on the main thread, which setTagGroups relies on because it calls LiveData.setValue.
 */
package com.gh.gamecenter.qa.askcolumn;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.GsonUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class AskColumnRepository {

    /**
     * Holds the context passed to the first getInstance call; every request builds its API through
     * it.
     */
    public Context appContext;
    /**
     * The last published list. It becomes null when the tag list request fails, and
     * getTagGroupsObservable then leaves the LiveData value as it is.
     */
    private List<AskTagGroupsEntity> tagGroups = new ArrayList<>();
    private MutableLiveData<List<AskTagGroupsEntity>> tagGroupsLiveData = new MutableLiveData<>();
    private String userId;
    private String communityId;

    /**
     * Created once by getInstance; constructing it starts a load straight away.
     */
    private static AskColumnRepository instance;

    /**
     * The response is ignored, so a failed delete leaves the server order in place while the local
     * list already shows the server's default order.
     */
    private void clearTagOrder() {
        RetrofitManager
                .getInstance(appContext)
                .getApi()
                .deleteTagGroupsOrder(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        super.onResponse(responseBody);
                    }
                });
    }

    public static AskColumnRepository getInstance(Context context) {
        if (instance == null) {
            // The second null test inside the lock stops two threads that both saw null from
            // building two repositories and starting two loads; after the first call the context
            // argument is not used.
            synchronized (AskColumnRepository.class) {
                if (instance == null) {
                    instance = new AskColumnRepository(context);
                }
            }
        }

        return instance;
    }

    public AskColumnRepository(Context context) {
        this.appContext = context;
        // The constructor does network work, so the first getInstance call already starts the
        // order and tag requests.
        loadTagGroups();
    }

    /**
     * userId and communityId record which user and community the list was loaded for. If the saved
     * order cannot be fetched, the plain tag list is still loaded.
     */
    private void loadTagGroups() {
        userId = UserManager.getInstance().getUserId();
        communityId = UserManager.getInstance().getCommunity().getId();
        // Both success and API failure end in mergeTagOrder, so the tag list is requested once the
        // order request has answered. The ids are read again here rather than taken from the
        // fields.
        RetrofitManager
                .getInstance(appContext)
                .getApi()
                .getTagGroupsOrder(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        mergeTagOrder(response);
                    }

                    @Override
                    public void onApiFailure(com.gh.gamecenter.user.ApiResponse<List<AskTagGroupsEntity>> response) {
                        super.onApiFailure(response);
                        // Null means no reordering, so the tags appear in the order the server
                        // sends.
                        mergeTagOrder(null);
                    }
                });
    }

    private void postTagOrder(List<AskTagGroupsEntity> data) {
        // An empty list sends nothing, so the server keeps its previous order.
        if (data == null || data.size() == 0) {
            return;
        }

        // The copy only protects the list structure. setOrder changes the caller's entity objects
        // too, so for [A, B, C] the uploaded JSON and the entities themselves carry orders 0, 1
        // and 2 by position.
        List<AskTagGroupsEntity> newData = new ArrayList<>(data);
        for (int i = 0; i < newData.size(); i++) {
            newData.get(i).setOrder(i);
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(newData));
        RetrofitManager
                .getInstance(appContext)
                .getApi()
                .postTagGroupsOrder(requestBody, UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        String errorMsg = null;
                        try {
                            // The response or its error body may be absent; any exception here
                            // leaves errorMsg null, and that null is still passed to the toast.
                            errorMsg = e.response().errorBody().string();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        ToastUtils2.showError(appContext, errorMsg, false);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                    }
                });
    }

    public void setTagGroups(List<AskTagGroupsEntity> data) {
        // Must run on the main thread because setValue is used; a null list is stored and
        // published as it is.
        tagGroups = data;
        tagGroupsLiveData.setValue(data);
    }

    public String getUserId() {
        return userId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public MutableLiveData<List<AskTagGroupsEntity>> getTagGroupsObservable() {
        // Sets the current value again so a new observer receives it at once; a null list is not
        // pushed.
        if (tagGroups != null) {
            tagGroupsLiveData.setValue(tagGroups);
        }

        return tagGroupsLiveData;
    }

    public void mergeTagOrder(List<AskTagGroupsEntity> orderedData) {
        RetrofitManager
                .getInstance(appContext)
                .getApi()
                .getTagGroups(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        // finalData is the server's list itself, changed in place.
                        List<AskTagGroupsEntity> finalData = response;
                        if (orderedData != null) {
                            // Matches by id. Saved ids that are missing from the server list have
                            // no effect, and server tags with no saved entry keep the order value
                            // the server sent. For example, saved {x:0, y:1} and server [y, z, x]
                            // with z at 5 becomes [x, y, z].
                            for (AskTagGroupsEntity entity : orderedData) {
                                for (AskTagGroupsEntity finalEntity : finalData) {
                                    if (entity.getId().equals(finalEntity.getId())) {
                                        finalEntity.setOrder(entity.getOrder());
                                    }
                                }
                            }

                            // Sorts ascending by order; Collections.sort is stable, so tags with
                            // equal orders keep the server's sequence.
                            Collections.sort(finalData, (o1, o2) -> o1.getOrder() - o2.getOrder());
                        }

                        setTagGroups(finalData);
                    }

                    @Override
                    public void onApiFailure(com.gh.gamecenter.user.ApiResponse<List<AskTagGroupsEntity>> response) {
                        super.onApiFailure(response);
                        // Publishes null; the fragment's observer ignores null, so the items
                        // already on screen stay.
                        setTagGroups(null);
                    }
                });
    }

    public void reset() {
        mergeTagOrder(null);
        // The local list is always reset, but the saved order on the server is deleted only for a
        // signed-in user.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            clearTagOrder();
        }
    }

    public void refresh() {
        loadTagGroups();
    }

    public void uploadTagOrder(List<AskTagGroupsEntity> orderedData) {
        // Without an access token the new order is not uploaded.
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
            postTagOrder(orderedData);
        }
    }
}
