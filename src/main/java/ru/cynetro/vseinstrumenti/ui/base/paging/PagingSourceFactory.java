package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

/**
 * Hands back the one PagingSource given to the constructor on every invoke, rather than building a
 * new one per call.
 */
public final class PagingSourceFactory<K, V> implements Function0<PagingSource<K, V>> {

    final PagingSource<K, V> pagingSource;

    public PagingSourceFactory(PagingSource<K, V> source) {
        this.pagingSource = source;
    }

    @Override
    public final PagingSource<K, V> invoke() {
        return this.pagingSource;
    }
}
