/*
 * Describes an identified block of actions whose title, action list and redirect may each be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.OurAction
import ru.cynetro.vseinstrumenti.data.model.Redirect

data class OurActionsBlock(
    val id: String,
    val title: String?,
    val actions: List<OurAction>?,
    val redirect: Redirect?
)
