/*
 * Sealed result type for the forgotten-email confirmation, which Gson builds through
 * ConfirmEmailForgotResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailForgotResponseDeserializer

@JsonAdapter(ConfirmEmailForgotResponseDeserializer::class)
sealed class EmailChangeConfirmEmailForgotResponse
