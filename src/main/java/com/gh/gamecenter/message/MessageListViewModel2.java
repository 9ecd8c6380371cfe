package com.gh.gamecenter.message;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.gh.common.util.CommonUtils;

import h.a.i_2;

import java.util.Iterator;
import java.util.List;

import kotlin.t.d.k_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * List view model for user messages whose raw page items and displayed items are the same
 * MessageEntity type.
 */
public final class MessageListViewModel2 extends ListViewModel2<MessageEntity, MessageEntity> {
    public MessageListViewModel2(Application application) {
        super(application);
    }

    public final void deleteMessage(String messageId) {
        k_2.f(messageId, "messageId");
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        k_2.e(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        k_2.e(userManager, "UserManager.getInstance()");
        // The request runs on an Rx scheduler and the result is delivered on the main thread, so
        // the list is touched only there.
        api.inactivateMessage(userManager.getUserId(), messageId).N(h.a.b0.a.c()).F(h.a.v.c.a.a()).a(new Response<m.d0>() {
            @Override
            public void onResponse(m.d0 response) {
                // The entry leaves the local list only after the server accepts the delete; if the
                // list was never loaded, nothing changes.
                List<MessageEntity> list = mListLiveData.e();
                if (list != null) {
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            MessageEntity messageEntity = (MessageEntity) iterator.next();
                            if (k_2.b(messageEntity.getId(), messageId)) {
                                // Removing during iteration is safe here only because the method
                                // returns at once and the iterator is never advanced again.
                                list.remove(messageEntity);
                                // The same list instance is posted again so observers redraw
                                // without the removed entry.
                                mListLiveData.l(list);
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        });
    }

    public final void readMessage(String messageId, String type) {
        k_2.f(messageId, "messageId");
        k_2.f(type, "type");
        // The local entry is marked read before the request is sent, so the UI updates even if the
        // call later fails.
        List<MessageEntity> list = mListLiveData.e();
        if (list != null) {
            Iterator iterator = list.iterator();
            while (true) {
                if (iterator.hasNext()) {
                    MessageEntity messageEntity = (MessageEntity) iterator.next();
                    if (k_2.b(messageId, messageEntity.getId())) {
                        messageEntity.setRead(true);
                        mListLiveData.l(list);
                        // Only the first entry with a matching id is marked; duplicate ids after
                        // it stay unread.
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
        } catch (JSONException e) {
            // A JSONException cannot arise from putting a non-null String under a fixed key, but
            // the checked exception still has to be handled.
            throw MessageListViewModel2.<RuntimeException>sneakyThrow(e);
        }
        // The body is a JSON object holding only the message type, for example {"type":"system"}
        // when the type is "system".
        m.b0 body = m.b0.create(m.v.d("application/json"), jsonObject.toString());
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        k_2.e(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        k_2.e(userManager, "UserManager.getInstance()");
        api.markMessageRead(userManager.getUserId(), messageId, body).N(h.a.b0.a.c()).F(h.a.v.c.a.a()).a(new MarkReadResponse());
    }

    /**
     * The result list mirrors the raw list one-to-one, with no filtering or mapping.
     */
    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.o(mListLiveData, new Observer<List<MessageEntity>>() {
            public final void onChanged(List<MessageEntity> list) {
                mResultLiveData.l(list);
            }
        });
    }

    @Override
    public i_2<List<MessageEntity>> provideDataObservable(int page) {
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        k_2.e(api, "RetrofitManager.getInstance(getApplication()).api");
        UserManager userManager = UserManager.getInstance();
        k_2.e(userManager, "UserManager.getInstance()");
        String userId = userManager.getUserId();
        String deviceId = CommonUtils.getDeviceId(getApplication());
        return api.getUserMessages(userId, "default", deviceId, page);
    }

    // Rethrows a checked exception unchanged, as the caller declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
