/*
 * Base type for migration requests, written to JSON by the custom MigrationRequestSerializer; each
 * subclass fixes its "type" tag through the constructor, for example MigrationLoginRequest passes
 * LOGIN.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.migration.serializer.MigrationRequestSerializer

/**
 * Migration request sealed class.
 * @param type request type.
 */
@JsonAdapter(value = MigrationRequestSerializer::class)
sealed class MigrationRequest(
    @SerializedName(value = "type")
    val type: Type
) {
    /**
     * Migration request type enum.
     */
    enum class Type {
        /**
         * Under Gson's default enum handling, LOGIN is written and read as "Login".
         */
        @SerializedName(value = "Login")
        LOGIN,

        /**
         * Under Gson's default enum handling, ENROLLMENT maps to "Enrollment".
         */
        @SerializedName(value = "Enrollment")
        ENROLLMENT,

        /**
         * Under Gson's default enum handling, SOFT maps to "Soft".
         */
        @SerializedName(value = "Soft")
        SOFT
    }
}
