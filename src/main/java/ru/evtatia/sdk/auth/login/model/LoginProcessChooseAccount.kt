package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.model.Account

/**
 * LoginProcessChooseAccount
 *
 * @property id id
 * @property expireAt expire at
 * @property addToBackStack add to back stack
 * @property accounts accounts
 */
data class LoginProcessChooseAccount(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("accounts")
    val accounts: List<Account>
) : LoginProcess()
