package ru.cynetro.vseinstrumenti.ui.base.paging

import androidx.paging.PagingSource

/**
 * A factory that returns the same wrapped paging source on every call.
 */
class CreatePagerLambda(private val pagingSource: PagingSource<out Any, out Any>) : () -> PagingSource<out Any, out Any> {
    override fun invoke(): PagingSource<out Any, out Any> = pagingSource
}
