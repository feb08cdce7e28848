package ru.cynetro.vseinstrumenti.data.remote.response

import d9.c_2

/**
 * authCode is an Int, so any leading zeros in the code are lost.
 */
data class CheckCodeRequest(
    val phone: String,
    @c_2("auth_code")
    val authCode: Int
)
