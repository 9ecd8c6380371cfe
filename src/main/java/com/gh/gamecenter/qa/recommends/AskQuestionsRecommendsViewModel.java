/*
 * Builds the recommended-answers feed for the current community and user. A full load first shows
 * answers cached in the Room dao, then asks the server for newer ones. Later calls page downward
 * from the last answer's sequence id, or refresh upward from the first. Initial and upward results
 * are written back to the cache, with a preference flag marking that cached data exists. A
 * "suggested follows" block is spliced into the same list, and per-community preference keys
 * record the day it was shown, the answer it sits after, and the day it was dismissed.
 */
package com.gh.gamecenter.qa.recommends;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.BaseListViewModel;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.AnswerDao;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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

public class AskQuestionsRecommendsViewModel extends BaseListViewModel<RecommendItemData> {

    /**
     * A MediatorLiveData so that load can attach the dao's LiveData as a one-shot source. Every
     * method edits this single list in place and reposts it.
     */
    private MediatorLiveData<List<RecommendItemData>> listLiveData;
    private MutableLiveData<LoadStatus> loadStatusLiveData;
    /**
     * Receives the row count of an upward load, or -1 when that load failed.
     */
    private MutableLiveData<Integer> loadCountLiveData;
    /**
     * Set before each request and cleared in both Retrofit callbacks. It only blocks a downward
     * page with a sequence id while another request is running.
     */
    private boolean isLoading;
    private AnswerDao answerDao;
    private SharedPreferences preferences;
    /**
     * The last fetched suggestions. While this list is non-empty, fetchSuggestedFollows makes no
     * request; a full load clears it.
     */
    private List<SuggestedFollowEntity> suggestedFollows;

    public AskQuestionsRecommendsViewModel(Application application) {
        super(application);
        loadCountLiveData = new MutableLiveData<>();
        listLiveData = new MediatorLiveData<>();
        loadStatusLiveData = new MutableLiveData<>();
        suggestedFollows = new ArrayList<>();
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplication());

