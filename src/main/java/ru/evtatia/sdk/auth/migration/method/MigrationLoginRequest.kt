package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

/**
 * Migration login request.
 * @param loginProcessId login process ID.
 * @param uid user ID.
 */
data class MigrationLoginRequest(
    @SerializedName(value = "loginProcessId")
    val loginProcessId: String,
    @SerializedName(value = "uid")
    val uid: String
) : MigrationRequest(type = Type.LOGIN)
