/*
 * Holds the data behind the help screen and starts loading it as soon as it is built. Which
 * request runs depends on qaId: with a non-empty qaId the QA status is fetched and posted as an
 * (active, search) pair, otherwise the help category list is fetched and posted as a Resource.
 * Each request runs on the io scheduler and delivers on the main thread, and results leave only
 * through the two LiveData fields the fragment observes. The nested Factory passes both ids into
 * the constructor, which a no-argument factory could not do.
 */
package com.gh.gamecenter.help;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import java.util.List;

import kotlin.Pair;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public final class HelpViewModel extends AndroidViewModel {
    /**
     * Null after a failed or unparsable status reply, otherwise first is the active flag and
     * second the search flag; only written when qaId is non-empty.
     */
    private final MutableLiveData<Pair<Boolean, Boolean>> searchStatus;
    /**
     * Only written when qaId is null or empty; an ERROR result carries the HttpException, or null
     * for any other kind of failure.
     */
    private final MutableLiveData<Resource<List<HelpCategoryEntity>>> categoryResource;
    private final GameCenterApi api;
    private final String qaId;
    private final String qaCollectionId;

    public final MutableLiveData<Pair<Boolean, Boolean>> getSearchStatus() {
        return this.searchStatus;
    }

    public final MutableLiveData<Resource<List<HelpCategoryEntity>>> getCategoryResource() {
        return this.categoryResource;
    }

    @SuppressLint({"CheckResult"})
    public final void loadSearchStatus() {
        this.api.getQaStatus(this.qaId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onFailure(Exception exception) {
                // A failed request and a malformed body both end as null, so the observer cannot
                // tell them apart.
                HelpViewModel.this.getSearchStatus().postValue(null);
            }

            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    JSONObject jsonObject = new JSONObject(data.string());
                    // Both "active" and "search" must be present booleans. getBoolean throws
                    // JSONException otherwise, and null is then posted as for a failed request.
                    boolean qaActive = jsonObject.getBoolean("active");
                    boolean isSearch = jsonObject.getBoolean("search");
                    HelpViewModel.this.getSearchStatus().postValue(new Pair<>(qaActive, isSearch));
                } catch (Exception e) {
                    HelpViewModel.this.getSearchStatus().postValue(null);
                }
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public final void loadCategories() {
        this.api.getHelpCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<List<HelpCategoryEntity>>() {
            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                // Only HTTP errors keep their exception; any other failure yields an error
                // Resource whose exception field is null.
                HttpException e = exception instanceof HttpException ? (HttpException) exception : null;
                HelpViewModel.this.getCategoryResource().postValue(Resource.error(e));
            }

            @Override
            public void onSuccess(List<HelpCategoryEntity> data) {
                HelpViewModel.this.getCategoryResource().postValue(Resource.success(data));
            }
        });
    }

    /**
     * Chooses one of the two requests by qaId, which never changes, so an instance only ever posts
     * to one of its two LiveData fields; the fragment calls this again to retry.
     */
    public final void loadData() {
        CharSequence id = this.qaId;
        if (id != null && id.length() != 0) {
            this.loadSearchStatus();
        } else {
            this.loadCategories();
        }

    }

    public final String getQaId() {
        return this.qaId;
    }

    public final String getQaCollectionId() {
        return this.qaCollectionId;
    }

    public HelpViewModel(Application application, String qaId, String qaCollectionId) {
        super(application);
        this.qaId = qaId;
        this.qaCollectionId = qaCollectionId;
        // The api and both LiveData fields must be assigned before loadData runs at the end of the
        // constructor, because the request and its callbacks use them.
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        this.api = retrofitManager.getApi();
        this.searchStatus = new MutableLiveData<>();
        this.categoryResource = new MutableLiveData<>();
        // Loading starts here, so data is requested once per view model instance rather than each
        // time the fragment is recreated.
        this.loadData();
    }

    /**
     * Supplies the two ids and the application that the constructor needs, which the provider
     * cannot supply by itself.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String qaId;
        private final String qaCollectionId;

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored, so this factory only works when a HelpViewModel is requested,
            // as QaFragment does.
            return (T) (new HelpViewModel(this.application, this.qaId, this.qaCollectionId));
        }

        public Factory(Application application, String qaId, String qaCollectionId) {
            super();
            this.application = application;
            this.qaId = qaId;
            this.qaCollectionId = qaCollectionId;
        }
    }
}
