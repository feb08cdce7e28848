package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingSource;

import v9.a_2;

/**
 * Hands back the one PagingSource given to the constructor on every invoke, rather than building a
 * new one per call.
 */
public final class PagingSourceFactory implements a_2 {

    final PagingSource pagingSource;

    public PagingSourceFactory(PagingSource source) {
        this.pagingSource = source;
    }

    @Override
    public final PagingSource invoke() {
        return this.pagingSource;
    }
}
