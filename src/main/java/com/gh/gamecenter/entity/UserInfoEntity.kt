package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * The logged-in user's profile as the user API returns it; the keys match the ones the profile
 * edit posts (name, qq, mobile, gender, region, icon, id_card, introduce, background, icon_border).
 */
data class UserInfoEntity(
        @SerializedName("_id")
        var userId: String = "",
        var name: String? = null,
        var icon: String? = null,
        var qq: String? = null,
        var mobile: String? = null,
        @SerializedName("login_mobile")
        var loginMobile: String? = null,
        @SerializedName("register_type")
        var registerType: String? = null,
        var gender: String? = null,
        var region: String? = null,
        var introduce: String? = null,
        @SerializedName("id_card")
        var idCard: IdCardEntity? = null,
        var background: BackgroundImageEntity? = null,
        @SerializedName("icon_border")
        var iconBorder: AvatarBorderEntity? = null,
        var auth: Auth? = null,
        var badge: Badge? = null
)
