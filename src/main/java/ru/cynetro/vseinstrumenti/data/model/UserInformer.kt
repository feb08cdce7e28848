/*
 * Holds informer message text together with the region it belongs to.
 */
package ru.cynetro.vseinstrumenti.data.model

data class UserInformer(
    val text: String,
    val region: Region
)
