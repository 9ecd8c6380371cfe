/*
 * Holds a small card for a game, community article or answer to be inserted into the editor, and
 * can be written to and rebuilt from a Parcel. The three transform overloads build it from the
 * matching source entity, setting the type tag and copying id, title and the other shown fields.
 * Articles and answers get a fixed icon instead of one taken from the source. writeToParcel and
 * createFromParcel must keep the same field order.
 */
package com.gh.gamecenter.qa.entity

import android.os.Parcel
import android.os.Parcelable
import com.gh.common.util.eliminateDoubleQuote
import com.gh.gamecenter.entity.GameEntity

data class EditorInsertEntity(
        var id: String? = "",
        var communityId: String? = "",
        var type: String? = "", // 目前支持 game 和 community_article 和 answer
        var title: String? = "",
        var brief: String? = "",
        var icon: String? = "",
        var tags: MutableList<String>? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * A null tags list is written as a null marker, and createStringArrayList reads it back as
     * null rather than an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(communityId)
        writeString(type)
        writeString(title)
        writeString(brief)
        writeString(icon)
        writeStringList(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorInsertEntity> = object : Parcelable.Creator<EditorInsertEntity> {
            // Reads the seven values by position into the constructor, so adding a field needs
            // matching changes here and in writeToParcel.
            override fun createFromParcel(source: Parcel): EditorInsertEntity = EditorInsertEntity(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<EditorInsertEntity?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun transform(game: GameEntity): EditorInsertEntity {
            val entity = EditorInsertEntity().also {
                it.id = game.id
                it.type = "game"
                it.title = game.name
                it.tags = game.tag
                it.icon = game.icon
            }

            return entity
        }

        @JvmStatic
        fun transform(article: ArticleEntity): EditorInsertEntity {
            val entity = EditorInsertEntity().also {
                it.id = article.id
                // Only articles set communityId; the game and answer overloads leave it at its
                // empty default.
                it.communityId = article.bbs.id
                it.type = "community_article"
                it.title = article.title.eliminateDoubleQuote()
                it.brief = article.brief.eliminateDoubleQuote()
                it.icon = "http://static.example/website-static/images/icon_new_article.png"
            }

            return entity
        }

        @JvmStatic
        fun transform(answer: AnswerEntity): EditorInsertEntity {
            val entity = EditorInsertEntity().also {
                it.id = answer.id
                it.type = "answer"
                // The safe calls leave a null question title or brief as null instead of throwing.
                it.title = answer.questions.title?.eliminateDoubleQuote()
                it.brief = answer.brief?.eliminateDoubleQuote()
                it.icon = "http://static.example/website-static/images/icon_new_reply.png"
            }

            return entity
        }
    }
}
