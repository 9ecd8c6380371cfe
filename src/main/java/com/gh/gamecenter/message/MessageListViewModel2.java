/*
 * Message list view model: pages come from getUserMessages, and every change to the list live data
 * is copied straight into the result live data. deleteMessage and readMessage each act on one
 * entry found by id. Delete asks the server first and removes the entry only when the reply
 * arrives. Read marks the entry read at once and then posts the message type as JSON. Both push
 * the changed list back through mListLiveData, so the observer added in mergeResultLiveData
 * republishes it to the screen.
 */
package com.gh.gamecenter.message;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.fenvifen.utils.Utils;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListViewModel2 extends ListViewModel2<MessageEntity, MessageEntity> {
    public MessageListViewModel2(Application application) {
        super(application);
    }

    public final void deleteMessage(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        Intrinsics.checkNotNullExpressionValue(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // The request runs on the io scheduler and the callback on the main thread, which is where
        // LiveData.setValue has to be called.
        api.inactivateMessage(userManager.getUserId(), messageId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(okhttp3.ResponseBody response) {
                // The list is read when the reply arrives, not when deleteMessage was called, so
                // it reflects any paging done in between.
                List<MessageEntity> list = mListLiveData.getValue();
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            MessageEntity messageEntity = (MessageEntity) iterator.next();
                            if (Intrinsics.areEqual(messageEntity.getId(), messageId)) {
                                // Only the first entry with a matching id is removed. The return
                                // right after it means the iterator is never advanced after the
                                // list was changed, which would otherwise throw
                                // ConcurrentModificationException.
                                list.remove(messageEntity);
                                // The same list instance is set again. LiveData dispatches every
                                // setValue without comparing values, so observers still see the
                                // removal.
                                mListLiveData.setValue(list);
                                return;
                            }
                        } else {
                            // If no entry matches, nothing is posted and the list stays as it was.
                            return;
                        }
                    }
                }
            }
        });
    }

    public final void readMessage(String messageId, String type) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(type, "type");
        // The local entry is marked read before the request is sent and is not reverted if the
        // request fails.
        List<MessageEntity> list = mListLiveData.getValue();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    MessageEntity messageEntity = (MessageEntity) iterator.next();
                    if (Intrinsics.areEqual(messageId, messageEntity.getId())) {
                        messageEntity.setRead(true);
                        mListLiveData.setValue(list);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // The request body is {"type": type}. A JSONException from put is rethrown through
        // sneakyThrow, so the method declares no checked exception.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            throw MessageListViewModel2.<RuntimeException>sneakyThrow(e);
        }
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject.toString());
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        Intrinsics.checkNotNullExpressionValue(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // The reply goes to MarkReadResponse, and the list is not touched again when it arrives.
        api.markMessageRead(userManager.getUserId(), messageId, body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new MarkReadResponse());
    }

    @Override
    protected void mergeResultLiveData() {
        // Each list change is republished as is, with no other source merged in, so the result and
        // list live data always hold the same list.
        mResultLiveData.addSource(mListLiveData, new Observer<List<MessageEntity>>() {
            public final void onChanged(List<MessageEntity> list) {
                mResultLiveData.setValue(list);
            }
        });
    }

    @Override
    public Observable<List<MessageEntity>> provideDataObservable(int page) {
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        Intrinsics.checkNotNullExpressionValue(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        String userId = userManager.getUserId();
        // Each page request sends the user id, the fixed string "default", the time from
        // Utils.getTime and the page number.
        long timestamp = Utils.getTime(getApplication());
        return api.getUserMessages(userId, "default", timestamp, page);
    }

    // Rethrows a checked exception unchanged, as the caller declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original exception
        // propagates unwrapped. The RuntimeException return type only lets callers write "throw";
        // the method never returns.
        throw (T) thrown;
    }
}
