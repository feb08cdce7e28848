package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.passwordChange.deserializer.ChangePasswordProcessDeserializer

/** A step of the changepassword process, read by its "step". */
@JsonAdapter(ChangePasswordProcessDeserializer::class)
sealed class ChangePasswordProcess : Process
