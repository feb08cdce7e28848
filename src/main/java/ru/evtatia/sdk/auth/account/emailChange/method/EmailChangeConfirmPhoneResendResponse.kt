/*
 * Sealed result type for resending phone confirmation, which Gson builds through
 * ConfirmPhoneResendResponseDeserializer.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmPhoneResendResponseDeserializer

@JsonAdapter(ConfirmPhoneResendResponseDeserializer::class)
sealed class EmailChangeConfirmPhoneResendResponse
