/*
 * Holds the list of server URL entries parsed from a JSON response.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.ServerUrl

data class ServersListResponse(
    val urls: List<ServerUrl>
)
