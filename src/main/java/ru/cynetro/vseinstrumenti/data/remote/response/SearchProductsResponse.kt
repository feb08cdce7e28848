/*
 * Holds a product search result parsed by Gson; total and items may be null, and the redirect is
 * read from the search_redirect key.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SearchRedirect

data class SearchProductsResponse(val total: Int?,
                                  val items: List<Product>?,
                                  @SerializedName("search_redirect") val searchRedirect: SearchRedirect? = null)
