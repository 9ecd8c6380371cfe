/*
 * Keeps one process-wide list of question-column tag groups for the current community and exposes
 * it through a live data. Loading is two chained requests: first the user's saved order, then the
 * community's groups, whose order fields are overwritten by the saved ones before sorting. Results
 * arrive on the main thread and replace the stored list through setTagGroups. saveOrder sends a
 * new order to the server, and resetColumns reloads the default order and deletes the saved one.
 * Both server writes happen only when an access token exists.
 */
package com.gh.gamecenter.qa.column;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.ErrorHelper;
import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.ApiResponse;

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
     * Id of the user the current list was loaded for; it is set when loading starts, not when
     * results arrive.
     */
    private String userToken;
    private String communityId;
    /**
     * Last list handed out, or null after a failed load; it starts empty, so getTagGroupsLiveData
     * passes an empty list before the first load finishes.
     */
    private List<AskTagGroupsEntity> tagGroups = new ArrayList<>();
    private MutableLiveData<List<AskTagGroupsEntity>> tagGroupsLiveData = new MutableLiveData<>();

    private Context context;

    private static AskColumnRepository instance;

    /**
     * The first caller's context is kept for the life of the singleton and used for every request;
     * later calls ignore their context.
     */
    public static AskColumnRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AskColumnRepository.class) {
                if (instance == null) {
                    instance = new AskColumnRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Construction starts the load chain at once, so every new instance sends network requests.
     */
    public AskColumnRepository(Context context) {
        this.context = context;
        loadUserColumns();
    }

    // 顺序：加载用户栏目 -> 加载栏目
    private void loadUserColumns() {
        // Records which user and community the loaded order belongs to, so callers can compare
        // them with the current ones and decide whether to refresh.
        userToken = UserManager.getInstance().getUserId();
        communityId = UserManager.getInstance().getCommunity().getId();
        RetrofitManager.getInstance(context)
                .getApi()
                .getUserAskColumnsTags(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        // The saved groups only supply an order to apply; the community's groups
                        // still have to be fetched.
                        loadTagGroups(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse apiResponse) {
                        super.onApiFailure(apiResponse);
                        loadTagGroups(null); // 加载用户栏目失败，仍然去加载栏目
                    }
                });
    }

    // 获取顺序后，加载栏目详情
    private void loadTagGroups(List<AskTagGroupsEntity> localGroups) {
        RetrofitManager.getInstance(context)
                .getApi()
                .getAskColumnsTags(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onResponse(List<AskTagGroupsEntity> response) {
                        super.onResponse(response);
                        // Saved orders are matched by id: for each saved group, the server group
                        // with the same id takes its order, and server groups with no saved match
                        // keep their own order. Example: saved A=0, B=1 and server B=0, A=1 give
                        // A=0, B=1, which sorts to A, B.
                        if (localGroups != null) {
                            for (AskTagGroupsEntity localGroup : localGroups) {
                                for (AskTagGroupsEntity group : response) {
                                    if (localGroup.getId().equals(group.getId())) {
                                        group.setOrder(localGroup.getOrder());
                                    }
                                }
                            }
                            // Sorts ascending by order; when no saved list exists this step is
                            // skipped and the server order is kept as returned.
                            Collections.sort(response, (o1, o2) -> o1.getOrder() - o2.getOrder());
                        }
                        setTagGroups(response);
                    }

                    @Override
                    public void onApiFailure(ApiResponse apiResponse) {
                        super.onApiFailure(apiResponse);
                        // Stores null, so later getTagGroupsLiveData calls pass nothing to the
                        // live data.
                        setTagGroups(null);
                    }
                });
    }

    private void uploadOrder(List<AskTagGroupsEntity> tagGroups) {
        if (tagGroups == null || tagGroups.size() == 0) {
            return;
        }
        // Only the list is copied, not the entities: setOrder changes the caller's objects too,
        // setting each order to its position, e.g. [X, Y, Z] become orders 0, 1, 2.
        List<AskTagGroupsEntity> dataSource = new ArrayList<>(tagGroups);
        for (int i = 0; i < dataSource.size(); i++) {
            dataSource.get(i).setOrder(i);
        }
        RequestBody body = RequestBody.create(MediaType.b("application/json"), GsonUtils.toJson(dataSource));
        RetrofitManager.getInstance(context)
                .getApi()
                .patchUserAskColumnsTags(body, UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        // If the error body can't be read, errorString stays null and is still
                        // passed to ErrorHelper.
                        String errorString = null;
                        try {
                            errorString = exception.response().errorBody().string();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ErrorHelper.handleError(context, errorString, false);
                    }
                });
    }

    /**
     * Deletes the user's saved order on the server; the response body is not used.
     */
    private void deleteUserColumns() {
        RetrofitManager.getInstance(context)
                .getApi()
                .deleteUserAskColumnsTags(UserManager.getInstance().getUserId(), UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                    }
                });
    }

    public void setTagGroups(List<AskTagGroupsEntity> tagGroups) {
        this.tagGroups = tagGroups;
        this.tagGroupsLiveData.a(tagGroups);
    }

    /**
     * Each call passes the stored list to the live data again unless it is null, so the caller
     * gets the current list through the returned object.
     */
    public MutableLiveData<List<AskTagGroupsEntity>> getTagGroupsLiveData() {
        if (tagGroups != null) {
            tagGroupsLiveData.a(tagGroups);
        }
        return tagGroupsLiveData;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getCommunityId() {
        return communityId;
    }

    /**
     * Reloads through the saved order and records the current user and community again.
     */
    public void refresh() {
        loadUserColumns();
    }

    public void resetColumns() {
        // Loading with no saved order gives the community's default order; the delete is sent at
        // the same time and only when an access token exists.
        loadTagGroups(null);
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessTokenValue())) {
            deleteUserColumns();
        }
    }

    /**
     * Without an access token nothing is uploaded, and the new order exists only in the caller's
     * list.
     */
    public void saveOrder(List<AskTagGroupsEntity> tagGroups) {
        if (!TextUtils.isEmpty(UserManager.getInstance().getAccessTokenValue())) {
            uploadOrder(tagGroups);
        }
    }
}
