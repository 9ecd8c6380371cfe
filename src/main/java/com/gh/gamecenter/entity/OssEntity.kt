/*
 * Holds upload access credentials and target details, such as the key pair, security token,
 * endpoint, bucket, domain and key, which Gson reads from PascalCase JSON keys, together with an
 * upload file path.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

/**
 * uploadFilePath has no SerializedName, so Gson maps it by its own field name.
 */
data class OssEntity(
        @SerializedName("AccessKeyId")
        val accessKeyId: String,

        @SerializedName("AccessKeySecret")
        val accessKeySecret: String,

        @SerializedName("Expiration")
        val expiration: String,

        @SerializedName("SecurityToken")
        val securityToken: String,

        @SerializedName("EndPoint")
        val endPoint: String,

        @SerializedName("Bucket")
        val bucket: String,

        @SerializedName("Domain")
        var domain: String,

        @SerializedName("Key")
        var key: String,

        var uploadFilePath: String
)
