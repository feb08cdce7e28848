package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmPhoneResendResponseDeserializer

/**
 * Migration confirm phone resend response sealed class.
 */
@JsonAdapter(value = MigrationConfirmPhoneResendResponseDeserializer::class)
sealed class MigrationConfirmPhoneResendResponse
