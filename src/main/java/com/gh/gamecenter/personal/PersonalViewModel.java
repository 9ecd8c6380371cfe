/*
 * Keeps the personal page's menu as a list of function groups in LiveData, and the page reads it
 * through getGroups. The constructor fills it at once with two local groups built from the two
 * triple lists, so a menu exists before any network reply arrives. refresh later swaps in the
 * server's list. Both writes go through LiveData.setValue, which must run on the main thread, so
 * the ViewModel has to be created there and refresh delivers its result there.
 */
package com.gh.gamecenter.personal;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.FunctionalLinkEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.ghyx.game.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

/**
 * Builds the fixed two-section menu for the personal page, published from the constructor; refresh
 * replaces it with the groups the server gives (halo_addons), and a failure keeps what is shown.
 */
public final class PersonalViewModel extends AndroidViewModel {
    /**
     * getGroups hands out this same instance, so an observer attached once sees both the local
     * menu and any later server list.
     */
    private MutableLiveData<ArrayList<FunctionalGroupEntity>> groups = new MutableLiveData<>();

    /**
     * Each triple is (label, icon drawable, type), and label and type are the same string here.
     * The list order becomes the order of the links in the first group's addons.
     */
    private final ArrayList<Triple<String, Integer, String>> commonFunctions = CollectionsKt.arrayListOf(new Triple<>("视频投稿", R.drawable.personal_video_submission, "视频投稿"), new Triple<>("我的收藏", R.drawable.personal_my_collect, "我的收藏"), new Triple<>("浏览记录", R.drawable.personal_browsing_history, "浏览记录"), new Triple<>("账号安全", R.drawable.personal_account_security, "账号安全"));

    /**
     * Entries for the second group, in the same (label, icon, type) shape and order rule.
     */
    private final ArrayList<Triple<String, Integer, String>> otherFunctions = CollectionsKt.arrayListOf(new Triple<>("实名认证", R.drawable.personal_verified, "实名认证"), new Triple<>("分享光环", R.drawable.personal_share, "分享光环"), new Triple<>("设置", R.drawable.personal_setting, "设置"));

    public PersonalViewModel(Application application) {
        super(application);
        loadGroups();
    }

    public final MutableLiveData<ArrayList<FunctionalGroupEntity>> getGroups() {
        return groups;
    }

    /**
     * Loads the server's function groups; on a failure the groups shown stay unchanged.
     */
    @SuppressLint({"CheckResult"})
    public final void refresh() {
        // The request is keyed by the app's channel and runs on the io scheduler. observeOn moves
        // the reply to the main thread so that setValue is allowed.
        RetrofitManager.getInstance(getApplication()).getApi().getHaloAddons(HaloApp.getInstance().getChannel())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(groups::setValue, Throwable::printStackTrace);
    }

    /**
     * Builds both groups in a fixed order (first list, then second) and publishes them with a
     * single setValue at the end.
     */
    private final void loadGroups() {
        // This local list shadows the field of the same name; the field is only written at the end
        // through this.groups.
        ArrayList<FunctionalGroupEntity> groups = new ArrayList<>();
        FunctionalGroupEntity commonGroup = new FunctionalGroupEntity(null, "常用功能", null, null, 13, null);
        for (Triple<String, Integer, String> entity : commonFunctions) {
            // The addons list is fetched from the group on each pass and appended to in place, so
            // the group must already hold a non-null, mutable list.
            ArrayList addons = commonGroup.getAddons();
            // Only the icon goes through the constructor; name and type are filled in afterwards
            // with the LinkEntity setters.
            LinkEntity link = new FunctionalLinkEntity(null, false, null, entity.getSecond().intValue(), false, null, null, 119, null);
            link.setName(entity.getFirst());
            link.setType(entity.getThird());
            addons.add(link);
        }
        groups.add(commonGroup);
        FunctionalGroupEntity otherGroup = new FunctionalGroupEntity(null, "其它功能", null, null, 13, null);
        for (Triple<String, Integer, String> entity : otherFunctions) {
            ArrayList addons = otherGroup.getAddons();
            LinkEntity link = new FunctionalLinkEntity(null, false, null, entity.getSecond().intValue(), false, null, null, 119, null);
            link.setName(entity.getFirst());
            link.setType(entity.getThird());
            addons.add(link);
        }
        groups.add(otherGroup);
        this.groups.setValue(groups);
    }
}
