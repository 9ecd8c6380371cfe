/*
 * Builds the energy task rows. The base list loads tasks from getDailyTasks. Each time that list
 * changes, two more lists are fetched in turn from getNoviceTasks and getFixedTasks, and all three
 * are flattened into TaskItemData rows posted to mResultLiveData. Rows are rebuilt only after both
 * extra fetches finish.
 */
package com.gh.gamecenter.energy;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.TaskEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TaskViewModel extends ListViewModel2<TaskEntity, TaskItemData> {

    public final GameCenterApi mApi;

    /**
     * Receives the first concatenated list, from getNoviceTasks, which becomes the group row at
     * the top.
     */
    public ArrayList<TaskEntity> dailyTasks;
    // Tells which of the two concatenated task lists arrives next.
    public boolean isFirstListActive;
    /**
     * Receives the second concatenated list, from getFixedTasks.
     */
    public ArrayList<TaskEntity> permanentTasks;

    public TaskViewModel(Application application) {
        super(application);
        setOverLimitSize(1000);
        GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
        this.mApi = api;
        this.isFirstListActive = true;
        this.dailyTasks = new ArrayList<>();
        this.permanentTasks = new ArrayList<>();
    }

    @Override
    public Single<List<TaskEntity>> provideDataSingle(int page) {
        GameCenterApi api = this.mApi;
        Single<List<TaskEntity>> tasks = api.getDailyTasks();
        return tasks;
    }

    @Override
    public io.reactivex.Observable provideDataObservable(int page) {
        return null;
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<TaskEntity>>() {
            @Override
            public final void onChanged(final List<TaskEntity> list) {
                final ArrayList items = new ArrayList();
                GameCenterApi api = mApi;
                Single noviceTasksSingle = api.getNoviceTasks();
                GameCenterApi api2 = mApi;
                // onErrorReturnItem turns a failed fetch into an empty list, so concat still emits
                // two lists in order and then completes. ErrorIgnoringConsumer swallows any other
                // error, and in that case the rows are not rebuilt.
                Single.concat(noviceTasksSingle.onErrorReturnItem(new ArrayList<TaskEntity>()), api2.getFixedTasks().onErrorReturnItem(new ArrayList<TaskEntity>())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TaskEntity>>() {
                    @Override
                    public final void accept(List<TaskEntity> taskSingles) {
                        // The flag flips on each emission. It is true again after the second one,
                        // ready for the next change of the list.
                        if (TaskViewModel.this.isFirstListActive) {
                            TaskViewModel.this.isFirstListActive = false;
                            TaskViewModel.this.dailyTasks = new ArrayList<>(taskSingles);
                            return;
                        }
                        TaskViewModel.this.isFirstListActive = true;
                        TaskViewModel.this.permanentTasks = new ArrayList<>(taskSingles);
                    }
                }, ErrorIgnoringConsumer.INSTANCE, new Action() {
                    @Override
                    public final void run() {
                        // Row order is: the novice group (only if non-empty), the first title, one
                        // row per task from the changed list, a footer, and then, if fixed tasks
                        // exist, the second title, those tasks marked fixed and a footer with
                        // bottom true. For example, 3 listed tasks, 2 novice and no fixed tasks
                        // give 6 rows; adding 2 fixed tasks gives 10.
                        if (!TaskViewModel.this.dailyTasks.isEmpty()) {
                            items.add(new TaskItemData(TaskViewModel.this.dailyTasks, null, null, null, 14, null));
                        }
                        items.add(new TaskItemData(null, "日常任务", null, null, 13, null));
                        Iterator taskIterator = ((Iterable) list).iterator();
                        while (taskIterator.hasNext()) {
                            items.add(new TaskItemData(null, null, (TaskEntity) taskIterator.next(), null, 11, null));
                        }
                        // This footer's bottom flag is true only when no fixed section follows it.
                        items.add(new TaskItemData(null, null, null, Boolean.valueOf(TaskViewModel.this.permanentTasks.isEmpty()), 7, null));
                        if (!TaskViewModel.this.permanentTasks.isEmpty()) {
                            items.add(new TaskItemData(null, "常驻任务", null, null, 13, null));
                            Iterator<TaskEntity> permanentIterator = TaskViewModel.this.permanentTasks.iterator();
                            while (permanentIterator.hasNext()) {
                                TaskEntity entity = permanentIterator.next();
                                entity.setFixed(true);
                                items.add(new TaskItemData(null, null, entity, null, 11, null));
                            }
                            items.add(new TaskItemData(null, null, null, true, 7, null));
                        }
                        // Runs on the main thread because of observeOn, so setValue is allowed
                        // here.
                        TaskViewModel.this.mResultLiveData.setValue(items);
                    }
                });
            }
        });
    }
}
