/*
 * Holds one recommend-list entry that may carry an answer, a refresh value or a list of suggested
 * follows, each nullable and changeable through setters. Construction follows the Kotlin
 * default-argument pattern: the no-argument constructor passes a mask to the masked constructor,
 * which nulls the flagged arguments and then delegates to the three-argument constructor. Equality
 * and hashing compare all three fields by value.
 */
package com.gh.gamecenter.qa.recommends;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendItemData {

    private AnswerEntity answer;

    /**
     * Typed as Object, so any value can be stored; within this class it only takes part in
     * equality, hashing and toString.
     */
    private Object refresh;

    private List<SuggestedFollowEntity> followList;

    public final AnswerEntity getAnswer() {
        return this.answer;
    }

    public final List<SuggestedFollowEntity> getFollowList() {
        return this.followList;
    }

    public final Object getRefresh() {
        return this.refresh;
    }

    public final void setAnswer(AnswerEntity answer) {
        this.answer = answer;
    }

    public final void setFollowList(List<SuggestedFollowEntity> followList) {
        this.followList = followList;
    }

    public final void setRefresh(Object refresh) {
        this.refresh = refresh;
    }

    public RecommendItemData(AnswerEntity answer, Object refresh,
            List<SuggestedFollowEntity> followList) {
        this.answer = answer;
        this.refresh = refresh;
        this.followList = followList;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public RecommendItemData(AnswerEntity answer, Object refresh, List followList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : answer,
                (mask & 2) != 0 ? null : refresh, (mask & 4) != 0 ? null : followList);
    }

    public RecommendItemData() {
        // Mask 7 is binary 111, so all three bits are set and answer, refresh and followList all
        // start as null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecommendItemData) {
                RecommendItemData other = (RecommendItemData) obj;
                // Intrinsics.areEqual lets a null field match only null, so two instances built
                // with the no-argument constructor are equal.
                if (Intrinsics.areEqual(this.answer, other.answer) && Intrinsics.areEqual(this.refresh, other.refresh) && Intrinsics.areEqual(this.followList, other.followList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        AnswerEntity answerEntity = this.answer;
        int i = 0;
        // Fields are combined with the usual 31 multiplier, and null counts as 0; for example,
        // answer hash 2, refresh null and list hash 5 give (2*31 + 0)*31 + 5 = 1927.
        int answerPart = (answerEntity != null ? answerEntity.hashCode() : 0) * 31;
        Object refresh = this.refresh;
        int refreshPart = (answerPart + (refresh != null ? refresh.hashCode() : 0)) * 31;
        List<SuggestedFollowEntity> list = this.followList;
        if (list != null) {
            i = list.hashCode();
        }
        return refreshPart + i;
    }

    @Override
    public String toString() {
        return "RecommendItemData(answer=" + this.answer + ", refresh=" + this.refresh + ", followList=" + this.followList + ")";
    }
}
