package ru.evtatia.sdk.auth.enrollment.method

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.enrollment.deserializer.ConfirmEmailDeserializer

/** The answer of the call: a success with the process or an error. */
@JsonAdapter(ConfirmEmailDeserializer::class)
sealed class EnrollmentConfirmEmailResponse
