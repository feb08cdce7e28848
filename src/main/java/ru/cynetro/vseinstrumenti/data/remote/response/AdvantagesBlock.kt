/*
 * Describes an advantages block: an id, optional title and banner, and a list of advantages.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Advantage
import ru.cynetro.vseinstrumenti.data.model.Banner

data class AdvantagesBlock(
    val id: String,
    val title: String?,
    val advantages: List<Advantage>,
    val banner: Banner?
)
