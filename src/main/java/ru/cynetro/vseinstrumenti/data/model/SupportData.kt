/*
 * Holds a support payload parsed by Gson; @SerializedName maps the snake_case keys, and each list
 * is nullable because a missing key leaves it null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class SupportData(
    val id: String,
    @SerializedName("appeal_forms")
    val appealForms: ArrayList<AppealForm>?,
    @SerializedName("contact_blocks")
    val contactBlocks: ArrayList<ContactBlock>?,
    @SerializedName("time_limits")
    val timeLimits: ArrayList<String>?,
    val documents: ArrayList<Document>?,
    val pages: ArrayList<Page>?,
    val questions: ArrayList<Question>?
)
