/*
 * Holds one item of the question detail list: an answer, a flag for a similar-answer hint, a
 * similar answer and users recommended for invitation. Any of the four may be null. Equality,
 * hashing and toString all use the four fields, so items with equal contents compare equal.
 */
package com.gh.gamecenter.qa.questions.detail;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.InviteEntity;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuestionDetailItemData {
    private AnswerEntity answer;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean showSimilarAnswerHint;
    private AnswerEntity similarAnswer;
    private List<InviteEntity> recommendedUserToInvite;

    public QuestionDetailItemData(
            AnswerEntity answer,
            Boolean showSimilarAnswerHint,
            AnswerEntity similarAnswer,
            List<InviteEntity> recommendedUserToInvite
    ) {
        this.answer = answer;
        this.showSimilarAnswerHint = showSimilarAnswerHint;
        this.similarAnswer = similarAnswer;
        this.recommendedUserToInvite = recommendedUserToInvite;
    }

    public final AnswerEntity getAnswer() {
        return answer;
    }

    public final List<InviteEntity> getRecommendedUserToInvite() {
        return recommendedUserToInvite;
    }

    public final Boolean getShowSimilarAnswerHint() {
        return showSimilarAnswerHint;
    }

    public final AnswerEntity getSimilarAnswer() {
        return similarAnswer;
    }

    // Bits in mask select which arguments fall back to null
    public QuestionDetailItemData(AnswerEntity answerEntity, Boolean showSimilarAnswerHint, AnswerEntity similarAnswer, List recommendedUserToInvite, int mask, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with null. For example, a mask of 5 (bits 1 and 4)
        // nulls answer and similarAnswer and keeps the other two as passed.
        this((mask & 1) != 0 ? null : answerEntity, (mask & 2) != 0 ? null : showSimilarAnswerHint, (mask & 4) != 0 ? null : similarAnswer, (mask & 8) != 0 ? null : recommendedUserToInvite);
    }

    /**
     * A mask of 15 sets all four bits, so every field starts null; the marker argument is ignored.
     */
    public QuestionDetailItemData() {
        this(null, null, null, null, 15, null);
    }

    @Override
    public boolean equals(Object other) {
        // An identity match returns true before any field comparison.
        if (this != other) {
            if (other instanceof QuestionDetailItemData) {
                QuestionDetailItemData that = (QuestionDetailItemData) other;
                // areEqual treats two nulls as equal, and a null against a non-null value as
                // unequal.
                if (Intrinsics.areEqual(this.answer, that.answer) && Intrinsics.areEqual(this.showSimilarAnswerHint, that.showSimilarAnswerHint) && Intrinsics.areEqual(this.similarAnswer, that.similarAnswer) && Intrinsics.areEqual(this.recommendedUserToInvite, that.recommendedUserToInvite)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        AnswerEntity answer = this.answer;
        // Each step adds a field's hash (0 for null) and then multiplies by 31. With every field
        // null the result is 0. With only an answer of hash 1 it becomes 31, then 961, then 29791.
        int result = (answer != null ? answer.hashCode() : 0) * 31;
        Boolean showHint = this.showSimilarAnswerHint;
        result = (result + (showHint != null ? showHint.hashCode() : 0)) * 31;
        AnswerEntity similar = this.similarAnswer;
        result = (result + (similar != null ? similar.hashCode() : 0)) * 31;
        List<InviteEntity> invites = this.recommendedUserToInvite;
        return result + (invites != null ? invites.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "QuestionDetailItemData(answer=" + this.answer + ", showSimilarAnswerHint=" + this.showSimilarAnswerHint + ", similarAnswer=" + this.similarAnswer + ", recommendedUserToInvite=" + this.recommendedUserToInvite + ")";
    }
}
