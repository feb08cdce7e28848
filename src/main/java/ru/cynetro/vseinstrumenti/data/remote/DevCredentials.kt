/*
 * Holds the login and password for the Basic auth sent to non-release endpoints.
 */
package ru.cynetro.vseinstrumenti.data.remote

class DevCredentials { companion object {
    const val DEBUG_LOGIN = ""
    const val DEBUG_PASSWORD = ""
}}
