/*
 * Supplies a paged list of answers for one of two tabs: the signed-in user's own answers or the
 * answers they have collected. provideDataObservable builds the request for a page number, and
 * filterData reworks each fetched page; both are hooks of the base list model. mergeResultLiveData
 * forwards the list live data to the result live data unchanged. The answer type is fixed at
 * construction by the nested factory, and it decides both which endpoint is called and whether
 * each answer gets the current user's profile attached.
 */
package com.gh.gamecenter.qa.editor;

import android.app.Application;

import androidx.annotation.Keep;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;
import io.reactivex.Observable;
import com.fenvifen.utils.Utils;

import java.util.List;

@Keep
public final class AnswerViewModel extends ListViewModel2<AnswerEntity, AnswerEntity> {
    /**
     * Set once per instance; both the request choice and the profile stamping in filterData branch
     * on it.
     */
    private final InsertAnswerWrapperActivity.AnswerType answerType;

    public AnswerViewModel(Application application, InsertAnswerWrapperActivity.AnswerType answerType) {
        super(application);
        this.answerType = answerType;
    }

    @Override
    protected List<AnswerEntity> filterData(List<AnswerEntity> list) {
        // drop inactive answers
        for (int i = 0; i < list.size(); i++) {
            AnswerEntity answerEntity = list.get(i);
            if (!answerEntity.getActive()) {
                list.remove(answerEntity);
                // Stepping the index back after a removal makes the loop re-check the element that
                // shifted into slot i. For example, with [inactive, inactive, active] both
                // inactive entries are removed and only the active one stays. The incoming list is
                // changed in place and then returned.
                i--;
            }
        }
        // Collected answers keep the author sent by the server; only own answers have their user
        // overwritten.
        if (answerType == InsertAnswerWrapperActivity.AnswerType.MINE_ANSWER) {
            // own answers carry the current user's profile
            for (AnswerEntity answerEntity1 : list) {
                UserManager userManager = UserManager.getInstance();
                UserInfoEntity userInfo = userManager.getUserInfo();
                // User info is read again for every answer. When none is cached, every profile
                // field becomes null, so the answer still gets a new UserEntity, only an empty
                // one.
                UserEntity userEntity = new UserEntity(userInfo != null ? userInfo.getIcon() : null,
                        userInfo != null ? userInfo.getName() : null,
                        userInfo != null ? userInfo.getUserId() : null, null,
                        userInfo != null ? userInfo.getAuth() : null, userInfo != null ? userInfo.getBadge() : null, null, 72, null);

                answerEntity1.setUser(userEntity);
            }
        }
        return list;
    }

    @Override
    protected void mergeResultLiveData() {
        // Each emission of the list live data is re-posted to the result as is. postValue may be
        // called off the main thread and coalesces rapid updates, so only the latest value may
        // reach observers.
        mResultLiveData.addSource(mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public final void onChanged(List<AnswerEntity> it) {
                AnswerViewModel.this.mResultLiveData.postValue(it);
            }
        });
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int i) {
        Observable<List<AnswerEntity>> result;
        if (this.answerType == InsertAnswerWrapperActivity.AnswerType.MINE_ANSWER) {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());

            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();

            HaloApp haloApp = HaloApp.getInstance();
            // The page number i is forwarded as given; this request also sends the app channel and
            // a time value from Utils.getTime.
            result = api.getUserAnswers(userId, i, haloApp.getChannel(), Utils.getTime(getApplication()));
        } else {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());

            GameCenterApi api = retrofitManager.getApi();
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();

            // Any type other than MINE_ANSWER lands here and requests only the user id and the
            // page.
            result = api.getFavoriteAnswers(userId, i);
        }

        return result;
    }

    /**
     * Carries the answer type into the view model, because a plain NewInstanceFactory can only
     * call a no-argument constructor.
     */
    public static final class AnswerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final InsertAnswerWrapperActivity.AnswerType answerType;

        public AnswerViewModelFactory(final InsertAnswerWrapperActivity.AnswerType answerType) {
            super();
            this.answerType = answerType;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();
            InsertAnswerWrapperActivity.AnswerType answerType = this.answerType;
            // modelClass is ignored and an AnswerViewModel is always built, so this factory must
            // only be asked for that class. The HaloApp instance itself is what is passed as the
            // Application.
            return (T) new AnswerViewModel(haloApp, answerType);
        }
    }
}
