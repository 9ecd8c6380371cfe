/*
 * Holds the answer ids shown by the answer pager, plus two LiveData events its fragment observes:
 * answerAddedEvent after an id is appended, and pageEvent carrying 1 for previous and 2 for next.
 */
package com.gh.gamecenter.qa.answer.detail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerDetailContainerViewModel extends ViewModel {

    private ArrayList<String> answerIds = new ArrayList<>();

    private MutableLiveData<Integer> pageEvent = new MutableLiveData<>();

    private MutableLiveData<Boolean> answerAddedEvent = new MutableLiveData<>();

    /**
     * Appends without a duplicate check and posts the event, which is delivered on the main
     * thread; several posts before delivery arrive as one.
     */
    public final void addAnswerId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        answerIds.add(id);
        answerAddedEvent.postValue(true);
    }

    public final ArrayList<String> getAnswerIds() {
        return answerIds;
    }

    public final MutableLiveData<Boolean> getAnswerAddedEvent() {
        return answerAddedEvent;
    }

    public final MutableLiveData<Integer> getPageEvent() {
        return pageEvent;
    }

    public final void nextPage() {
        pageEvent.postValue(2);
    }

    public final void previousPage() {
        pageEvent.postValue(1);
    }
}
