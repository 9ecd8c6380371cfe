/*
 * Supplies the subject screen with two streams: the subject header from provideObservable and
 * pages of 20 "recommend" answers from provideDataObservable. Both need community and entrance, so
 * loadSubject must run before any load. Successful header results are cached in subject for the
 * fragment's title and analytics, and list pages are forwarded into the same result LiveData the
 * fragment observes.
 */
package com.gh.gamecenter.qa.subject;

import io.reactivex.Observable;
import android.app.Application;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.baselist.RetrofitListViewModel;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;


import java.util.List;

public class AskSubjectViewModel extends RetrofitListViewModel<AnswerEntity, AnswerEntity, AskSubjectEntity> {
    /**
     * Last successfully loaded subject; null until the first header request succeeds.
     */
    private AskSubjectEntity subject;
    private CommunityEntity community;
    private String entrance;

    public AskSubjectEntity getSubject() {
        return subject;
    }

    private MutableLiveData<Resource<AskSubjectEntity>> subjectLiveData = new MediatorLiveData<>();

    public AskSubjectViewModel(Application application) {
        super(application);
        // Caches each successful subject result as it passes through the mediator.
        mResultLiveData.addSource(resultLiveData, this::updateSubject);
    }

    private void updateSubject(Resource<AskSubjectEntity> askSubjectEntityResource) {
        if (askSubjectEntityResource != null) {
            if (askSubjectEntityResource.status == ResourceStatus.SUCCESS) {
                subject = askSubjectEntityResource.data;
            }
        }
    }

    @Override
    protected Observable<AskSubjectEntity> provideObservable() {
        // Would fail with a null community if called before loadSubject.
        return api.getAskSubject(community.getId(), entrance);
    }

    @Override
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        return RetrofitManager.getInstance(getApplication()).getApi().getAskSubjectContents(community.getId(), entrance, page, "recommend", 20);
    }

    public CommunityEntity getCommunity() {
        return community;
    }

    public void loadSubject(CommunityEntity community, String entrance) {
        // The second argument comes from the fragment's column_id and is sent to both requests as
        // entrance.
        this.community = community;
        this.entrance = entrance;
        // REFRESH starts both the header request and the first page.
        load(LoadType.REFRESH);
    }

    @Override
    protected void mergeResultLiveData() {
        // postValue lets list results arrive from a background thread.
        mResultLiveData.addSource(mListLiveData, mResultLiveData::postValue);
    }
}
