/*
 * One search history entry: a query string, a date string, and an optional id and type.
 */
package ru.cynetro.vseinstrumenti.data.model

data class SearchHistory(val query: String, val date: String, val id: String? = null, val type: String? = null)
