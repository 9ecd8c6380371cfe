/*
 * Builds the recommended-answer feed for the current community and user, mixing answers cached in
 * the Room database, pages fetched from the server, a marker item above older answers after a
 * refresh, and a card of suggested users to follow. load is the entry point: with no list yet it
 * reads the cache first, shows it, and asks the server only for newer answers; otherwise it pages
 * down or refreshes up from an answer's sequence id. Every change edits the list held in listData
 * in place and posts it again. Per-community SharedPreferences keys record whether a cache exists,
 * which answer the follow card sits after, the day suggestions were fetched and the day the card
 * was dismissed.
 */
package com.gh.gamecenter.qa.recommends;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.BaseListViewModel;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.AnswerDao;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import android.preference.PreferenceManager;

import com.fenvifen.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

public class SuggestedFollowsViewModel extends BaseListViewModel<RecommendItemData> {

    /**
     * Answer cache whose community column holds community id plus user id, so each user has
     * separate cached rows per community.
     */
    private AnswerDao followDao;
    private MutableLiveData<Integer> newItemCount = new MutableLiveData<>();
    /**
     * Set before every request and cleared in both callbacks; it only blocks a paging request (not
     * a refresh) that has a sequence id.
     */
    public boolean loading;
    public MediatorLiveData<List<RecommendItemData>> listData = new MediatorLiveData<>();
    public MutableLiveData<LoadStatus> loadStatus = new MutableLiveData<>();
    /**
     * Last non-empty suggestion list; while it holds entries loadSuggestedFollows does not fetch
     * again, and load clears it when the feed is rebuilt.
     */
    public List<SuggestedFollowEntity> suggestedFollows = new ArrayList<>();
    public SharedPreferences preferences;

    public SuggestedFollowsViewModel(Application application) {
        super(application);
        followDao = AppDatabase.getInstance(application).answerDao();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
    }

    /**
     * Static key combining community id and user id; saveAnswersToDb sets it to true and
     * clearCommunityData sets it to false.
     */
    public static String getCheckCommunityKey() {
        return "CheckCommunityDataKey" + UserManager.getInstance().getCommunity().getId() + UserManager.getInstance().getUserId();
    }

    /**
     * Day string in yyyy-MM-dd form, compared with the stored delete and day values so those
     * stored values stop matching once the calendar day changes.
     */
    private String getTodayDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    private String getDeleteKey() {
        return "SUGGESTED_FOLLOWS_DELETE" + UserManager.getInstance().getCommunity().getId();
    }

    /**
     * The cache source is removed first so later database emissions, such as the rows
     * saveAnswersToDb writes, do not run this again. An empty cache leads to a full first load
     * with no sequence id. Otherwise the cached answers are shown at once, and the server is asked
     * only for answers newer than the first cached sequence id.
     */
    private void onLocalDataLoaded(LiveData resource, LoadType loadType, List<AnswerEntity> answers) {
        listData.removeSource(resource);
        if (answers == null || answers.isEmpty()) {
            loadFromServer(true, null, loadType);
        } else {
            List<RecommendItemData> dataList = new ArrayList<>();
            addAnswers(dataList, answers, false);
            listData.postValue(dataList);
            loadStatus.setValue(LoadStatus.INIT_LOADED);
            String sequenceId = null;
            // Uses the first cached answer that has a sequence id, which is the top of the cached
            // feed.
            for (AnswerEntity answer : answers) {
                if (!TextUtils.isEmpty(answer.getSequenceId())) {
                    sequenceId = answer.getSequenceId();
                    break;
                }
            }
            loadFromServer(true, sequenceId, loadType);
            loadSuggestedFollows();
        }
    }

