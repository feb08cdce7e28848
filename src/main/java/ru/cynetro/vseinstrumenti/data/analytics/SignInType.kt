/*
 * Phone or email sign-in. There is no toString override, so printing gives "PHONE" rather than
 * "phone".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class SignInType(val value: String) {
    PHONE("phone"),
    EMAIL("email")
}
