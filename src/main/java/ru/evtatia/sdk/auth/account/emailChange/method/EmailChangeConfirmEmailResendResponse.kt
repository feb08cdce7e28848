/*
 * Sealed result type for resending email confirmation, which Gson builds through
 * ConfirmEmailResendResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResendResponseDeserializer

@JsonAdapter(ConfirmEmailResendResponseDeserializer::class)
sealed class EmailChangeConfirmEmailResendResponse
