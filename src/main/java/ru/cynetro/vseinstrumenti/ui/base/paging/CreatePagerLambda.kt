package ru.cynetro.vseinstrumenti.ui.base.paging

import androidx.paging.PagingSource

/**
 * A factory that builds a new paging source on every call, as the pager needs after a refresh.
 */
class CreatePagerLambda(private val createPagingSource: () -> PagingSource<out Any, out Any>) : () -> PagingSource<out Any, out Any> {
    override fun invoke(): PagingSource<out Any, out Any> = createPagingSource()
}
