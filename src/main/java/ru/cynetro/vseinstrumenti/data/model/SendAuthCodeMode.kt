package ru.cynetro.vseinstrumenti.data.model

/**
 * What a phone code is requested for ("mode" of auth/send-auth-code-to-phone/): the server decides
 * by itself (AUTO), or the code signs in an existing user (LOGIN) or confirms a new one's phone
 * (REGISTRATION).
 */
enum class SendAuthCodeMode(val value: String) {
    AUTO("auto"),
    LOGIN("login"),
    REGISTRATION("registration")
}
