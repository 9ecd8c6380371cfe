/*
 * Loads the communities that are currently in the voting state as the list data, and sends votes
 * and game suggestions to the server. The fragment calls suggestGame once per unrecognised app and
 * submitVotes once with the recognised games. submitVotes reloads the list and posts its outcome
 * to voteResultLiveData, which the fragment observes to close its dialogs. The list data passes
 * unchanged from the list LiveData to the result LiveData.
 */
package com.gh.gamecenter.qa.select;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;
import android.os.Build;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.util.MapUtils;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameInstall;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.qa.entity.CommunitySelectEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class VotingSelectViewModel extends ListViewModel2<CommunitySelectEntity, CommunitySelectEntity> {

    /**
     * Holds true after every vote succeeds and false after any vote fails; postValue lets it be
     * set from any thread.
     */
    public androidx.lifecycle.MutableLiveData<Boolean> voteResultLiveData;

    public VotingSelectViewModel(Application application) {
        super(application);
        voteResultLiveData = new androidx.lifecycle.MutableLiveData<>();
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getVoteResultLiveData() {
        return voteResultLiveData;
    }

    @Override
    public Observable<List<CommunitySelectEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication())
                .getApi()
                .getVotingCommunities(HaloApp.getInstance().getChannel(), MapUtils.getFilter("status", "voting"));
    }

    @Override
    protected void mergeResultLiveData() {
        // The result simply mirrors each list value, with no extra merging.
        mResultLiveData.addSource(mListLiveData, mResultLiveData::setValue);
    }

    /**
     * One vote request per game, merged into a single stream with Observable.mergeDelayError. onComplete fires only
     * once all of them finish, and onFailure runs once all have finished if any of them failed.
     */
    void submitVotes(List<GameInstall> selected) {
        List<Observable<ResponseBody>> list = new ArrayList<>();
        for (GameInstall installedGame : selected) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If put throws, the request is still sent with whatever the object holds at that
                // point.
                jsonObject.put("game_id", installedGame.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(
                    okhttp3.MediaType.parse("application/json"), jsonObject.toString());
            // Each game gets its own vote request, and the requests are combined only below.
            list.add(RetrofitManager.getInstance(getApplication()).getApi().voteCommunity(body));
        }
        // An empty selection merges to a stream that completes at once, so it takes the onComplete
        // path.
        Observable.mergeDelayError(list).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
            @Override
            public void onComplete() {
                // The refresh reloads the voting list so the new vote counts show.
                load(LoadType.REFRESH);
                Utils.showToast(getApplication(), "投票成功");
                voteResultLiveData.postValue(true);
            }

            @Override
            public void onFailure(HttpException e) {
                // The failure path also reloads, shows a failure toast and posts false, so
                // observers can tell the outcome by the value.
                load(LoadType.REFRESH);
                Utils.showToast(getApplication(), "投票失败");
                voteResultLiveData.postValue(false);
            }
        });
    }

    void suggestGame(InstallGameEntity entity) {
        Map<String, String> fields = new HashMap<>();
        // The message carries the name, package and version, as in Name(pkg, 1.0).
        fields.put("message",
                "问答社区推荐收录：" + entity.getGameName()
                        + "(" + entity.getPackageName()
                        + ", " + entity.getGameVersion() + ")");
        fields.put("from", "");
        fields.put("ghversion", PackageUtils.getVersionName());
        fields.put("channel", HaloApp.getInstance().getChannel());
        fields.put("type", Build.MODEL);
        fields.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        fields.put("version", Build.VERSION.RELEASE);
        fields.put("source", getApplication().getString(R.string.app_name));
        fields.put("suggestion_type", "游戏收录");
        // jnfj carries the encoded IMEI taken from DeviceInfo.
        fields.put("jnfj", DeviceInfo.getEncodedImei());

        // All fields are sent together as one JSON object string.
        RequestBody suggestionField = RequestBody.create(okhttp3.MediaType.parse("application/json"), new JSONObject(fields).toString());
        RetrofitManager.getInstance(getApplication()).getApi().postSuggestion(suggestionField)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                });
    }
}
