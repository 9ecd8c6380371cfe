/*
 * Defines parcelable data holders. GameEntity carries only a nullable text, and its nested Dialog
 * holds a title, content, site links, a confirm link, a Rule, and alert and button texts. Each
 * class writes its fields to a Parcel in a fixed order, and its Creator reads them back in that
 * same order. Lists are written as a count followed by their elements. Gson's SerializedName
 * annotations map the snake_case JSON keys to the camelCase properties.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only text is parceled here. Dialog is a nested type, not a property, so parceling a GameEntity
 * never carries a Dialog.
 */
data class GameEntity(
    private var text: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android's Parcel looks
         * up the creator of a Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GameEntity> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Text may be null. writeString records that, and readString in the Creator returns null
        // again, so a null survives the round trip.
        parcel.writeString(text)
    }

    class Creator : Parcelable.Creator<GameEntity> {
        override fun createFromParcel(parcel: Parcel): GameEntity {
            return GameEntity(parcel.readString())
        }

        override fun newArray(size: Int): Array<GameEntity?> {
            return arrayOfNulls(size)
        }
    }

    data class Dialog(
        var title: String = "",
        var content: String = "",
        var sites: List<Site> = listOf(),
        @SerializedName("close_button_text")
        var closeButtonText: String = "",
        @SerializedName("confirm_button")
        var confirmButton: LinkEntity = LinkEntity(),
        var rule: Rule = Rule(),
        var alert: String = ""
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Dialog> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order is title, content, site count, sites, closeButtonText, confirmButton,
         * rule, alert. createFromParcel must read in exactly this order, or every later field is
         * read from the wrong position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(content)
            parcel.writeInt(sites.size)
            for (site in sites) {
                // Sites are written inline with no class marker, so the Creator must rebuild them
                // through Site.CREATOR. For example, two sites give the int 2 followed by four
                // strings.
                site.writeToParcel(parcel, 0)
            }
            parcel.writeString(closeButtonText)
            // writeParcelable also records LinkEntity's class name, so reading it back needs
            // readParcelable with a class loader.
            parcel.writeParcelable(confirmButton, flags)
            // Like the sites, the rule is written inline, so it is read back through Rule.CREATOR
            // rather than readParcelable.
            rule.writeToParcel(parcel, 0)
            parcel.writeString(alert)
        }

        class Creator : Parcelable.Creator<Dialog> {
            override fun createFromParcel(parcel: Parcel): Dialog {
                // The non-null assertions hold for parcels written by writeToParcel, since every
                // string comes from a non-null property. A null string in the parcel throws a
                // NullPointerException here.
                val title = parcel.readString()!!
                val content = parcel.readString()!!
                val sitesSize = parcel.readInt()
                val sites = ArrayList<Site>(sitesSize).apply {
                    for (i in 0 until sitesSize) {
                        add(Site.CREATOR.createFromParcel(parcel))
                    }
                }
                val closeButtonText = parcel.readString()!!
                // Dialog's class loader is used to resolve the LinkEntity class name that
                // writeParcelable stored.
                val confirmButton = parcel.readParcelable<LinkEntity>(Dialog::class.java.classLoader)!!
                val rule = Rule.CREATOR.createFromParcel(parcel)
                val alert = parcel.readString()!!
                return Dialog(title, content, sites, closeButtonText, confirmButton, rule, alert)
            }

            override fun newArray(size: Int): Array<Dialog?> {
                return arrayOfNulls(size)
            }
        }

        data class Site(
            var url: String = "",
            var text: String = ""
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Site> = Creator()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(url)
                parcel.writeString(text)
            }

            class Creator : Parcelable.Creator<Site> {
                override fun createFromParcel(parcel: Parcel): Site {
                    // Kotlin evaluates arguments left to right, so url is read before text,
                    // matching the write order.
                    return Site(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Site?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class Rule(
            @SerializedName("package")
            var packageName: String = "",
            var models: ArrayList<String> = arrayListOf(),
            @SerializedName("system_versions")
            var systemVersions: ArrayList<String> = arrayListOf(),
            @SerializedName("notice_versions")
            var noticeVersions: ArrayList<String> = arrayListOf()
        ) : Parcelable {

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Rule> = Creator()
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(packageName)
                // Each of the three lists is written as its size followed by its strings. For
                // example, models ["a", "b"] writes 2, "a", "b". The Creator reads these blocks in
                // the same order.
                parcel.writeInt(models.size)
                for (model in models) {
                    parcel.writeString(model)
                }
                parcel.writeInt(systemVersions.size)
                for (systemVersion in systemVersions) {
                    parcel.writeString(systemVersion)
                }
                parcel.writeInt(noticeVersions.size)
                for (noticeVersion in noticeVersions) {
                    parcel.writeString(noticeVersion)
                }
            }

            class Creator : Parcelable.Creator<Rule> {
                override fun createFromParcel(parcel: Parcel): Rule {
                    val packageName = parcel.readString()!!

                    // list elements are kept exactly as read, nulls included
                    val modelSize = parcel.readInt()
                    val models = ArrayList<String?>(modelSize).apply {
                        for (i in 0 until modelSize) {
                            add(parcel.readString())
                        }
                    }

                    val systemVersionSize = parcel.readInt()
                    val systemVersions = ArrayList<String?>(systemVersionSize).apply {
                        for (i in 0 until systemVersionSize) {
                            add(parcel.readString())
                        }
                    }

                    val noticeVersionSize = parcel.readInt()
                    val noticeVersions = ArrayList<String?>(noticeVersionSize).apply {
                        for (i in 0 until noticeVersionSize) {
                            add(parcel.readString())
                        }
                    }

                    // Generic casts are erased at runtime, so this only changes the static type.
                    // No element is checked, and any nulls read from the parcel stay in the lists.
                    @Suppress("UNCHECKED_CAST")
                    return Rule(
                        packageName,
                        models as ArrayList<String>,
                        systemVersions as ArrayList<String>,
                        noticeVersions as ArrayList<String>
                    )
                }

                override fun newArray(size: Int): Array<Rule?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
