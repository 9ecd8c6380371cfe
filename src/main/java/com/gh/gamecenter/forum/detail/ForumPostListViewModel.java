/*
 * Pages the posts of one forum tab. The path string fixed at construction decides which endpoint
 * provideDataObservable calls for each page, and sort and videoSort, changed through setters, feed
 * the filter query of the "全部" and video endpoints. Each list update from the base class is passed
 * on to the result LiveData as the same list. Before that, every item is converted into a
 * ForumVideoEntity and the snapshot is stored in videos.
 */
package com.gh.gamecenter.forum.detail;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ForumPostListViewModel extends ListViewModel2<AnswerEntity, AnswerEntity> {
    private final String bbsId;

    private final String path;

    /**
     * Sort key for the "全部" endpoint, starting at time.reply; it is read on every page request, so
     * a change applies from the next load.
     */
    private String sort;

    /**
     * Sort key for the video endpoint, starting at recommend; it is read per request, like sort.
     */
    private String videoSort;

    /**
     * Replaced with a new list on every list change, so a reference held from getVideos does not
     * see later loads.
     */
    private ArrayList<ForumVideoEntity> videos;

    /**
     * Carries the forum id and tab path into the constructor, taking the application from the app
     * singleton.
     */
    public static final class PostListFactory extends ViewModelProvider.NewInstanceFactory {
        private final String bbsId;
        private final String path;

        public PostListFactory(String bbsId, String path) {
            this.bbsId = bbsId;
            this.path = path;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp instance = HaloApp.getInstance();
            Application application = instance.asApplication();
            return (T) new ForumPostListViewModel(application, this.bbsId, this.path);
        }
    }

    public final String getPath() {
        return this.path;
    }

    public final ArrayList<ForumVideoEntity> getVideos() {
        return this.videos;
    }

    public final void setSort(String sort) {
        this.sort = sort;
    }

    public final void setVideos(ArrayList<ForumVideoEntity> videos) {
        this.videos = videos;
    }

    public final void setVideoSort(String videoSort) {
        this.videoSort = videoSort;
    }

    public ForumPostListViewModel(Application application, String bbsId, String mPath) {
        super(application);
        this.bbsId = bbsId;
        this.path = mPath;
        this.sort = "time.reply";
        this.videoSort = "recommend";
        this.videos = new ArrayList<>();
    }

    @Override // com.gh.gamecenter.baselist.ListViewModel2
    protected void mergeResultLiveData() {
        // Changes the entities in place: on the "视频" path each item's type is set to video before
        // conversion, and the list observers see that change as well.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<AnswerEntity>>() {
            @Override
            public final void onChanged(List<AnswerEntity> list) {
                // collectionSizeOrDefault only sizes the buffer to the list's size; 10 applies
                // only to an argument that is not a Collection.
                Collection<ForumVideoEntity> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (AnswerEntity entity : list) {
                    if ("视频".equals(getPath())) {
                        entity.setType("video");
                    }
                    collection.add(entity.transformForumVideoEntity());
                }
                setVideos(new ArrayList<>(collection));
                // videos is replaced before the list is posted, so an observer reading getVideos
                // in its callback finds the snapshot built from this list.
                mResultLiveData.postValue(list);
            }
        });
    }

    @Override // com.gh.gamecenter.baselist.ListViewModel2
    public Observable<List<AnswerEntity>> provideDataObservable(int page) {
        String path = this.path;
        // Dispatches on the path's hash code and then confirms with equals. Any path matching none
        // of "全部", "精华" or "问答", "视频" included, ends up at the video list with videoSort. For
        // example, "精华" calls getBbsEssence with no sort, while an unknown path such as "x" lands
        // in default and loads videos.
        switch (path.hashCode()) {
            case 683136: {
                if (path.equals("全部")) {
                    RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                    return instance.getApi().getBbsContents(this.bbsId, MapUtils.getFilterQuery(this.sort, "-1"), page);
                }
                RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                return instance.getApi().getVideoForumList(this.bbsId, MapUtils.getFilterQuery(this.videoSort, "-1"), page);
            }
            case 1011280: {
                if (path.equals("精华")) {
                    RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                    return instance.getApi().getBbsEssence(this.bbsId, page);
                }
                RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                return instance.getApi().getVideoForumList(this.bbsId, MapUtils.getFilterQuery(this.videoSort, "-1"), page);
            }
            case 1221414: {
                if (path.equals("问答")) {
                    RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                    return instance.getApi().getDigestQuestions(this.bbsId, page);
                }
                RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                return instance.getApi().getVideoForumList(this.bbsId, MapUtils.getFilterQuery(this.videoSort, "-1"), page);
            }
            default: {
                RetrofitManager instance = RetrofitManager.getInstance(getApplication());
                return instance.getApi().getVideoForumList(this.bbsId, MapUtils.getFilterQuery(this.videoSort, "-1"), page);
            }
        }
    }
}
