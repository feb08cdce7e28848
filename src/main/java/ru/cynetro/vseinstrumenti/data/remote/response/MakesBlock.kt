/*
 * Manufacturers block of the main page: optional title, redirect target and list of makes.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.Redirect

data class MakesBlock(
    val id: String,
    val title: String?,
    val redirect: Redirect?,
    val makes: List<Manufacturer>?
)
