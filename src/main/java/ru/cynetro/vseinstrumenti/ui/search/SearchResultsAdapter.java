/*
 * Shows a list of search terms as chips in a RecyclerView and reports a tapped term through a
 * replaceable callback. onBindViewHolder passes each position to bindTerm, which hands that term
 * to the holder. The holder's chip click goes through notifyTermClicked to whatever onTermSelected
 * holds at click time.
 */
package ru.cynetro.vseinstrumenti.ui.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemSearchTermBinding;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.base.ButtonState;
import ru.cynetro.vseinstrumenti.ui.base.ChipSize;
import ru.cynetro.vseinstrumenti.ui.base.ChipView;
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle;

import kotlin.jvm.functions.Function1;

public final class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.TermViewHolder> {

    /**
     * Stored as given, not copied. The row count and each bind read this list directly.
     */
    private final List<String> terms;
    /**
     * Starts as a no-op, so a click before setOnTermSelected does nothing instead of failing.
     */
    private Function1<String, Unit> onTermSelected = SearchResultsAdapter::defaultCallback;

    public SearchResultsAdapter(List<String> terms) {
        this.terms = terms;
    }

    @Override
    public TermViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_search_term, parent);
        return new TermViewHolder (view);
    }

    public void bindTerm(TermViewHolder holder, int position) {
        // The position must lie in 0..size-1 of terms, otherwise List.get throws.
        holder.bind(terms.get(position));
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public final Function1<String, Unit> getOnTermSelected() {
        return onTermSelected;
    }

    public final void setOnTermSelected(Function1<String, Unit> onTermSelected) {
        this.onTermSelected = onTermSelected;
    }

    public final class TermViewHolder extends RecyclerView.ViewHolder {

        private final ItemSearchTermBinding binding;

        public TermViewHolder(View itemView) {
            super(itemView);
            binding = ItemSearchTermBinding.bind(itemView);
        }

        /**
         * The click lambda captures the term rather than the position, so a tap reports the text
         * this row was bound with.
         */
        public void bind(String term) {
            // Only the text, the solid style and the click are given; the rest are bind's defaults.
            binding.chip.bind(term, null, ButtonState.Enabled.INSTANCE, ChipSize.NORMAL,
                    StrokeStyle.Solid.INSTANCE,
                    false,
                    null,
                    false,
                    () -> Unit.INSTANCE,
                    () -> notifyTermClicked(SearchResultsAdapter.this, term));
        }
    }

    @Override
    public void onBindViewHolder(TermViewHolder viewHolder, int position) {
        bindTerm(viewHolder, position);
    }

    private static Unit defaultCallback(String term) {
        return Unit.INSTANCE;
    }

    private static Unit notifyTermClicked(SearchResultsAdapter adapter, String term) {
        // The callback is looked up at click time, so setting a new one also affects rows that are
        // already bound.
        adapter.getOnTermSelected().invoke(term);
        return Unit.INSTANCE;
    }
}
