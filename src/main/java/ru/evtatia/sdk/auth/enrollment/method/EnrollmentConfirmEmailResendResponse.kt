package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmEmailResendDeserializer

/** The answer of the call: a success with the process or an error. */
@JsonAdapter(ConfirmEmailResendDeserializer::class)
sealed class EnrollmentConfirmEmailResendResponse
