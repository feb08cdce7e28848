/*
 * Holds a name and value pair, either of which may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

data class ForcedRemoteParam(
        val name: String?,
        val value: String?
)
