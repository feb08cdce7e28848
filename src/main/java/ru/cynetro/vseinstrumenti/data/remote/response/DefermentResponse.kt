/*
 * Gson target for a deferment reply: id, type and about text plus option and checkbox lists, all
 * nullable.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.DefermentOption
import ru.cynetro.vseinstrumenti.data.model.OptionItem

data class DefermentResponse(
    val id: String?,
    val type: String?,
    val about: String?,
    val options: List<DefermentOption>?,
    val checkboxes: List<OptionItem>?
)
