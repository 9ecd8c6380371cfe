/*
 * Image metadata parsed by Gson from capitalized keys, each holding an object with a string value;
 * a missing key leaves that field null.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class ImageInfoEntity(
        @SerializedName("FileSize")
        val fileSize: FileSize? = null,
        @SerializedName("Format")
        val format: Format? = null,
        @SerializedName("ImageHeight")
        val imageHeight: ImageHeight? = null,
        @SerializedName("ImageWidth")
        val imageWidth: ImageWidth? = null
) {
    /**
     * Each wrapper's value starts as "0" and keeps it when the JSON object lacks a value.
     */
    class FileSize {
        val value: String = "0"
    }

    class Format {
        val value: String = "0"
    }

    class ImageHeight {
        val value: String = "0"
    }

    class ImageWidth {
        val value: String = "0"
    }
}
