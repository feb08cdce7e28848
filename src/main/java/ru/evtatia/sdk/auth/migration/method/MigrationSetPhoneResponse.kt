/*
 * Sealed type with no fields that Gson builds through MigrationSetPhoneResponseDeserializer,
 * because a sealed class cannot be created directly.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationSetPhoneResponseDeserializer

@JsonAdapter(MigrationSetPhoneResponseDeserializer::class)
internal sealed class MigrationSetPhoneResponse
