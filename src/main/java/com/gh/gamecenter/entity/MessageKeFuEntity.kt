/*
 * Service message parsed from JSON. Besides text, suggestion and images, it may carry links of
 * either style, the sending service account, a read flag from "read" and its time. showUserId
 * stays null when its key is absent, rather than true or false.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * A message from the service (客服) team. newLinks (LinkEntity) take precedence over the old-style
 * links (MessageLinkEntity).
 */
data class MessageKeFuEntity(
        @SerializedName("_id")
        var id: String = "",
        var type: String? = null,
        var message: String? = null,
        var suggestion: String? = null,
        var images: List<String>? = null,
        var links: List<MessageLinkEntity>? = null,
        @SerializedName("new_links")
        var newLinks: List<LinkEntity>? = null,
        @SerializedName("service")
        var serviceEntity: ServiceEntity? = null,
        @SerializedName("show_user_id")
        var showUserId: Boolean? = null,
        @SerializedName("read")
        var isRead: Boolean = false,
        var time: Long = 0
) {

    /**
     * The service account that sent the message, with its name, icon and auth.
     */
    data class ServiceEntity(
            @SerializedName("_id")
            var id: String = "",
            var name: String? = null,
            var icon: String? = null,
            var auth: Auth? = null
    )
}
