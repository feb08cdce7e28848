/*
 * MigrationRequest variant whose type is fixed to Type.SOFT, carrying the Origin in the "origin"
 * JSON field.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin

internal data class MigrationSoffRequest(
    @SerializedName("origin")
    val origin: Origin
) : MigrationRequest(
    type = MigrationRequest.Type.SOFT
)
