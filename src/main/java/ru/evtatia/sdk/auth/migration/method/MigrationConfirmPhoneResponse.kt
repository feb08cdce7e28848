package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfrimPhoneResponseDeserializer

/**
 * Migration confirm phone response sealed class.
 */
@JsonAdapter(value = MigrationConfrimPhoneResponseDeserializer::class)
sealed class MigrationConfirmPhoneResponse
