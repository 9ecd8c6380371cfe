/*
 * Sends either an edit or a removal of one server-calendar entry to the game center API, and
 * publishes the outcome through a LiveData. A caller first stores the target entry and game id
 * with setPatchTarget, then calls submitPatch. Both request paths dereference the stored entry, so
 * a null target fails before any request is sent. Results arrive on the main thread. On success,
 * or on one specific error code, a new entity is posted and a toast shown; any other failure shows
 * a generic hint.
 */
package com.gh.gamecenter.servers.patch;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.ghyx.game.R;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class PatchViewModel extends AndroidViewModel {

    /**
     * Obtained once from RetrofitManager in the constructor; serves both the update request and
     * the delete request.
     */
    private GameCenterApi api;
    /**
     * Observers receive a fresh entity after a successful submit. For an update it carries id,
     * note, remark and time; for a removal it carries only the id.
     */
    private final MutableLiveData<ServerCalendarEntity> entityLiveData;

    private ServerCalendarEntity calendar;
    private String gameId;

    public final MutableLiveData<ServerCalendarEntity> getEntityLiveData() {
        return this.entityLiveData;
    }

    public final ServerCalendarEntity getCalendar() {
        return calendar;
    }

    /**
     * Must run before submitPatch, which reads both values when it builds the request.
     */
    public final void setPatchTarget(ServerCalendarEntity calendar, String gameId) {
        this.calendar = calendar;
        this.gameId = gameId;
    }

    public PatchViewModel(Application application) {
        super(application);
        RetrofitManager instance = RetrofitManager.getInstance(this.getApplication());
        this.api = instance.getApi();
        this.entityLiveData = new MutableLiveData();
    }

    /**
     * 提交补丁
     */
    public final void submitPatch(final boolean isUpdate, final String patchName, final String patchRemark) {
        // isUpdate picks the endpoint: true sends a JSON body to the update call, false calls the
        // delete endpoint with only the two ids.
        Observable<ResponseBody> observable;
        if (isUpdate) {
            JSONObject object = new JSONObject();
            try {
                object.put("note", patchName);
                object.put("remark", patchRemark);
            } catch (JSONException e) {
                throw sneakyThrow(e);
            }
            // For example, note "v1.2" and remark "fix" become {"note":"v1.2","remark":"fix"},
            // sent as application/json.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
            observable = api.updateGameServer(requestBody, gameId, calendar.getId());
        } else {
            observable = api.deleteGameServer(gameId, calendar.getId());
        }

        // Network work runs on the io scheduler and the callbacks run on the main thread, so the
        // toasts below are shown from the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        try {
                            if (e != null) {
                                ResponseBody errorBody = e.response().errorBody();
                                String error = errorBody != null ? errorBody.string() : null;
                                // Assumes the error body is JSON with an integer "code"; a missing
                                // body or a non-JSON body raises an exception that falls through
                                // to the failure toast.
                                int code = new JSONObject(error).getInt("code");
                                // The code in the error body decides the outcome. 403043 only
                                // shows a retry-later toast and posts nothing, while 400001 is
                                // handled like a successful removal.
                                if (code == 403043) {
                                    Utils.showToast(getApplication(), "提交失败，可能由于数据没有刷新，请5-10分钟后再试");
                                    return;
                                } else if (code == 400001) {
                                    // 删除补丁成功
                                    ServerCalendarEntity entity = new ServerCalendarEntity();
                                    entity.setId(calendar != null ? calendar.getId() : null);
                                    entityLiveData.postValue(entity);
                                    Utils.showToast(getApplication(), "删除成功");
                                    return;
                                }
                            }
                        } catch (Exception ex) {
                            // Unreadable error body: show the generic failure toast below.
                        }
                        // Reached when e is null, when the code matches neither case, or when
                        // reading or parsing the body threw.
                        Utils.showToastRes(getApplication(), R.string.post_failure_hint);
                    }

                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        super.onResponse(responseBody);
                        ServerCalendarEntity entity = new ServerCalendarEntity();
                        entity.setId(calendar != null ? calendar.getId() : null);
                        // For an update, the posted entity is rebuilt from the submitted text plus
                        // the stored time. requireNonNull throws if that time is null, before
                        // anything is posted or the toast is shown.
                        if (isUpdate) {
                            entity.setNote(patchName);
                            entity.setRemark(patchRemark);
                            entity.setTime(Objects.requireNonNull(calendar.getTime()));
                            entityLiveData.postValue(entity);
                        } else {
                            entityLiveData.postValue(entity);
                        }
                        Utils.showToast(getApplication(), "提交成功");
                    }
                });
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged.
        // Callers write throw sneakyThrow(e) only to satisfy the compiler.
        throw (T) thrown;
    }

}
