/*
 * Generic envelope whose single data field carries a payload of type T.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

data class ResponseWrapper<T>(
    val data: T
)
