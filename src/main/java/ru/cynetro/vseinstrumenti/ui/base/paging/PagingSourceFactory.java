package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function0;

/**
 * Hands back the one PagingSource given to the constructor on every invoke, rather than building a
 * new one per call.
 */
public final class PagingSourceFactory implements Function0 {

    final PagingSource pagingSource;

    public PagingSourceFactory(PagingSource source) {
        this.pagingSource = source;
    }

    @Override
    public final PagingSource invoke() {
        return this.pagingSource;
    }
}
