/*
 * Registration request body: email, password and phone are required, while the name fields and
 * code default to null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class UserRegistration(
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    val name: String? = null,
    val email: String,
    val password: String,
    val phone: String,
    @SerializedName("advert_subscription_enabled")
    val advertSubscriptionEnabled: Boolean?,
    val code: String? = null
)
