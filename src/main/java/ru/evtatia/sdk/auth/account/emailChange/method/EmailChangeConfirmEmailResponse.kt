/*
 * Sealed result type for email confirmation, which Gson builds through
 * ConfirmEmailResponseDeserializer, since the abstract base cannot be instantiated directly.
 */
package ru.evtatia.sdk.auth.account.emailChange.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ConfirmEmailResponseDeserializer

@JsonAdapter(ConfirmEmailResponseDeserializer::class)
sealed class EmailChangeConfirmEmailResponse
