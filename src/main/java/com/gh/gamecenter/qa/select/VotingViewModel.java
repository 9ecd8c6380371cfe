/*
 * Supplies the voting list and sends votes and game suggestions. provideDataObservable fetches
 * communities in voting status for the list machinery of ListViewModel and ignores the page
 * number. postGameSuggestion sends one JSON feedback message per unrecognised app.
 * postCommunityVotes sends one JSON vote per installed game and merges the requests. When they
 * settle it refreshes the list, shows a toast and updates voteResult, which VotingFragment
 * observes.
 */
package com.gh.gamecenter.qa.select;

import android.app.Application;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class VotingViewModel extends ListViewModel<CommunitySelectEntity, CommunitySelectEntity> {

    /**
     * Outcome of the latest vote submission: true when all requests completed, false on failure.
     */
    private MutableLiveData<Boolean> voteResult = new MutableLiveData<>();

    public VotingViewModel(Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.a(mListLiveData, mResultLiveData::a);
    }

    public MutableLiveData<Boolean> getVoteResult() {
        return voteResult;
    }

    @Override
    public Observable<List<CommunitySelectEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi()
                .getCommunityVoting(HaloApp.getInstance().getChannel(), UrlFilterUtils.joinKeyValuePairs("status", "voting"));
    }

    void postGameSuggestion(InstallGameEntity entity) {
        Map<String, String> map = new HashMap<>();
        // The message joins the app name, package and version, for example "...: Foo(com.foo,
        // 1.2)".
        map.put("message", "问答社区推荐收录：" + entity.getGameName() + "(" + entity.getPackageName() + ", " + entity.getGameVersion() + ")");
        map.put("from", "");
        // App version, channel, device model, SDK level and OS release go with each suggestion.
        map.put("ghversion", PackageUtils.getVersionName());
        map.put("channel", HaloApp.getInstance().getChannel());
        map.put("type", Build.MODEL);
        map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        map.put("version", Build.VERSION.RELEASE);
        map.put("source", getApplication().getString(R.string.app_name));
        map.put("suggestion_type", "游戏收录");
        map.put("imei", MetaUtil.getImei());

        // The map becomes a flat JSON object string for the request body.
        RequestBody body = RequestBody.create(MediaType.b("application/json"), new JSONObject(map).toString());
        RetrofitManager.getInstance(getApplication())
                .getApi()
                .postSuggestion(body)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Response<ResponseBody>() {
                });
    }

    void postCommunityVotes(List<GameInstall> installedGames) {
        List<Observable<ResponseBody>> requestList = new ArrayList<>();
        for (GameInstall game : installedGames) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If the put fails, an empty JSON object is still sent for that game.
                jsonObject.put("game_id", game.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody requestBody = RequestBody.create(MediaType.b("application/json"), jsonObject.toString());
            Observable<ResponseBody> observable = RetrofitManager.getInstance(getApplication())
                    .getApi()
                    .postCommunities(requestBody);
            requestList.add(observable);
        }

        // mergeDelayError runs every vote and holds back any error until all requests finish, so
        // one failure does not stop the others; 3 votes with 1 failure still send all 3 and then
        // report failure.
        Observable<ResponseBody> result = Observable.mergeDelayError(requestList);
        result.subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.a())
                .subscribe(new Response<ResponseBody>() {
                    // On failure the list is still refreshed and a failure toast is shown; the
                    // false result tells the fragment the vote did not fully succeed.
                    @Override
                    public void onFailure(HttpException exception) {
                        load(LoadType.REFRESH);
                        Utils.toast(getApplication(), "投票失败");
                        voteResult.a(false);
                    }

                    @Override
                    public void onComplete() {
                        // Reloading the voting list shows the updated vote counts.
                        load(LoadType.REFRESH);
                        Utils.toast(getApplication(), "投票成功");
                        voteResult.a(true);
                    }
                });
    }
}
