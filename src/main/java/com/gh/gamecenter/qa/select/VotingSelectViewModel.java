package com.gh.gamecenter.qa.select;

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

import framework.core.utils.ToastUtils;

import h.a.i_2;
import h.a.v.c.a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import m.b0;
import m.d0;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Loads voting communities and sends votes and game suggestions.
 */
public class VotingSelectViewModel extends ListViewModel2<CommunitySelectEntity, CommunitySelectEntity> {

    public androidx.lifecycle.v<Boolean> voteResultLiveData;

    public VotingSelectViewModel(Application application) {
        super(application);
        voteResultLiveData = new androidx.lifecycle.v<>();
    }

    public androidx.lifecycle.v<Boolean> getVoteResultLiveData() {
        return voteResultLiveData;
    }

    @Override
    public i_2<List<CommunitySelectEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication())
                .getApi()
                .getVotingCommunities(HaloApp.getInstance().getChannel(), MapUtils.getFilter("status", "voting"));
    }

    @Override
    protected void mergeResultLiveData() {
        // Passes the list straight through to the result with no changes.
        mResultLiveData.o(mListLiveData, mResultLiveData::l);
    }

    /**
     * One vote request per game, merged into a single stream with i_2.E. onComplete fires only
     * once all of them finish, and onFailure runs on the first error.
     */
    void submitVotes(List<GameInstall> selected) {
        List<i_2<d0>> list = new ArrayList<>();
        for (GameInstall installedGame : selected) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If put throws, the body is sent without game_id.
                jsonObject.put("game_id", installedGame.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            b0 body = b0.create(
                    m.v.d("application/json"), jsonObject.toString());
            list.add(RetrofitManager.getInstance(getApplication()).getApi().voteCommunity(body));
        }
        i_2.E(list).N(h.a.b0.a.c()).F(a.a()).a(new Response<d0>() {
            @Override
            public void onComplete() {
                load(LoadType.REFRESH);
                ToastUtils.showToast(getApplication(), "投票成功");
                voteResultLiveData.l(true);
            }

            @Override
            public void onFailure(HttpException e) {
                // The failure path also reloads, shows the same toast and posts false, so
                // observers can tell the outcome only by the value.
                load(LoadType.REFRESH);
                ToastUtils.showToast(getApplication(), "投票成功");
                voteResultLiveData.l(false);
            }
        });
    }

    void suggestGame(InstallGameEntity entity) {
        Map<String, String> fields = new HashMap<>();
        // The message carries name, package and version, e.g. "问答社区推荐收录：Foo(com.foo, 1.2)".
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
        fields.put("jnfj", DeviceInfo.getEncodedImei());

        b0 suggestionField = b0.create(m.v.d("application/json"), new JSONObject(fields).toString());
        RetrofitManager.getInstance(getApplication()).getApi().postSuggestion(suggestionField)
                .N(h.a.b0.a.c()).F(a.a())
                .a(new Response<d0>() {
                });
    }
}
