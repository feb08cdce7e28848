package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.passwordRecovery.model.PasswordRecoveryProcess

/** The account whose password is recovered. */
data class PasswordRecoveryChooseAccountRequest(@SerializedName("uid") val uid: String)

/** The recovery's next step. */
data class PasswordRecoveryChooseAccountResponse(@SerializedName("process") val process: PasswordRecoveryProcess)
