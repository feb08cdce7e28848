/*
 * Decodes an enrollment process state by reading its "step" field into the Step enum first. It
 * then maps that value to one of nine concrete EnrollmentProcess classes and lets Gson decode the
 * whole object as that class. Any step outside the mapped nine stops decoding with
 * UpdateRequiredException rather than returning a partial object.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessAcquireAuthorization
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessConfirmPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessFailure
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetEmail
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPassword
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSetPhone
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuccess
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcessSuggestAccount
import ru.evtatia.sdk.auth.enrollment.model.Step
import java.lang.reflect.Type

internal class EnrollmentProcessDeserializer : JsonDeserializer<EnrollmentProcess> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): EnrollmentProcess {
        // A missing or unknown step means the client is too old for this response
        val step: Step? = context.deserialize(json.asJsonObject.get("step"), Step::class.java)
        // Each known step has one target class; for example, a step that decodes to
        // Step.CONFIRM_EMAIL yields EnrollmentProcessConfirmEmail. A null step, which Gson gives
        // both for a missing field and for an enum name it does not know, falls through to the
        // else branch.
        val type = when (step) {
            Step.SET_PHONE ->
                EnrollmentProcessSetPhone::class.java
            Step.CONFIRM_PHONE ->
                EnrollmentProcessConfirmPhone::class.java
            Step.SET_PASSWORD ->
                EnrollmentProcessSetPassword::class.java
            Step.SUGGEST_ACCOUNT ->
                EnrollmentProcessSuggestAccount::class.java
            Step.SET_EMAIL ->
                EnrollmentProcessSetEmail::class.java
            Step.CONFIRM_EMAIL ->
                EnrollmentProcessConfirmEmail::class.java
            Step.ACQUIRE_AUTHORIZATION ->
                EnrollmentProcessAcquireAuthorization::class.java
            Step.ENROLLMENT_FAILURE ->
                EnrollmentProcessFailure::class.java
            // Success and failure are steps like any other, so terminal results come through the
            // same mapping as the intermediate screens.
            Step.ENROLLMENT_SUCCESS ->
                EnrollmentProcessSuccess::class.java
            else ->
                throw UpdateRequiredException()
        }
        // The full object, step field included, is decoded again as the concrete class. Naming
        // that class instead of EnrollmentProcess keeps Gson from calling this deserializer
        // recursively.
        return context.deserialize(json, type)
    }
}
