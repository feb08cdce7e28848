package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.emailChange.deserializer.ChangeEmailProcessDeserializer

/**
 * Sealed class representing a change email process in current account.
 */
@JsonAdapter(ChangeEmailProcessDeserializer::class)
sealed class ChangeEmailProcess : Process
