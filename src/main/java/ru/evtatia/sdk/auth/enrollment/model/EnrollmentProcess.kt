package ru.evtatia.sdk.auth.enrollment.model

import com.google.gson.annotations.JsonAdapter
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.enrollment.deserializer.EnrollmentProcessDeserializer

/** A step of the enrollment process, read by its "step". */
@JsonAdapter(EnrollmentProcessDeserializer::class)
sealed class EnrollmentProcess : Process
