package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/** A titled group of the support page's contacts ("contact_blocks"). */
data class ContactBlock(
    val title: String,
    @SerializedName("contacts")
    val contacts: List<Contact>
)
