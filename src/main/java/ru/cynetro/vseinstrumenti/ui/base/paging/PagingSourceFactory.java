package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

/**
 * Builds a new PagingSource through the function given to the constructor on every invoke, as the
 * pager needs after a refresh.
 */
public final class PagingSourceFactory<K, V> implements Function0<PagingSource<K, V>> {

    final Function0<PagingSource<K, V>> createPagingSource;

    public PagingSourceFactory(Function0<PagingSource<K, V>> createPagingSource) {
        this.createPagingSource = createPagingSource;
    }

    @Override
    public final PagingSource<K, V> invoke() {
        return this.createPagingSource.invoke();
    }
}
