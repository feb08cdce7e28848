package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.SerializedName

/** The value the user gave for this step. */
data class PasswordRecoveryConfirmEmailRequest(@SerializedName("value") val value: String)
