/*
 * Bundles chosen DefermentOption and OptionItem lists with name, phone, inn and email into one
 * request value, all non-null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import ru.cynetro.vseinstrumenti.data.model.DefermentOption
import ru.cynetro.vseinstrumenti.data.model.OptionItem

data class DefermentRequest(
    val options: List<DefermentOption>,
    val checkboxes: List<OptionItem>,
    val name: String,
    val phone: String,
    val inn: String,
    val email: String
)
