package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName

/**
 * Migration enrollment request.
 * @param enrollmentProcessId enrollment process ID.
 * @param uid user ID.
 */
data class MigrationEnrollmentRequest(
    @SerializedName(value = "enrollmentProcessId")
    val enrollmentProcessId: String,
    @SerializedName(value = "uid")
    val uid: String
) : MigrationRequest(type = Type.ENROLLMENT)
