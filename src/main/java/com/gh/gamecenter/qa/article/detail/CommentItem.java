/*
 * Holds one row of the article or question comment list as a value object with eight nullable
 * slots. The eight-argument constructor assigns the slots directly. The mask constructor copies
 * Kotlin's default-argument handling, so callers can name by bits which slots to force to null.
 * equals, hashCode and toString all cover every slot, so two rows match only when all eight agree.
 */
package com.gh.gamecenter.qa.article.detail;

import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.qa.entity.ArticleDetailEntity;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One row of the comment list: the article or question header, a top or normal comment, or a
 * filter, error, empty or footer marker. Unused fields stay null.
 */
public final class CommentItem {

    /**
     * The two detail fields are final. The comment and flag fields have no setters in this class,
     * so every slot keeps the value it was constructed with.
     */
    private final com.gh.gamecenter.qa.entity.ArticleDetailEntity articleDetail;
    private final com.gh.gamecenter.qa.entity.QuestionsDetailEntity questionDetail;
    private com.gh.gamecenter.entity.CommentEntity commentTop;
    private com.gh.gamecenter.entity.CommentEntity commentNormal;
    /**
     * These are Boolean objects, not primitives, so null (slot unused) stays distinct from false.
     * equals treats a null flag and a false flag as different.
     */
    private Boolean filter;
    private Boolean errorConnection;
    private Boolean errorEmpty;
    private Boolean footer;

    public CommentItem(com.gh.gamecenter.qa.entity.ArticleDetailEntity articleDetail, com.gh.gamecenter.qa.entity.QuestionsDetailEntity questionDetail, com.gh.gamecenter.entity.CommentEntity commentTop, com.gh.gamecenter.entity.CommentEntity commentNormal, Boolean filter, Boolean errorConnection, Boolean errorEmpty, Boolean footer) {
        this.articleDetail = articleDetail;
        this.questionDetail = questionDetail;
        this.commentTop = commentTop;
        this.commentNormal = commentNormal;
        this.filter = filter;
        this.errorConnection = errorConnection;
        this.errorEmpty = errorEmpty;
        this.footer = footer;
    }

    public final com.gh.gamecenter.qa.entity.ArticleDetailEntity getArticleDetail() {
        return this.articleDetail;
    }

    public final com.gh.gamecenter.entity.CommentEntity getCommentNormal() {
        return this.commentNormal;
    }

    public final com.gh.gamecenter.entity.CommentEntity getCommentTop() {
        return this.commentTop;
    }

    public final Boolean getErrorConnection() {
        return this.errorConnection;
    }

    public final Boolean getErrorEmpty() {
        return this.errorEmpty;
    }

    public final Boolean getFilter() {
        return this.filter;
    }

    public final Boolean getFooter() {
        return this.footer;
    }

    public final com.gh.gamecenter.qa.entity.QuestionsDetailEntity getQuestionDetail() {
        return this.questionDetail;
    }

    /**
     * Kotlin-style default constructor: each set bit in mask replaces the matching argument with
     * null. Bit 1 is articleDetail, up to bit 128 for footer, so 254 keeps only articleDetail and
     * 255 nulls all.
     */
    public CommentItem(com.gh.gamecenter.qa.entity.ArticleDetailEntity articleDetail, com.gh.gamecenter.qa.entity.QuestionsDetailEntity questionDetail, com.gh.gamecenter.entity.CommentEntity commentTop, com.gh.gamecenter.entity.CommentEntity commentNormal, Boolean filter, Boolean errorConnection, Boolean errorEmpty, Boolean footer, int mask, DefaultConstructorMarker marker) {
        // For example, mask 12 (4 + 8) passes null for commentTop and commentNormal and keeps the
        // other six arguments. marker is never read; it only makes this signature different from
        // the eight-argument constructor.
        this((mask & 1) != 0 ? null : articleDetail, (mask & 2) != 0 ? null : questionDetail, (mask & 4) != 0 ? null : commentTop, (mask & 8) != 0 ? null : commentNormal, (mask & 16) != 0 ? null : filter, (mask & 32) != 0 ? null : errorConnection, (mask & 64) != 0 ? null : errorEmpty, (mask & 128) != 0 ? null : footer);
    }

    public CommentItem() {
        // Mask 255 sets all eight bits, so every slot ends up null whatever arguments are passed,
        // and the ones given here are null anyway.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Value equality over all eight fields, null-safe; the list uses it to match rows.
     */
    public boolean equals(Object o) {
        // The same instance returns true at once. A non-CommentItem, or any slot that differs,
        // gives false. Intrinsics.areEqual defers to each entity's own equals, so two rows holding
        // separate copies of one comment match only as far as CommentEntity.equals says they do.
        if (this != o) {
            if (o instanceof CommentItem) {
                CommentItem commentItem = (CommentItem) o;
                if (Intrinsics.areEqual(this.articleDetail, commentItem.articleDetail) && Intrinsics.areEqual(this.questionDetail, commentItem.questionDetail) && Intrinsics.areEqual(this.commentTop, commentItem.commentTop) && Intrinsics.areEqual(this.commentNormal, commentItem.commentNormal) && Intrinsics.areEqual(this.filter, commentItem.filter) && Intrinsics.areEqual(this.errorConnection, commentItem.errorConnection) && Intrinsics.areEqual(this.errorEmpty, commentItem.errorEmpty) && Intrinsics.areEqual(this.footer, commentItem.footer)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds fields in declaration order with factor 31, null counting as 0, matching equals.
     */
    public int hashCode() {
        ArticleDetailEntity articleDetailEntity = this.articleDetail;
        // Each step adds the next field's hash and multiplies by 31, and footer is added last
        // without a multiply. With only filter set to Boolean.TRUE (hash 1231), the result is 1231
        // × 31³ = 36672721. Larger sums wrap around silently in int arithmetic, which a hash
        // allows.
        int hashCode = (articleDetailEntity != null ? articleDetailEntity.hashCode() : 0) * 31;
        QuestionsDetailEntity questionsDetailEntity = this.questionDetail;
        int hashCode2 = (hashCode + (questionsDetailEntity != null ? questionsDetailEntity.hashCode() : 0)) * 31;
        CommentEntity commentEntity = this.commentTop;
        int hashCode3 = (hashCode2 + (commentEntity != null ? commentEntity.hashCode() : 0)) * 31;
        CommentEntity commentEntity2 = this.commentNormal;
        int hashCode4 = (hashCode3 + (commentEntity2 != null ? commentEntity2.hashCode() : 0)) * 31;
        Boolean bool = this.filter;
        int hashCode5 = (hashCode4 + (bool != null ? bool.hashCode() : 0)) * 31;
        Boolean bool2 = this.errorConnection;
        int hashCode6 = (hashCode5 + (bool2 != null ? bool2.hashCode() : 0)) * 31;
        Boolean bool3 = this.errorEmpty;
        int hashCode7 = (hashCode6 + (bool3 != null ? bool3.hashCode() : 0)) * 31;
        Boolean bool4 = this.footer;
        return hashCode7 + (bool4 != null ? bool4.hashCode() : 0);
    }

    public String toString() {
        // Prints every slot, null ones as "null", using each entity's own toString.
        return "CommentItem(articleDetail=" + this.articleDetail + ", questionDetail=" + this.questionDetail + ", commentTop=" + this.commentTop + ", commentNormal=" + this.commentNormal + ", filter=" + this.filter + ", errorConnection=" + this.errorConnection + ", errorEmpty=" + this.errorEmpty + ", footer=" + this.footer + ")";
    }
}
