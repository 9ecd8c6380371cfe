package com.gh.gamecenter.message;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.db.GameTrendsDao;
import com.gh.gamecenter.db.info.GameTrendsInfo;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The app-wide store of the logged-in user's unread counts: the message-centre counts
 * (users/{id}/messages:unread_count), the personal-page addon counts (halo_addons/unread_count)
 * and the game-dynamic flag (a newer trends post than the user last read).
 */
public class MessageUnreadRepository {

    public static final MessageUnreadRepository instance = new MessageUnreadRepository();

    private final MutableLiveData<MessageUnreadEntity> unreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<AddonsUnreadEntity> addonsUnreadLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> gameDynamicLiveData = new MutableLiveData<>();

    private MessageUnreadRepository() {
    }

    public LiveData<MessageUnreadEntity> getUnreadLiveData() {
        return unreadLiveData;
    }

    public MutableLiveData<AddonsUnreadEntity> getAddonsUnreadLiveData() {
        return addonsUnreadLiveData;
    }

    public LiveData<Boolean> getGameDynamicLiveData() {
        return gameDynamicLiveData;
    }

    /**
     * The last loaded counts, or null when nothing was loaded (or the user logged out).
     */
    public MessageUnreadEntity getUnreadData() {
        return unreadLiveData.getValue();
    }

    /**
     * GETs the unread message counts of the logged-in user and publishes them; without a login
     * the counts are cleared.
     */
    @SuppressLint("CheckResult")
    public void loadMessageUnreadData() {
        if (!UserManager.getInstance().isLoggedIn()) {
            unreadLiveData.postValue(null);
            return;
        }
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .getUnreadMessageCount(UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<MessageUnreadEntity>() {
                    @Override
                    public void onResponse(MessageUnreadEntity response) {
                        unreadLiveData.setValue(response);
                    }
                });
    }

    /**
     * GETs the unread counts of the personal-page addons (e.g. new favorites); without a login
     * they are zero.
     */
    @SuppressLint("CheckResult")
    public void loadAddonsUnreadData() {
        if (!UserManager.getInstance().isLoggedIn()) {
            addonsUnreadLiveData.postValue(new AddonsUnreadEntity());
            return;
        }
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .getAddonsUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<AddonsUnreadEntity>() {
                    @Override
                    public void onSuccess(AddonsUnreadEntity data) {
                        addonsUnreadLiveData.setValue(data);
                    }
                });
    }

    /**
     * Tells the server the addon counts of one type ("favorite") were seen, then reloads them.
     */
    @SuppressLint("CheckResult")
    public void refreshAddonsUnread(String type) {
        AddonsUnreadEntity current = addonsUnreadLiveData.getValue();
        if (current != null && "favorite".equals(type)) {
            current.setFavorite(0);
            addonsUnreadLiveData.setValue(current);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication()).getApi()
                .refreshAddonsUnreadCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody data) {
                        loadAddonsUnreadData();
                    }
                });
    }

    /**
     * Re-reads the game-dynamic flag: true when the stored trends post of the user is newer than
     * the time the user last read the game dynamics.
     */
    public void loadGameDynamic() {
        boolean hasNew = false;
        if (UserManager.getInstance().isLoggedIn()) {
            GameTrendsInfo info = new GameTrendsDao(HaloApp.getInstance().getApplication())
                    .getById(UserManager.getInstance().getUserId());
            if (info != null && info.getInternetPostTime() != null) {
                Long read = info.getReadPostTime();
                hasNew = read == null || info.getInternetPostTime() > read;
            }
        }
        gameDynamicLiveData.postValue(hasNew);
    }

    /**
     * Zeroes one kind of unread messages locally (the list of that kind was opened) and
     * publishes the new counts.
     */
    public void markRead(String type) {
        MessageUnreadEntity entity = unreadLiveData.getValue();
        if (entity == null) return;
        int cleared;
        switch (type) {
            case "fans":
                cleared = entity.getFans();
                entity.setFans(0);
                break;
            case "service":
                cleared = entity.getService();
                entity.setService(0);
                break;
            case "invited":
                cleared = entity.getInvited();
                entity.setInvited(0);
                break;
            case "system_invited":
                cleared = entity.getSystemInvited();
                entity.setSystemInvited(0);
                break;
            case "vote":
                cleared = entity.getVoteCount();
                entity.setVoteCount(0);
                break;
            default:
                cleared = 0;
        }
        entity.setTotal(Math.max(0, entity.getTotal() - cleared));
        unreadLiveData.setValue(entity);
    }

    /**
     * Forgets every count (logout).
     */
    public void clear() {
        unreadLiveData.postValue(null);
        addonsUnreadLiveData.postValue(new AddonsUnreadEntity());
        gameDynamicLiveData.postValue(false);
    }
}
