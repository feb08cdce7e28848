/*
 * Reads the current state of the migration flow. The object's "step" member is first decoded as a
 * Step enum, and that value alone selects which MigrationProcess class the whole object is then
 * decoded into. The full object, step included, is passed on, so each state class sees every field
 * the server sent. A step that Gson cannot map to a listed constant ends in
 * UpdateRequiredException instead of a partly built object.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.UpdateRequiredException
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcessAcquireAuthorization
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessConfirmPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessFailure
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetEmail
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPassword
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetPhone
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSetYandexToken
import ru.evtatia.sdk.auth.migration.model.MigrationProcessSuccess
import ru.evtatia.sdk.auth.migration.model.Step

internal class MigrationProcessDeserializer : JsonDeserializer<MigrationProcess> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MigrationProcess {
        // Both parameters are nullable in this override, so !! turns a null tree or context into a
        // NullPointerException. get returns null when the "step" key is absent.
        val stepString = json!!.asJsonObject.get(STEP)
        // Gson yields null both for a null element and for a string that matches no Step constant,
        // which is why step is nullable.
        val step: Step? = context!!.deserialize<Step>(stepString, Step::class.java)
        // Every Step constant needs its own branch. For example, a step that maps to
        // MIGRATION_SUCCESS builds MigrationProcessSuccess, but a new constant added without a
        // branch falls to else and throws.
        return when (step) {
            Step.SET_PHONE -> context.deserialize(json, MigrationProcessSetPhone::class.java)
            Step.CONFIRM_PHONE -> context.deserialize(json, MigrationProcessConfirmPhone::class.java)
            Step.SET_PASSWORD -> context.deserialize(json, MigrationProcessSetPassword::class.java)
            Step.SET_EMAIL -> context.deserialize(json, MigrationProcessSetEmail::class.java)
            Step.CONFIRM_EMAIL -> context.deserialize(json, MigrationProcessConfirmEmail::class.java)
            Step.SET_YANDEX_TOKEN -> context.deserialize(json, MigrationProcessSetYandexToken::class.java)
            Step.ACQUIRE_AUTHORIZATION -> context.deserialize(json, MigrationProcessAcquireAuthorization::class.java)
            Step.MIGRATION_FAILURE -> context.deserialize(json, MigrationProcessFailure::class.java)
            Step.MIGRATION_SUCCESS -> context.deserialize(json, MigrationProcessSuccess::class.java)
            // missing or unknown step: this client is too old for the server's flow
            else -> throw UpdateRequiredException()
        }
    }

    companion object {
        /**
         * This is the JSON key read to choose the branch.
         */
        private const val STEP = "step"
    }
}
