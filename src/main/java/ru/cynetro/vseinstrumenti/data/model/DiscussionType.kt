/*
 * Lists two discussion kinds, each mapped by Gson from the string in its annotation.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class DiscussionType(val type: String){
    @SerializedName("adminAnswer")
    ADMIN_ANSWER("adminAnswer"),
    @SerializedName("comment")
    COMMENT("comment")
}
