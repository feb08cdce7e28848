/*
 * Names the steps of a migration process. Each @SerializedName repeats its constant's own name, so
 * renaming a constant keeps its JSON value only if the annotation is left as it is.
 */
package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName

/** The steps of the process. */
enum class Step {
    @SerializedName("SET_PHONE") SET_PHONE,
    @SerializedName("CONFIRM_PHONE") CONFIRM_PHONE,
    @SerializedName("SET_PASSWORD") SET_PASSWORD,
    @SerializedName("SET_EMAIL") SET_EMAIL,
    @SerializedName("CONFIRM_EMAIL") CONFIRM_EMAIL,
    @SerializedName("SET_YANDEX_TOKEN") SET_YANDEX_TOKEN,
    @SerializedName("ACQUIRE_AUTHORIZATION") ACQUIRE_AUTHORIZATION,
    @SerializedName("MIGRATION_FAILURE") MIGRATION_FAILURE,
    @SerializedName("MIGRATION_SUCCESS") MIGRATION_SUCCESS
}
