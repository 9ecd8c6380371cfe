/*
 * Holds the state of a category picker for one category id. On creation it loads sidebars and the
 * category directory from the API and exposes them as LiveData. It keeps the running count of
 * picked sub-categories and the last toggled group/position pair. The adapter and click listener
 * change the count through setSelectedCount and then call postSelectedCount and postSelectedPair
 * to publish it. resetSelection clears every group's flags. Tracking events are tagged with
 * entrance and title, and instances come from ViewModelFactory.
 */
package com.gh.gamecenter.category2;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.TrackUtils;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.entity.SidebarsEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class CategoryViewModel extends AndroidViewModel {

    private final String categoryId;
    private final String categoryTitle;

    private final GameCenterApi apiService;

    private MutableLiveData<SidebarsEntity> sidebarsLiveData;

    /**
     * Top-level groups, where each group's getData holds its sub-categories. setCategories
     * replaces this list wholesale, so a list obtained earlier from getCategories is not the new
     * one.
     */
    private ArrayList<CategoryEntity> categories;
    private MutableLiveData<List<CategoryEntity>> categoriesLiveData;

    private MutableLiveData<Integer> selectedCountLiveData;

    private MutableLiveData<Pair<Integer, Integer>> selectedPairLiveData;

    private String sortName;
    private int sortType;
    /**
     * A plain int; observers of selectedCountLiveData only see it after postSelectedCount, so
     * setSelectedCount alone notifies no one.
     */
    private int selectedCount;
    /**
     * Joined by the confirm tracking methods and emptied by resetSelection.
     */
    private ArrayList<CategoryEntity> selectedCategories;
    /**
     * Starts empty and is sent with every tracking event, so setEntrance must run before tracking
     * for it to carry a value.
     */
    private String entrance;

    public CategoryViewModel(Application application, String id, String categoryTitle) {
        super(application);
        this.categoryId = id;
        this.categoryTitle = categoryTitle;
        apiService = RetrofitManager.getInstance(getApplication()).getApi();
        sidebarsLiveData = new MutableLiveData<>();
        categories = new ArrayList<>();
        categoriesLiveData = new MutableLiveData<>();
        selectedCountLiveData = new MutableLiveData<>();
        selectedPairLiveData = new MutableLiveData<>();
        sortName = "";
        selectedCategories = new ArrayList<>();
        entrance = "";
        // Both requests start at construction; because LiveData keeps its latest value, an
        // observer attached later still receives the result.
        loadSidebars();
        loadCategories();
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    @SuppressLint("CheckResult")
    public final void loadCategories() {
        // The work runs on the io scheduler and the result is handled on the main thread. On
        // success the data is copied into a new ArrayList that replaces categories and is then
        // posted; this code posts nothing on failure.
        apiService.getCategoryV2Directories(categoryId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<CategoryEntity>>() {
                    @Override
                    public void onSuccess(List<CategoryEntity> data) {
                        setCategories(new ArrayList<>(data));
                        updateCategoriesLiveData();
                    }
                });
    }

    public final MutableLiveData<Pair<Integer, Integer>> getSelectedPairLiveData() {
        return selectedPairLiveData;
    }

    public final String getCategoryTitle() {
        return categoryTitle;
    }

    public final ArrayList<CategoryEntity> getCategories() {
        return categories;
    }

    public final MutableLiveData<List<CategoryEntity>> getCategoriesLiveData() {
        return categoriesLiveData;
    }

    public final ArrayList<CategoryEntity> getSelectedCategories() {
        return selectedCategories;
    }

    public final String getSortName() {
        return sortName;
    }

    public final int getSortType() {
        return sortType;
    }

    public final int getSelectedCount() {
        return selectedCount;
    }

    public final MutableLiveData<Integer> getSelectedCountLiveData() {
        return selectedCountLiveData;
    }

    @SuppressLint("CheckResult")
    public final void loadSidebars() {

        // Failure posts null, so observers can tell the load ended without data.
        apiService.getSidebars(categoryId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<SidebarsEntity>() {
                    @Override
                    public void onSuccess(SidebarsEntity data) {
                        getSidebarsLiveData().postValue(data);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        getSidebarsLiveData().postValue(null);
                    }
                });
    }

    public final MutableLiveData<SidebarsEntity> getSidebarsLiveData() {
        return sidebarsLiveData;
    }

    public final void trackPageShow() {
        TrackUtils.trackCategoryPageShow(entrance, categoryTitle);
    }

    public final void trackCategoryAdded(int position, String categoryName, int clickPosition) {
        // The position indexes the top-level categories to get the group name, so it must be
        // inside that list. Before loadCategories succeeds the list is empty, and ArrayList.get
        // would throw IndexOutOfBoundsException.
        TrackUtils.trackCategoryAdded(entrance, categoryTitle, sortName, categories.get(position).getName(), categoryName, position,
                clickPosition);
    }

    public final void trackCategoryRemoved(int position, String categoryName, String location) {
        // Uses the same lookup of the group name by position as trackCategoryAdded, with the same
        // range requirement.
        TrackUtils.trackCategoryRemoved(entrance, categoryTitle, categories.get(position).getName(), categoryName, location);
    }

    public final void trackConfirm() {
        // The selected names are joined with "+" and no trailing separator: A, B, C gives "A+B+C",
        // and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (CategoryEntity category : selectedCategories) {
            sb.append(category.getName());
            if (index != selectedCategories.size() - 1) {
                sb.append("+");
            }
            index++;
        }
        TrackUtils.trackCategoryConfirm(entrance, categoryTitle, sb.toString());
    }

    public final void trackConfirmWithLocation(String location) {
        // Joins the names the same way as trackConfirm and adds the location.
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (CategoryEntity category : selectedCategories) {
            sb.append(category.getName());
            if (index != selectedCategories.size() - 1) {
                sb.append("+");
            }
            index++;
        }
        TrackUtils.trackCategoryConfirmWithLocation(entrance, categoryTitle, sb.toString(), location);
    }

    /**
     * A tap on "重置" (clear the picked categories) at the given location, e.g. the game list.
     */
    public final void trackResetClick(String location) {
        // Sends the fixed label through the confirm-with-location event in place of the joined
        // names.
        TrackUtils.trackCategoryConfirmWithLocation(entrance, categoryTitle, "重置", location);
    }

    public final void trackSortChanged() {
        TrackUtils.trackCategorySortChanged(entrance, categoryTitle, sortName, sortType);
    }

    public final void updateCategoriesLiveData() {
        // postValue delivers later on the main thread. It posts the same list reference, so
        // observers see in-place changes such as those made by resetSelection.
        categoriesLiveData.postValue(categories);
    }

    public final void postSelectedPair(int primaryIndex, int position) {
        // The first element is the group index and the second is the position within that group.
        selectedPairLiveData.postValue(new Pair<>(primaryIndex, position));
    }

    public final void postSelectedCount() {
        selectedCountLiveData.postValue(selectedCount);
    }

    public final void setCategories(ArrayList<CategoryEntity> categories) {
        this.categories = categories;
    }

    public final void setSortName(String sortName) {
        this.sortName = sortName;
    }

    /**
     * Only the second-level entries inside each group's data are unselected; top-level entities
     * keep their flags, and groups with null data are skipped.
     */
    public final void resetSelection() {
        selectedCount = 0;
        selectedCategories.clear();
        for (CategoryEntity categoryEntity : categories) {
            List<CategoryEntity> data = categoryEntity.getData();
            if (data != null) {
                for (CategoryEntity category : data) {
                    category.setSelected(false);
                }
            }
        }
        // Both LiveData are published after the flags are cleared, so counters and lists redraw
        // from the reset state.
        postSelectedCount();
        updateCategoriesLiveData();
    }

    public final String getEntrance() {
        return entrance;
    }

    public final void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final String categoryId;
        private final String categoryTitle;

        public ViewModelFactory(String categoryId, String categoryTitle) {
            super();
            this.categoryId = categoryId;
            this.categoryTitle = categoryTitle;
        }

        /**
         * Ignores modelClass and always builds a CategoryViewModel, using the application from
         * HaloApp rather than one passed in; the cast to T is unchecked.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Application application = HaloApp.getInstance().getApplication();
            return (T) (new CategoryViewModel(application, categoryId, categoryTitle));
        }
    }
}
