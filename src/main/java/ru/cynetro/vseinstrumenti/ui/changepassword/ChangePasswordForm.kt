package ru.cynetro.vseinstrumenti.ui.changepassword

/**
 * The three password fields as entered on the change-password screen.
 */
data class ChangePasswordForm(
    val oldPassword: String,
    val newPassword: String,
    val repeatNewPassword: String
)
