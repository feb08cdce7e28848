/*
 * Carries one search query string; without an annotation, Gson uses the property name query as its
 * key.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class AddSearchHistoryRequest(
    val query: String
)