    private void loadFromServer(boolean isRefresh, String sequenceId, LoadType loadType) {
        // Only a paging request with a sequence id is dropped while another request runs;
        // refreshes and first loads always go out.
        if (loading && !TextUtils.isEmpty(sequenceId) && !isRefresh) {//仍然在加载
            return;
        }
        // The list-loading footer is shown only when paging below answers that are already on
        // screen.
        if (!isRefresh && listData.getValue() != null && listData.getValue().size() > 0) {
            loadStatus.postValue(LoadStatus.LIST_LOADING);
        }
        loading = true;
        String communityId = UserManager.getInstance().getCommunity().getId();
        // No sequence id fetches from the top with no query. Otherwise a refresh asks for answers
        // above that id (action up) and paging asks for answers below it (action down).
        String sortMethod = TextUtils.isEmpty(sequenceId) ? "" : (isRefresh ? MapUtils.buildQuery("action", "up", "sequence_id", sequenceId) : MapUtils.buildQuery("action", "down", "sequence_id", sequenceId));
        RetrofitManager.getInstance(getApplication())
                .getApi()
                .getRecommendAnswers(communityId, sortMethod)
                .enqueue(new Callback<List<AnswerEntity>>() {
                    @Override
                    public void onResponse(Call<List<AnswerEntity>> call, retrofit2.Response<List<AnswerEntity>> response) {
                        // A non-empty Feed-Clean header wipes the cached answers and the check
                        // flag before the body is used.
                        if (!TextUtils.isEmpty(response.headers().get("Feed-Clean"))) {
                            clearCommunityData();
                        }
                        List<RecommendItemData> list = listData.getValue();
                        if (response.code() == 200) {
                            List<AnswerEntity> entities = response.body();
                            // Whether the list is empty is judged before the new answers are
                            // merged, so the first page yields INIT_* states and later pages
                            // LIST_* states.
                            updateLoadStatus(entities.size(), list == null || list.size() == 0, isRefresh);
                            // 保存数据库
                            if ((TextUtils.isEmpty(sequenceId) || isRefresh) && entities.size() > 0) {
                                saveAnswersToDb(entities);
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // 构建数据源
                            if (isRefresh) {
                                // A refresh puts the new answers at the top followed by a refresh
                                // marker; paging appends at the bottom.
                                prependAnswers(list, entities);
                            } else {
                                addAnswers(list, entities, false);
                            }
                            // 设置数据源
                            listData.postValue(list);
                        } else if (response.code() == 403) {
                            // On 403 the feed is emptied, shown as a first-load failure, and the
                            // cache for this community and user is cleared.
                            listData.setValue(new ArrayList<>());
                            loadStatus.postValue(LoadStatus.INIT_FAILED);
                            clearCommunityData();
                        } else {
                            // Any other status code is reported with count -1, which
                            // updateLoadStatus treats as a failure.
                            updateLoadStatus(-1, list == null || list.size() == 0, isRefresh);
                        }
                        // Suggestions are reloaded only after an explicit REFRESH, not after
                        // paging or retry.
                        if (loadType == LoadType.REFRESH) {
                            loadSuggestedFollows();
                        }
                        loading = false;
                    }

                    @Override
                    public void onFailure(Call<List<AnswerEntity>> call, Throwable t) {
                        // Network failure reports count -1; the emptiness check uses the list as
                        // it is, since nothing was merged.
                        updateLoadStatus(-1, listData.getValue() == null || listData.getValue().size() == 0, isRefresh);
                        loading = false;
                    }
                });
    }

    /**
     * Wraps each answer in its own item; with isRefresh the batch goes in front in its own order,
     * e.g. [A,B] with [C,D] becomes [C,D,A,B], otherwise [A,B,C,D].
     */
    public void addAnswers(List<RecommendItemData> feedEntities, List<AnswerEntity> answerEntities, boolean isRefresh) {
        List<RecommendItemData> orderedEntities = new ArrayList<>();
        for (AnswerEntity entity : answerEntities) {
            RecommendItemData itemData = new RecommendItemData();
            itemData.setAnswer(entity);
            orderedEntities.add(itemData);
        }
        if (isRefresh) {
            feedEntities.addAll(0, orderedEntities);
        } else {
            feedEntities.addAll(orderedEntities);
        }
    }

    /**
     * Drops any earlier refresh marker, puts the new answers on top and places one marker right
     * after them at index answerEntities.size(), e.g. [A,refresh,B] with [C,D] becomes
     * [C,D,refresh,A,B]. An empty batch leaves the list, old marker included, unchanged.
     */
    public void prependAnswers(List<RecommendItemData> combinedAnswers, List<AnswerEntity> answerEntities) {
        if (answerEntities.size() == 0) {
            return;
        }
        for (int i = 0; i < combinedAnswers.size(); i++) {
            if (combinedAnswers.get(i).getRefresh() != null) {
                // Stepping i back after a removal re-checks the item that slid into index i.
                combinedAnswers.remove(i--);
            }
        }
        if (answerEntities.size() > 0) {
            addAnswers(combinedAnswers, answerEntities, true);
            // 设置刷新数据源
            RecommendItemData refreshItem = new RecommendItemData();
            refreshItem.setRefresh("refreshItem");
            combinedAnswers.add(answerEntities.size(), refreshItem);
        }
    }

    /**
     * Replaces any existing follow card. With an entityId the card goes right after that answer,
     * and nowhere if the answer is not in the list. Without one it goes at index 3 when the list
     * has more than 3 items, else at the end, and the answer just above it is saved under the bind
     * key. Re-fetches on the same day then place the card after that same answer. An empty or
     * unset list is left alone.
     */
    public void insertSuggestedFollows(List<SuggestedFollowEntity> followEntities, String entityId) {
        List<RecommendItemData> list = listData.getValue();
        if (list != null && list.size() > 0) {
            String bindEntityId = null;
            //先移除旧的互关推荐
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFollowList() != null) {
                    list.remove(i--);
                }
            }
            //构造follow put列表
            RecommendItemData recommendItemData = new RecommendItemData();
            recommendItemData.setFollowList(followEntities);
            //如果不为空，找到问题所在位置添加数据
            if (!TextUtils.isEmpty(entityId)) {
                for (int i = 0; i < list.size(); i++) {
                    AnswerEntity it = list.get(i).getAnswer();
                    if (it != null && entityId.equals(it.getId())) {
                        //插入数据
                        list.add(i + 1, recommendItemData);
                        break;
                    }
                }
            } else {
                //找到最后一个推荐
                if (list.size() > 3) {
                    for (int i = 2; i >= 0; i--) {
                        AnswerEntity it = list.get(i).getAnswer();
                        if (it != null) {
                            bindEntityId = it.getId();
                            break;
                        }
                    }
                    list.add(3, recommendItemData);
                } else {
                    for (int i = list.size() - 1; i >= 0; i--) {
                        AnswerEntity it = list.get(i).getAnswer();
                        if (it != null) {
                            bindEntityId = it.getId();
                            break;
                        }
                    }
                    list.add(recommendItemData);
                }
                // bindEntityId stays null when no answer lies above the card, which stores null
                // for the key.
                preferences.edit().putString(getBindKey(), bindEntityId).apply();
            }
            listData.postValue(list);
        }
    }

    public void clearCommunityData() {
        // The composite community-plus-user id passed to the delete matches the value
        // saveAnswersToDb writes into each cached answer.
        preferences.edit().putBoolean(getCheckCommunityKey(), false).apply();
        followDao.deleteByCommunityId(UserManager.getInstance().getCommunity().getId() + UserManager.getInstance().getUserId());
    }

    void removeSuggestedFollow(String followId) {
        List<RecommendItemData> list = listData.getValue();
        if (list != null) {
            // Only the first item that holds a follow list is examined, since the break is reached
            // only after the continue has skipped items without one.
            for (int i = 0; i < list.size(); i++) {
                RecommendItemData it = list.get(i);
                List<SuggestedFollowEntity> followEntities = it.getFollowList();
                if (followEntities == null) {
                    continue;
                }
                for (int j = 0; j < followEntities.size(); j++) {
                    SuggestedFollowEntity followEntity = followEntities.get(j);
                    if (followEntity.getId().equals(followId)) {
                        followEntities.remove(j--);
                    }
                }
                // When the last suggestion is removed the card goes too, and
                // removeSuggestedFollowCard records the day so the card is not fetched again
                // today.
                if (followEntities.size() == 0) {
                    list.remove(i--);
                    removeSuggestedFollowCard();
                }
                break;
            }
            listData.postValue(list);
        }
    }

    @Override
    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return loadStatus;
    }

    @Override
    public LiveData<List<RecommendItemData>> getObsListData() {
        return listData;
    }

    /**
     * 删除互关卡片
     */
    void removeSuggestedFollowCard() {
        // Also stores today's date under the delete key, which makes loadSuggestedFollows skip
        // fetching for the rest of the day in this community.
        List<RecommendItemData> list = listData.getValue();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                RecommendItemData it = list.get(i);
                if (it.getFollowList() != null) {
                    list.remove(i);
                }
            }
            listData.postValue(list);
            preferences.edit().putString(getDeleteKey(), getTodayDate()).apply();
        }
    }

    /**
     * 移除已关注用户
     */
    void removeFollowEntity(String userId) {
        // Removes the user only from the first follow list that contains them, then posts and
        // returns; the card stays even if its list becomes empty.
        if (!TextUtils.isEmpty(userId)) {
            List<RecommendItemData> list = listData.getValue();
            if (list != null) {
                for (RecommendItemData it : list) {
                    List<SuggestedFollowEntity> followEntityList = it.getFollowList();
                    if (followEntityList != null) {
                        SuggestedFollowEntity deleteTarget = null;
                        for (SuggestedFollowEntity item : followEntityList) {
                            if (userId.equals(item.getId())) {
                                deleteTarget = item;
                                break;
                            }
                        }
                        if (deleteTarget != null) {
                            followEntityList.remove(deleteTarget);
                            listData.postValue(list);
                            return;
                        }
                    }
                }
            }
        }
    }

    void followUser(String userId, SuggestedFollowAdapter.FollowCallback callback) {
        // On success shows a toast, broadcasts an EBReuse "new_follow" event so other screens can
        // react, and then runs the callback; on failure only a toast is shown.
        RetrofitManager.getInstance(getApplication()).getApi().postFollowing(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException e) {
                        Utils.showToast(getApplication(), R.string.post_failure_hint);
                    }

                    @Override
                    public void onResponse(ResponseBody response) {
                        Utils.showToast(getApplication(), R.string.concern_success);
                        EventBus.getDefault().post(new EBReuse("new_follow"));
                        callback.onFollowed();
                    }
                });
    }

    @Override
    public void load(LoadType type) {
        List<RecommendItemData> list = listData.getValue();
        // A null type or an empty feed rebuilds from the cache: suggestions are reset, null is
        // posted to clear the screen, and onLocalDataLoaded continues once the cache query for
        // community id plus user id emits.
        if (type == null || list == null || list.size() <= 0) {
            suggestedFollows.clear();
            listData.postValue(null);
            String communityId = UserManager.getInstance().getCommunity().getId();
            String userId = UserManager.getInstance().getUserId();
            LiveData<List<AnswerEntity>> localData = followDao.getAnswersByCommunityId(communityId + userId);
            listData.addSource(localData, answers -> onLocalDataLoaded(localData, type, answers));
            return;
        }
        switch (type) {
            case RETRY:
            case NORMAL: {
                String sequenceId = null;
                // Paging and retry continue below the last answer, skipping marker and follow-card
                // items; if that answer has no sequence id the request starts from the top.
                for (int i = list.size() - 1; i >= 0; i--) {
                    AnswerEntity it = list.get(i).getAnswer();
                    if (it != null) {
                        sequenceId = it.getSequenceId();
                        break;
                    }
                }
                loadFromServer(false, sequenceId, type);
                break;
            }
            case REFRESH: {
                // A refresh asks for answers above the first answer in the feed.
                String sequenceId = null;
                for (RecommendItemData it : list) {
                    AnswerEntity answerEntity = it.getAnswer();
                    if (answerEntity != null) {
                        sequenceId = answerEntity.getSequenceId();
                        break;
                    }
                }
                loadFromServer(true, sequenceId, type);
                break;
            }
        }
    }

    /**
     * Per-community key holding the id of the answer the follow card was last placed after.
     */
    public String getBindKey() {
        return "SUGGESTED_FOLLOWS_BIND" + UserManager.getInstance().getCommunity().getId();
    }

    /**
     * Per-community key holding the date plus community id of the last successful suggestion
     * fetch.
     */
    public String getDayKey() {
        return "SUGGESTED_FOLLOWS_DAY_KEY" + UserManager.getInstance().getCommunity().getId();
    }

    public LiveData<Integer> getNewItemCountLiveData() {
        return newItemCount;
    }

    /**
     * 加载推荐关注列表
     */
    public void loadSuggestedFollows() {
        // Suggestions need a logged-in user, so nothing happens without an access token.
        if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken()))
            return;
        String lastData = preferences.getString(getDayKey(), null);
        String todayData = getTodayDate() + UserManager.getInstance().getCommunity().getId();
        String deleteKey = preferences.getString(getDeleteKey(), null);
        // A fetch is made only when no suggestions are held and the card was not dismissed today
        // in this community.
        if (suggestedFollows.isEmpty() && !getTodayDate().equals(deleteKey)) {
            // A stored day value from an earlier day, or none at all, counts as a new day, so the
            // saved bind id is ignored and insertSuggestedFollows places the card by its default
            // rule.
            boolean isNewDay = !todayData.equals(lastData);
            RetrofitManager.getInstance(getApplication()).getApi().getSuggestedFollows(UserManager.getInstance().getCommunity().getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<SuggestedFollowEntity>>() {
                        @Override
                        public void onResponse(List<SuggestedFollowEntity> response) {
                            if (response != null && !response.isEmpty()) {
                                preferences.edit().putString(getDayKey(), todayData).apply();
                                String bindId = isNewDay ? null : preferences.getString(getBindKey(), null);
                                insertSuggestedFollows(response, bindId);
                                suggestedFollows.clear();
                                suggestedFollows.addAll(response);
                            }
                        }
                    });
        }
    }

    public void saveAnswersToDb(List<AnswerEntity> list) {
        final String vCommunityId = UserManager.getInstance().getCommunity().getId();
        final String vUserId = UserManager.getInstance().getUserId();
        // One timestamp is shared by the whole batch, so every answer saved together gets the same
        // orderTag.
        final long orderTag = System.currentTimeMillis();
        // Nothing is saved, and the check flag is not set, when there is no community id.
        if (!TextUtils.isEmpty(vCommunityId)) {
            for (AnswerEntity answer : list) {
                // Appending the user id keeps the same answer in separate rows for each user.
                answer.setPrimaryKey(answer.getId() + vUserId);
                answer.setCommunityId(vCommunityId + vUserId);
                answer.setOrderTag(orderTag);
            }
            int updateResult = followDao.updateAnswers(list);
            // Rows are inserted only when the update changed none; an SQLiteException from the
            // insert is printed and otherwise ignored.
            if (updateResult <= 0) {
                try {
                    followDao.insertAnswers(list);
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            }
            preferences.edit().putBoolean(getCheckCommunityKey(), true).apply();
        }
    }

    /**
     * count is -1 for failure, 0 for nothing new and positive for answers received. An empty list
     * maps these to INIT_FAILED, INIT_EMPTY or INIT_LOADED, and a refresh also posts the count. On
     * a non-empty list a refresh only posts newItemCount, e.g. 5 new answers posts 5 and leaves
     * loadStatus alone, while paging maps to LIST_FAILED, LIST_OVER or LIST_LOADED.
     */
    public void updateLoadStatus(int count, boolean isListEmpty, boolean isRefresh) {
        if (isListEmpty) {
            if (count == 0) {
                loadStatus.postValue(LoadStatus.INIT_EMPTY);
            } else if (count == -1) {
                loadStatus.postValue(LoadStatus.INIT_FAILED);
            } else {
                loadStatus.postValue(LoadStatus.INIT_LOADED);
            }
            if (isRefresh) {
                newItemCount.postValue(count);
            }
        } else {
            if (isRefresh) {
                newItemCount.postValue(count);
            } else {
                if (count == -1) {
                    loadStatus.postValue(LoadStatus.LIST_FAILED);
                } else if (count == 0) {
                    loadStatus.postValue(LoadStatus.LIST_OVER);
                } else {
                    loadStatus.postValue(LoadStatus.LIST_LOADED);
                }
            }
        }
    }

    public void deleteAnswer(String answerId) {
        // Every feed item holding this answer is removed before the list is posted, and the answer
        // is then deleted from the cache by its id.
        if (!TextUtils.isEmpty(answerId)) {
            List<RecommendItemData> list = listData.getValue();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    AnswerEntity entity = list.get(i).getAnswer();
                    if (entity != null && answerId.equals(entity.getId())) {
                        list.remove(i--);
                    }
                }
                listData.postValue(list);
                followDao.deleteById(answerId);
            }
        }
    }
}
