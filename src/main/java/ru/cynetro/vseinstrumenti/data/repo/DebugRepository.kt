/*
 * Requests the server list for the given string, casts the reply's data to ServersListResponse and
 * returns only its urls field.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ServersListResponse

class DebugRepository(private val apiService: ApiService) {

    fun getServersList(s: String) =
        apiService.getServerList(s).map { it.data as ServersListResponse }.map {it.urls}
}
