package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingDataAdapter;
import androidx.paging.d_2;
import androidx.paging.m_2;
import androidx.recyclerview.widget.ConcatAdapter;

import i9.s_2;

public abstract class PagingAdapterUtils {
    // Puts the header and footer load state adapters around the paging adapter and keeps their states in sync
    public static final ConcatAdapter withLoadStates(PagingDataAdapter adapter, m_2 header, m_2 footer) {
        adapter.j0(loadStates -> applyLoadStates(header, footer, (d_2) loadStates));
        // Items show as header, then paging items, then footer. The same header and footer
        // adapters passed in are the ones applyLoadStates updates.
        return new ConcatAdapter(new ConcatAdapter.Config.a_2().b(false).a(), header, adapter, footer);
    }

    private static final s_2 applyLoadStates(m_2 header, m_2 footer, d_2 loadStates) {
        header.l0(loadStates.d());
        footer.l0(loadStates.a());
        return s_2.a;
    }
}
