/*
 * Places a paging adapter between two load state adapters in one ConcatAdapter, so a prepend state
 * shows above the items and an append state shows below them.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging;

import androidx.paging.PagingDataAdapter;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.ConcatAdapter;

import kotlin.Unit;

public abstract class PagingAdapterUtils {
    // Puts the header and footer load state adapters around the paging adapter and keeps their states in sync
    public static final ConcatAdapter withLoadStates(PagingDataAdapter adapter, LoadStateAdapter header, LoadStateAdapter footer) {
        // The listener runs on every load state change and forwards only prepend and append;
        // refresh state is not passed on.
        adapter.addLoadStateListener(loadStates -> applyLoadStates(header, footer, (CombinedLoadStates) loadStates));
        // The adapters are ordered header, items, footer, and view types are shared across the
        // three rather than isolated.
        return new ConcatAdapter(new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), header, adapter, footer);
    }

    private static final Unit applyLoadStates(LoadStateAdapter header, LoadStateAdapter footer, CombinedLoadStates loadStates) {
        header.setLoadState(loadStates.getPrepend());
        footer.setLoadState(loadStates.getAppend());
        return Unit.INSTANCE;
    }
}
