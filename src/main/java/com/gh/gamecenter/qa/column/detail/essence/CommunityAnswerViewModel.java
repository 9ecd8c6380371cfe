/*
 * Supplies pages of entries for a column list and picks the request from what the constructor
 * received. A String becomes tag and sends provideDataObservable to
 * getCommunityChoicenessContents. An AskTagGroupsEntity, or any other or null value, goes to
 * getSpecialColumnChoiceness with the group id or null. Loaded lists pass from mListLiveData to
 * mResultLiveData unchanged. The nested factory builds the model from fixed arguments.
 */
package com.gh.gamecenter.qa.column.detail.essence;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public final class CommunityAnswerViewModel extends ListViewModel2<AnswerEntity, AnswerEntity> {
    /**
     * Must be non-null, since every page request reads its id.
     */
    private final CommunityEntity community;
    private AskTagGroupsEntity tagGroups;
    private String tag;

    public CommunityAnswerViewModel(Application application, Object data, CommunityEntity community) {
        super(application);

        this.community = community;

        // At most one of tag and tagGroups is set; null or any other type leaves both null.
        if (data instanceof String) {
            tag = (String) data;
        } else if (data instanceof AskTagGroupsEntity) {
            tagGroups = (AskTagGroupsEntity) data;
        }
    }

    public final String getTag() {
        return this.tag;
    }

    public final AskTagGroupsEntity getTagGroups() {
        return this.tagGroups;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public final void onChanged(List<AnswerEntity> list) {
                // The list is handed on as-is, with no filtering or mapping.
                mResultLiveData.postValue(list);
            }
        });
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        // Example: data "x" gives getCommunityChoicenessContents(communityId, "x", page), and a
        // group gives getSpecialColumnChoiceness(communityId, groupId, page).
        if (this.tag != null) {
            RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
            Observable<List<AnswerEntity>> observable = retrofitManager.getApi()
                    .getCommunityChoicenessContents(community.getId(), this.tag, page);
            return observable;
        } else {
            // With neither a tag nor a group, this request carries a null group id.
            RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
            Observable<List<AnswerEntity>> observable = retrofitManager.getApi()
                    .getSpecialColumnChoiceness(community.getId(), tagGroups != null ? tagGroups.getId() : null, page);
            return observable;
        }
    }

    /**
     * Holds the constructor arguments so a ViewModelProvider can create the model later.
     */
    public static final class CommunityAnswerViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final Object data;
        private final CommunityEntity community;

        public CommunityAnswerViewModelFactory(Application mApplication, Object data, CommunityEntity community) {
            super();

            this.application = mApplication;
            this.data = data;
            this.community = community;
        }

        /**
         * modelClass is ignored; the result is always a new CommunityAnswerViewModel, cast to the
         * requested type.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new CommunityAnswerViewModel(application, data, community);
        }
    }
}
