/*
 * Holds permission codes for community actions. Gson maps each field to its hyphenated
 * SerializedName key and leaves it at -1 when the key is absent. The object travels as a
 * Parcelable: writeToParcel writes the fifteen ints and the Parcel constructor reads them back
 * purely by position. Adding, removing or reordering a field means changing the property list, the
 * constructor and writeToParcel together, or values shift into the wrong fields.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 接口方法对应权限
 *
 * @property highlightAnswer 加精回答
 * @property foldAnswer 折叠回答
 * @property hideAnswer 隐藏回答
 * @property updateQuestionTag 修改问题标签
 * @property updateQuestion 修改问题
 * @property hideQuestion 隐藏问题
 * @property getModifiedVersions 获取版本修改记录
 * @property updateCommunityArticle 修改社区文章
 */
data class Permissions(
    @SerializedName("choiceness-answer")
    var highlightAnswer:Int = -1,
    @SerializedName("fold-answer")
    var foldAnswer:Int = -1,
    @SerializedName("hide-answer")
    var hideAnswer:Int = -1,
    @SerializedName("top-answer-comment")
    var topAnswerComment: Int = -1,
    @SerializedName("hide-answer-comment")
    var hideAnswerComment: Int = -1,
    @SerializedName("update-question-tag")
    var updateQuestionTag:Int = -1,
    @SerializedName("update-question")
    var updateQuestion:Int = -1,
    @SerializedName("hide-question")
    var hideQuestion:Int = -1,
    @SerializedName("get-modified-versions")
    var getModifiedVersions:Int = -1,
    @SerializedName("update-community-article")
    var updateCommunityArticle:Int = -1,
    @SerializedName("choiceness-community-article")
    var highlightCommunityArticle:Int = -1,
    @SerializedName("hide-community-article")
    var hideCommunityArticle:Int = -1,
    @SerializedName("top-community-article-comment")
    var topCommunityArticleComment: Int = -1,
    @SerializedName("hide-community-article-comment")
    var hideCommunityArticleComment: Int = -1,
    @SerializedName("choiceness-video")
    var highlightVideo:Int = -1,
): Parcelable {
    /**
     * Feeds the ints positionally into the primary constructor. The first value read goes to
     * highlightAnswer and the fifteenth to highlightVideo, matching writeToParcel's order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
    )

    /**
     * Writes fields in declaration order. flags goes unused because every value is a plain int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(highlightAnswer)
        parcel.writeInt(foldAnswer)
        parcel.writeInt(hideAnswer)
        parcel.writeInt(topAnswerComment)
        parcel.writeInt(hideAnswerComment)
        parcel.writeInt(updateQuestionTag)
        parcel.writeInt(updateQuestion)
        parcel.writeInt(hideQuestion)
        parcel.writeInt(getModifiedVersions)
        parcel.writeInt(updateCommunityArticle)
        parcel.writeInt(highlightCommunityArticle)
        parcel.writeInt(hideCommunityArticle)
        parcel.writeInt(topCommunityArticleComment)
        parcel.writeInt(hideCommunityArticleComment)
        parcel.writeInt(highlightVideo)
    }

    /**
     * No file descriptors are held, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances. createFromParcel only delegates to the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Permissions> {
        override fun createFromParcel(parcel: Parcel): Permissions {
            return Permissions(parcel)
        }

        override fun newArray(size: Int): Array<Permissions?> {
            return arrayOfNulls(size)
        }
    }
}
