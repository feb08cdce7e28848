package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmPhoneDeserializer

/** The answer of the call: a success with the process or an error. */
@JsonAdapter(ConfirmPhoneDeserializer::class)
sealed class EnrollmentConfirmPhoneResponse
