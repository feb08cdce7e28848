/*
 * Turns a Process into what Router.showProcess acts on: a Destination with a screen id and a
 * Bundle, or a Completion. The step is taken from the runtime class name. The step data is read
 * through getter methods found by reflection, so a process type is routed as long as its class
 * name and getter names match what this code looks for.
 */
package ru.evtatia.sdk.auth.router

import android.os.Bundle
import android.os.Parcelable
import java.util.ArrayList
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.ChangeEmailProcess
import ru.evtatia.sdk.auth.account.model.ChangePasswordProcess
import ru.evtatia.sdk.auth.account.model.ChangePhoneProcess
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.migration.model.MigrationProcess
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/** A screen of the flow and its arguments. */
data class Destination(val id: Int, val args: Bundle)

/** Where the flow ends: an access token for a sign-in, none for an account change. */
data class Completion(val accessToken: String?)

/**
 * The screen that shows a step of a process, with the step's data as arguments (the keys
 * [ARG_PROCESS_ID], [ARG_PROCESS_TYPE], [ARG_EXPIRE_AT] and the step's own). A finished process
 * maps to a [Completion].
 */
class ProcessMapper {

    fun map(process: Process): Any {
        // The class name minus its superclass name: a class EnrollmentProcessSetPhone extending
        // EnrollmentProcess gives SetPhone. When the prefix does not match, the full name stays,
        // and the endsWith checks below still handle it.
        val step = process.javaClass.simpleName.removePrefix(process.javaClass.superclass.simpleName)
        val args = Bundle().apply {
            putString(ARG_PROCESS_ID, process.id)
            putString(ARG_PROCESS_TYPE, processType(process).name)
            putString(ARG_EXPIRE_AT, process.expireAt.toString())
            // Each optional key is written only when its getter exists and returns non-null;
            // otherwise the key is absent from the Bundle.
            listOf("phone", "email", "failure").forEach { field -> read<String>(process, field)?.let { putString(field, it) } }
            read<Int>(process, "secretLength")?.let { putInt("secretLength", it) }
            read<OffsetDateTime>(process, "nextResendFrom")?.let { putString("nextResendFrom", it.toString()) }
            read<Parcelable>(process, "account")?.let { putParcelable("account", it) }
            read<Parcelable>(process, "applicationInfo")?.let { putParcelable("applicationInfo", it) }
            read<List<Parcelable>>(process, "accounts")?.let { putParcelableArrayList("accounts", ArrayList(it)) }
        }
        // A process with an access token ends the flow before its step is looked at, and the
        // arguments built above are dropped.
        read<String>(process, "accessToken")?.let { return Completion(it) }
        // The first matching suffix wins; a step that matches none of them opens the failure
        // screen.
        val id = when {
            step.endsWith("EnterIdentifier") -> R.id.authLoginEnterFragment
            step.endsWith("SetPhone") || step.endsWith("EnterPhone") -> R.id.authPhoneEnterFragment
            step.endsWith("ConfirmPhone") -> R.id.authPhoneConfirmFragment
            step.endsWith("SetEmail") -> R.id.authEmailEnterFragment
            step.endsWith("ConfirmEmail") -> R.id.authEmailConfirmFragment
            step.endsWith("ChooseAccount") || step.endsWith("SuggestAccount") -> R.id.authSelectAccountFragment
            step.endsWith("EnterPassword") -> R.id.authPasswordEnterFragment
            step.endsWith("SetPassword") -> R.id.authPasswordCreateFragment
            step.endsWith("AcquireAuthorization") -> R.id.authFinishingSuccessFragment
            step.endsWith("Failure") -> R.id.authFinishingFailureFragment
            // Only password recovery has its own finish screen; any other successful process ends
            // the flow with no token.
            step.endsWith("Success") -> when (process) {
                is PasswordRecoveryProcess -> R.id.authPasswordFinishFragment
                else -> return Completion(null)
            }
            else -> R.id.authFinishingFailureFragment
        }
        return Destination(id, args)
    }

    private fun processType(process: Process): ProcessType = when (process) {
        is EnrollmentProcess -> ProcessType.ENROLLMENT
        is PasswordRecoveryProcess -> ProcessType.PASSWORD_RECOVERY
        is MigrationProcess -> ProcessType.MIGRATION
        is ChangeEmailProcess -> ProcessType.CHANGE_EMAIL
        is ChangePhoneProcess -> ProcessType.CHANGE_PHONE
        is ChangePasswordProcess -> ProcessType.CHANGE_PASSWORD
        else -> ProcessType.LOGIN
    }

    /**
     * Calls the getter named get plus the capitalized field, so secretLength becomes
     * getSecretLength. A missing getter, or any exception thrown from it, gives null.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> read(process: Process, field: String): T? = runCatching {
        process.javaClass.getMethod("get" + field.replaceFirstChar(Char::uppercase)).invoke(process) as T?
    }.getOrNull()

    /**
     * Keys of the common data that every Destination from map carries.
     */
    companion object {
        const val ARG_PROCESS_ID = "processId"
        const val ARG_PROCESS_TYPE = "processType"
        const val ARG_EXPIRE_AT = "expireAt"
    }
}
