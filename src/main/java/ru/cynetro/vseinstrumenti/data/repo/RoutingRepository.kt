/*
 * Resolves an app link through the API and returns the redirect from the response, or null when
 * the response carries none.
 */
package ru.cynetro.vseinstrumenti.data.repo

import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.request.ParseUrlRequest

class RoutingRepository(private val apiService: ApiService) {
    suspend fun linkToRedirect(link: String): Redirect? {
        return apiService.parseLink(ParseUrlRequest(link)).data.redirect
    }
}
