/*
 * Carries a commenter's email, name and comment text; Gson reads and writes userName under the
 * user_name key.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class PostDiscussion(
        val email: String,
        @SerializedName("user_name")
        val userName: String,
        val comment: String
)
