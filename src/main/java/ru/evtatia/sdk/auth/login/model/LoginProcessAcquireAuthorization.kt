/*
 * One LoginProcess variant: it carries the id, expiry time and back-stack flag that it overrides
 * from Process, plus nullable applicationInfo.
 */
package ru.evtatia.sdk.auth.login.model

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

import ru.evtatia.sdk.auth.model.ApplicationInfo

data class LoginProcessAcquireAuthorization(
    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,
    @SerializedName("applicationInfo")
    val applicationInfo: ApplicationInfo?
) : LoginProcess()
