/*
 * Wraps one required, non-null list of string ids.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

data class GetComparisonCollectionsUnauthRequest(val ids: List<String>)
