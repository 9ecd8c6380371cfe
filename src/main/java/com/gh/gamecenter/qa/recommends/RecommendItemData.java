package com.gh.gamecenter.qa.recommends;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.SuggestedFollowEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder for one recommend list item, with an answer, a refresh marker and a
 * suggested-follow list. Any of the three may be null.
 */
public final class RecommendItemData {

    private AnswerEntity answer;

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

    public final void setAnswer(AnswerEntity answerEntity) {
        this.answer = answerEntity;
    }

    public final void setFollowList(List<SuggestedFollowEntity> list) {
        this.followList = list;
    }

    public final void setRefresh(Object obj) {
        this.refresh = obj;
    }

    public RecommendItemData(AnswerEntity answerEntity, Object obj,
            List<SuggestedFollowEntity> list) {
        this.answer = answerEntity;
        this.refresh = obj;
        this.followList = list;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public RecommendItemData(AnswerEntity answerEntity, Object obj, List list, int mask, DefaultConstructorMarker marker) {
        // Mask 7 sets bits 1, 2 and 4, so all three fields become null. Mask 2 keeps answer and
        // list but nulls refresh.
        this((mask & 1) != 0 ? null : answerEntity,
                (mask & 2) != 0 ? null : obj, (mask & 4) != 0 ? null : list);
    }

    public RecommendItemData() {
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        // Reference identity short-circuits to true. Otherwise the objects are equal only if all
        // three fields match, with two nulls counted as equal.
        if (this != obj) {
            if (obj instanceof RecommendItemData) {
                RecommendItemData other = (RecommendItemData) obj;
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
        // Uses the 31-multiplier scheme with a null field counted as 0. For example, only
        // followList hashing to 5 gives (0*31+0)*31+5 = 5, consistent with equals.
        int answerPart = (answerEntity != null ? answerEntity.hashCode() : 0) * 31;
        Object obj = this.refresh;
        int refreshPart = (answerPart + (obj != null ? obj.hashCode() : 0)) * 31;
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
