/*
 * Sealed result type for the forgotten-phone confirmation, which Gson builds through
 * ConfirmPhoneForgotResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneForgotResponseDeserializer

@JsonAdapter(ConfirmPhoneForgotResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneForgotResponse
