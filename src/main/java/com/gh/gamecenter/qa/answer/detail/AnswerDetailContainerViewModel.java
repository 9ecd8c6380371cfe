package com.gh.gamecenter.qa.answer.detail;

import androidx.lifecycle.d0;
import androidx.lifecycle.v;

import java.util.ArrayList;

import kotlin.t.d.k_2;

/**
 * Shared per activity: keeps the ordered answer ids and one-shot events for the container.
 */
public final class AnswerDetailContainerViewModel extends d0 {

    private ArrayList<String> answerIds = new ArrayList<>();

    private v<Integer> pageEvent = new v<>();

    private v<Boolean> answerAddedEvent = new v<>();

    /**
     * Adds without checking for duplicates, then tells observers to refresh the pager.
     */
    public final void addAnswerId(String id) {
        k_2.f(id, "id");
        answerIds.add(id);
        answerAddedEvent.l(true);
    }

    public final ArrayList<String> getAnswerIds() {
        return answerIds;
    }

    public final v<Boolean> getAnswerAddedEvent() {
        return answerAddedEvent;
    }

    public final v<Integer> getPageEvent() {
        return pageEvent;
    }

    public final void nextPage() {
        // 2 means next and 1 means previous; the container reads these values.
        pageEvent.l(2);
    }

    public final void previousPage() {
        pageEvent.l(1);
    }
}
