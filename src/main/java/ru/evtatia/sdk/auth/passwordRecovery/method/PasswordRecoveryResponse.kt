package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.passwordRecovery.deserializer.PasswordRecoveryResponseDeserializer

/** The answer of the call: a success with the process or an error. */
@JsonAdapter(PasswordRecoveryResponseDeserializer::class)
sealed class PasswordRecoveryResponse
