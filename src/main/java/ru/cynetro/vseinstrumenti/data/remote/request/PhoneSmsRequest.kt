/*
 * Body holding just a phone number string, with no optional fields.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class PhoneSmsRequest(
    val phone: String
)
