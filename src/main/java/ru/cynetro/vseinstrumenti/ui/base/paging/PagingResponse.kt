/*
 * One loaded page: an optional total, optional items and an optional redirect.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging

import ru.cynetro.vseinstrumenti.data.model.SearchRedirect

open class PagingResponse<T>(val total: Int?, val items: List<T>?, val redirect: SearchRedirect? = null)
