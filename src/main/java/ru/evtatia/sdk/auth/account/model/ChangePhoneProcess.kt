package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.phoneChange.deserializer.ChangePhoneProcessDeserializer

/** A step of the changephone process, read by its "step". */
@JsonAdapter(ChangePhoneProcessDeserializer::class)
sealed class ChangePhoneProcess : Process
