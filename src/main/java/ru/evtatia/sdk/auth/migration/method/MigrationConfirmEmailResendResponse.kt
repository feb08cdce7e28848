/*
 * Sealed base of resend-confirmation-email responses, which Gson parses with
 * MigrationConfirmEmailResendResponseDeserializer via @JsonAdapter.
 */
package ru.evtatia.sdk.auth.migration.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.migration.deserializer.MigrationConfirmEmailResendResponseDeserializer

@JsonAdapter(MigrationConfirmEmailResendResponseDeserializer::class)
sealed class MigrationConfirmEmailResendResponse