        AppDatabase db = AppDatabase.getInstance(application);
        answerDao = db.answerDao();
    }

    /**
     * Each key ends with the community id, so suggestion state is kept separately for each
     * community.
     */
    private String getSuggestedFollowsBindKey() {
        return "SUGGESTED_FOLLOWS_BIND" + UserManager.getInstance().getCommunity().getId();
    }

    private String getSuggestedFollowsDeleteKey() {
        return "SUGGESTED_FOLLOWS_DELETE" + UserManager.getInstance().getCommunity().getId();
    }

    private String getSuggestedFollowsDayKey() {
        return "SUGGESTED_FOLLOWS_DAY_KEY" + UserManager.getInstance().getCommunity().getId();
    }

    /**
     * The day string is compared by equality. It is stored bare under the delete key and with the
     * community id appended under the day key.
     */
    private String getTodayDate() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sf.format(new Date());
    }

    private void fetchSuggestedFollows() {
        // 未登录时不显示“推荐关注”列表
        String accessToken = UserManager.getInstance().getAccessTokenValue();
        if (TextUtils.isEmpty(accessToken)) return;

        String savedDay = preferences.getString(getSuggestedFollowsDayKey(), null);
        // Matches the value handleSuggestedFollows stores under the day key, so a value saved on
        // another day or for another community makes newDay true.
        String todayKey = getTodayDate() + UserManager.getInstance().getCommunity().getId();

        String deleteDay = preferences.getString(getSuggestedFollowsDeleteKey(), null);

        // Suggestions are already held, so no request is made.
        if (!suggestedFollows.isEmpty()) return;
        // 移除了推荐关注，并且是在当日移除的，则今日不显示
        if (getTodayDate().equals(deleteDay)) return;

        // When true, the stored anchor answer is ignored and insertSuggestedFollows picks a new
        // position.
        boolean newDay = !todayKey.equals(savedDay);

        RetrofitManager.getInstance(getApplication()).getApi().getSuggestedFollows(UserManager.getInstance().getCommunity().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<SuggestedFollowEntity>>() {
                    @Override
                    public void onResponse(List<SuggestedFollowEntity> response) {
                        handleSuggestedFollows(response);
                    }

                    private void handleSuggestedFollows(List<SuggestedFollowEntity> suggestedFollows) {
                        if (suggestedFollows == null || suggestedFollows.isEmpty()) return;

                        // The day is recorded only when the server returned at least one
                        // suggestion.
                        preferences.edit().putString(getSuggestedFollowsDayKey(), todayKey).apply();

                        String menuId = null;
                        if (!newDay) {
                            menuId = preferences.getString(getSuggestedFollowsBindKey(), null);
                        }

                        // 同一天内插入到上次绑定的回答之后
                        insertSuggestedFollows(suggestedFollows, menuId);

                        // The qualified this is needed because the parameter shadows the field of
                        // the same name.
                        AskQuestionsRecommendsViewModel.this.suggestedFollows.clear();
                        AskQuestionsRecommendsViewModel.this.suggestedFollows.addAll(suggestedFollows);
                    }
                });
    }

    /**
     * With a non-empty menuId, the block goes directly after the answer with that id; if no row
     * has that id, no block is added, but the old blocks are still removed and the list is
     * reposted. Without a menuId, a list of five rows [A,B,C,D,E] gets the block at index 3,
     * between C and D, and C's id is stored as the anchor. A list of three or fewer rows gets it
     * appended, anchored to the last answer.
     */
    private void insertSuggestedFollows(List<SuggestedFollowEntity> suggestedFollows, String menuId) {
        List<RecommendItemData> items = listLiveData.getValue();
        if (items == null || items.size() <= 0) return;

        // 清除已有的“推荐关注”数据
        for (int i = 0; i < items.size(); i++) {
            RecommendItemData itemData = items.get(i);
            List<SuggestedFollowEntity> data = itemData.getFollowList();
            if (data != null) {
                items.remove(i);
                i--;
            }
        }

        // 添加“推荐关注”
        RecommendItemData newItemData = new RecommendItemData();
        newItemData.setFollowList(suggestedFollows);

        if (!TextUtils.isEmpty(menuId)) {
            for (int i = 0; i < items.size(); i++) {
                RecommendItemData itemData = items.get(i);
                AnswerEntity entity = itemData.getAnswer();
                if (entity != null) {
                    if (menuId.equals(entity.getId())) {
                        items.add(i + 1, newItemData);
                        break;
                    }
                }
            }
        } else {
            String id = null;
            if (items.size() > 3) {
                for (int i = 2; i >= 0; i--) {
                    RecommendItemData itemData = items.get(i);
                    AnswerEntity entity = itemData.getAnswer();
                    if (entity != null) {
                        id = entity.getId();
                        break;
                    }
                }
                items.add(3, newItemData);
            } else {
                for (int i = items.size() - 1; i >= 0; i--) {
                    RecommendItemData itemData = items.get(i);
                    AnswerEntity entity = itemData.getAnswer();
                    if (entity != null) {
                        id = entity.getId();
                        break;
                    }
                }
                items.add(newItemData);
            }
            // The stored id may be null when no answer row was found before the insertion point.
            preferences.edit().putString(getSuggestedFollowsBindKey(), id).apply();
        }

        listLiveData.postValue(items);
    }

    /**
     * Writing today's date under the delete key makes fetchSuggestedFollows skip its request for
     * the rest of the day.
     */
    void removeSuggestedFollows() {
        List<RecommendItemData> items = listLiveData.getValue();

        if (items == null) return;
        // 清除已有的“推荐关注”数据
        for (int i = 0; i < items.size(); i++) {
            List<SuggestedFollowEntity> data = items.get(i).getFollowList();
            if (data != null) {
                items.remove(i);
            }
        }

        listLiveData.postValue(items);

        // 记录当日移除了“推荐关注”
        preferences.edit().putString(getSuggestedFollowsDeleteKey(), getTodayDate()).apply();
    }

    /**
     * Only the first row that carries a follow list is handled, because of the break. Entries
     * matching id are dropped from it, and if it ends up empty the row is removed and the
     * dismissal is recorded as well.
     */
    void removeSuggestedFollow(String id) {
        List<RecommendItemData> items = listLiveData.getValue();

        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            List<SuggestedFollowEntity> follows = items.get(i).getFollowList();
            if (follows == null) continue;
            for (int k = 0; k < follows.size(); k++) {
                SuggestedFollowEntity follow = follows.get(k);
                if (follow.getId().equals(id)) {
                    follows.remove(k);
                    k--;
                }
            }

            if (follows.size() == 0) {
                items.remove(i);
                // 移除所有的推荐关注
                removeSuggestedFollows();
            }
            break;
        }

        listLiveData.postValue(items);
    }

    /**
     * The callback runs on the main thread through observeOn. The "new_follow" event is posted
     * before the caller's callback is invoked.
     */
    void follow(String id, RecommendConcernAdapter.OnFollowCallback callback) {
        RetrofitManager.getInstance(getApplication()).getApi().postFollowing(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        handleFollowSuccess(response);
                    }

                    private void handleFollowSuccess(ResponseBody response) {
                        Utils.toast(getApplication(), R.string.concern_success);
                        // 发送新的关注事件
                        EventBus.getDefault().post(new EBReuse("new_follow"));
                        callback.onFollowed();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        Utils.toast(getApplication(), R.string.post_failure_hint);
                    }
                });
    }

    /**
     * Removes only the first matching entry, even if that leaves the block empty. Returning
     * straight after the removal keeps the for-each iterator from advancing over a modified list,
     * which would throw ConcurrentModificationException.
     */
    void removeFirstSuggestedFollow(String id) {
        if (TextUtils.isEmpty(id)) return;
        List<RecommendItemData> items = listLiveData.getValue();
        if (items == null) return;

        for (RecommendItemData item : items) {
            List<SuggestedFollowEntity> follows = item.getFollowList();
            if (follows == null) continue;
            for (SuggestedFollowEntity follow : follows) {
                if (id.equals(follow.getId())) {
                    follows.remove(follow);
                    listLiveData.postValue(items);
                    return;
                }
            }
        }
    }

    /**
     * up requests newer answers with action "up"; otherwise older answers are requested with
     * action "down". An empty sequenceId sends an empty filter, which is the initial fetch.
     */
    private void loadAskRecommends(boolean up, String sequenceId, LoadType type) {
        // Only a downward page with a sequence id is dropped while busy; refreshes and initial
        // fetches still go ahead.
        if (isLoading) {
            if (!TextUtils.isEmpty(sequenceId) && !up) return;
        }
        // LIST_LOADING is posted only for downward paging onto rows already shown.
        if (!up && listLiveData.getValue() != null && listLiveData.getValue().size() > 0) {
            loadStatusLiveData.postValue(LoadStatus.LIST_LOADING);
        }
        isLoading = true;

        String communityId = UserManager.getInstance().getCommunity().getId();
        String filter = TextUtils.isEmpty(sequenceId) ? "" : (up ? UrlFilterUtils.joinKeyValuePairs("action", "up", "sequence_id", sequenceId)
                : UrlFilterUtils.joinKeyValuePairs("action", "down", "sequence_id", sequenceId));

        RetrofitManager.getInstance(getApplication()).getApi().getAskRecommends(communityId, filter).enqueue(new Callback<List<AnswerEntity>>() {
            @Override
            public void onResponse(Call<List<AnswerEntity>> call, retrofit2.Response<List<AnswerEntity>> response) {
                // Any non-empty Feed-Clean header clears the cache flag and the cached answers for
                // this community and user.
                String feedClean = response.headers().get("Feed-Clean");
                if (!TextUtils.isEmpty(feedClean)) {
                    resetCommunityCheck();
                }

                List<RecommendItemData> list = listLiveData.getValue();

                if (response.code() == 200) {
                    List<AnswerEntity> data = response.body();

                    // The load counts as initial when nothing is shown yet.
                    updateLoadStatus(data.size(), list == null || list.size() == 0, up);

                    // Only initial and upward results are cached, never older pages.
                    if ((TextUtils.isEmpty(sequenceId) || up) && data.size() > 0) {
                        saveAnswers(data);
                    }

                    if (list == null) {
                        list = new ArrayList<>();
                    }

                    if (up) {
                        appendRefreshItem(list, data);
                    } else {
                        addAnswers(list, data, false);
                    }

                    listLiveData.postValue(list);
                } else if (response.code() == 403) {
                    listLiveData.setValue(new ArrayList<RecommendItemData>());
                    loadStatusLiveData.postValue(LoadStatus.INIT_FAILED);
                    resetCommunityCheck();
                } else {
                    // Any other status code is reported as a failure through size -1.
                    updateLoadStatus(-1, list == null || list.size() == 0, up);
                }

                // Suggestions are refetched after a REFRESH response of any status code, but not
                // from onFailure.
                if (type == LoadType.REFRESH) {
                    fetchSuggestedFollows();
                }

                isLoading = false;
            }

            @Override
            public void onFailure(Call<List<AnswerEntity>> call, Throwable t) {
                updateLoadStatus(-1, listLiveData.getValue() == null || listLiveData.getValue().size() == 0, up);

                isLoading = false;
            }
        });
    }

    /**
     * Old refresh markers are removed, the new answers are prepended, and a marker is placed right
     * after them. For example, two new answers on [X,Y] give [N1,N2,marker,X,Y].
     */
    private void appendRefreshItem(List<RecommendItemData> list, List<AnswerEntity> data) {
        if (data.size() == 0) return;

        // 清除已有的刷新提示项
        for (int i = 0; i < list.size(); i++) {
            RecommendItemData itemData = list.get(i);
            Object refresh = itemData.getRefresh();
            if (refresh != null) {
                list.remove(i);
                i--;
            }
        }

        if (data.size() > 0) {
            addAnswers(list, data, true);

            RecommendItemData itemData = new RecommendItemData();
            itemData.setRefresh("refreshItem");
            list.add(data.size(), itemData);
        }
    }

    /**
     * With isUp the new rows are inserted at index 0 as a block, so their order is kept.
     */
    private void addAnswers(List<RecommendItemData> list, List<AnswerEntity> data, boolean isUp) {
        List<RecommendItemData> addList = new ArrayList<>();

        for (AnswerEntity answer : data) {
            RecommendItemData itemData = new RecommendItemData();
            itemData.setAnswer(answer);
            addList.add(itemData);
        }

        if (isUp) {
            list.addAll(0, addList);
        } else {
            list.addAll(addList);
        }
    }

    /**
     * The community id with the user id appended is the same composite key that saveAnswers
     * writes.
     */
    private void resetCommunityCheck() {
        preferences.edit().putBoolean(getCommunityDataKey(), false).apply();
        answerDao.deleteByCommunityId(UserManager.getInstance().getCommunity().getId() + UserManager.getInstance().getUserId());
    }

    /**
     * The primary key is the answer id plus the user id, so the same answer is cached separately
     * for each user. Every row in one batch gets the same orderTag timestamp.
     */
    private void saveAnswers(List<AnswerEntity> answers) {
        String communityId = UserManager.getInstance().getCommunity().getId();
        String userId = UserManager.getInstance().getUserId();
        long orderTag = System.currentTimeMillis();

        // With an empty community id, nothing is stored and the flag is not set.
        if (TextUtils.isEmpty(communityId)) return;

        for (AnswerEntity data : answers) {
            data.setPrimaryKey(data.getId() + userId);
            data.setCommunityId(communityId + userId);
            data.setOrderTag(orderTag);
        }

        // If the update changes at least one row, insertion is skipped for the entire batch.
        if (answerDao.updateAnswers(answers) <= 0) {
            answerDao.insertAnswers(answers);
        }
        preferences.edit().putBoolean(getCommunityDataKey(), true).apply();
    }

    /**
     * size is -1 for failure, 0 for empty, and otherwise the row count. A non-initial upward load
     * posts only the count and no status; for example, a refresh returning 5 rows onto a shown
     * list posts 5 to loadCountLiveData and nothing to loadStatusLiveData.
     */
    private void updateLoadStatus(int size, boolean isInit, boolean isUp) {
        if (isInit) {
            if (size == 0) {
                loadStatusLiveData.postValue(LoadStatus.INIT_EMPTY);
            } else if (size == -1) {
                loadStatusLiveData.postValue(LoadStatus.INIT_FAILED);

            } else {
                loadStatusLiveData.postValue(LoadStatus.INIT_LOADED);
            }

            if (isUp) {
                loadCountLiveData.postValue(size);
            }
        } else {
            if (isUp) {
                loadCountLiveData.postValue(size);
            } else {
                if (size == -1) {
                    loadStatusLiveData.postValue(LoadStatus.LIST_FAILED);
                } else if (size == 0) {
                    loadStatusLiveData.postValue(LoadStatus.LIST_OVER);
                } else {
                    loadStatusLiveData.postValue(LoadStatus.LIST_LOADED);
                }
            }
        }
    }

    /**
     * With rows shown, RETRY and NORMAL page downward from the last answer's sequence id, skipping
     * suggestion and refresh rows, while REFRESH goes upward from the first answer's. Any other
     * type does nothing. With no rows, or a null type, it starts from the cache instead.
     */
    @Override
    public void load(LoadType loadType) {
        List<RecommendItemData> list = listLiveData.getValue();

        if (loadType != null && list != null && list.size() > 0) {
            switch (loadType) {
                case RETRY:
                case NORMAL: {
                    String sequenceId = null;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        RecommendItemData itemData = list.get(i);
                        AnswerEntity answer = itemData.getAnswer();
                        if (answer != null) {
                            sequenceId = answer.getSequenceId();
                            break;
                        }
                    }
                    loadAskRecommends(false, sequenceId, loadType);
                    break;
                }
                case REFRESH: {
                    String sequenceId = null;
                    for (RecommendItemData itemData : list) {
                        if (itemData.getAnswer() != null) {
                            sequenceId = itemData.getAnswer().getSequenceId();
                            break;
                        }
                    }
                    loadAskRecommends(true, sequenceId, loadType);
                    break;
                }
            }
        } else {
            suggestedFollows.clear();
            listLiveData.postValue((List<RecommendItemData>) null);
            String communityId = UserManager.getInstance().getCommunity().getId();
            String userId = UserManager.getInstance().getUserId();
            LiveData<List<AnswerEntity>> answers = answerDao.getAnswersByCommunityId(communityId + userId);
            listLiveData.addSource(answers, data -> {
                // Removing the source on its first emission stops later cache writes by
                // saveAnswers from firing this lambda again.
                listLiveData.removeSource(answers);
                if (data == null || data.isEmpty()) {
                    // An empty cache leads to an initial network fetch, since a null sequence id
                    // sends an empty filter.
                    loadAskRecommends(true, null, loadType);
                } else {
                    List<RecommendItemData> addList = new ArrayList<>();
                    addAnswers(addList, data, false);
                    listLiveData.postValue(addList);
                    loadStatusLiveData.setValue(LoadStatus.INIT_LOADED);

                    // The upward fetch continues from the first cached answer that has a non-empty
                    // sequence id.
                    String sequenceId = null;
                    for (AnswerEntity entity : data) {
                        if (!TextUtils.isEmpty(entity.getSequenceId())) {
                            sequenceId = entity.getSequenceId();
                            break;
                        }
                    }

                    loadAskRecommends(true, sequenceId, loadType);
                    // 加载推荐关注
                    fetchSuggestedFollows();
                }
            });
        }
    }

    /**
     * Every row with this answer id is removed from the shown list, and then the cached answer is
     * deleted by the same id.
     */
    public void removeAnswer(String entityId) {
        if (TextUtils.isEmpty(entityId)) return;

        List<RecommendItemData> list = listLiveData.getValue();

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AnswerEntity answer = list.get(i).getAnswer();
                if (answer != null && entityId.equals(answer.getId())) {
                    list.remove(i);
                    i--;
                }
            }

            listLiveData.postValue(list);

            answerDao.deleteById(entityId);
        }
    }

    @Override
    public LiveData<List<RecommendItemData>> getObsListData() {
        return listLiveData;
    }

    @Override
    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return loadStatusLiveData;
    }

    public LiveData<Integer> getLoadCountLiveData() {
        return loadCountLiveData;
    }

    /**
     * Static so that code outside this view model can read it. It is set true by saveAnswers and
     * false by resetCommunityCheck, and is keyed by both community and user.
     */
    public static String getCommunityDataKey() {
        return "CheckCommunityDataKey" + UserManager.getInstance().getCommunity().getId() + UserManager.getInstance().getUserId();
    }

}
