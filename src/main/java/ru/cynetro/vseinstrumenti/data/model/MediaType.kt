/*
 * Lists the media kinds; the first four carry Gson names equal to their type strings, while
 * UNKNOWN, ADD_PHOTO and VIDEO_FOR_PLAYER have none.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class MediaType(val type: String) {
    @SerializedName("image")
    IMAGE("image"),

    @SerializedName("youtube")
    YOUTUBE("youtube"),

    @SerializedName("video")
    VIDEO("video"),

    @SerializedName("product_main_image")
    PRODUCT_MAIN_IMAGE("product_main_image"),
    UNKNOWN("unknown"),
    ADD_PHOTO("add_photo"),

    VIDEO_FOR_PLAYER("video_for_player")
}
