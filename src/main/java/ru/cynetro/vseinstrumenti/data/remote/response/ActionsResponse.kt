/*
 * Wraps the list of action items returned in a server response.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ActionsItem

data class ActionsResponse(
    val items: List<ActionsItem>
)
