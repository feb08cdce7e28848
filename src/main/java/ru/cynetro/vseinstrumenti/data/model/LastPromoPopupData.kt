/*
 * Stores an id together with a period and a last-shown time, both as Long values.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LastPromoPopupData(
    val id: String,
    val period: Long,
    val lastTimeShown: Long
)
