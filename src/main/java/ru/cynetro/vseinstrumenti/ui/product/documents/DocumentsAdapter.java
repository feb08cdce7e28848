/*
 * Shows a product's documents as a diffing list of header rows and document rows, tied to a
 * fragment's lifecycle. Each DocumentWrapper's Type ordinal serves as the view type:
 * getItemViewType reports it, onCreateViewHolder picks the holder and layout, and onBindViewHolder
 * goes through bindItem to the holder's bind. A document row shows a name and an icon loaded with
 * an authorized Glide request. Tapping it passes the document URL to onDocumentClick, which does
 * nothing until a listener is set.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FramedImageBinding;
import app.ui.binding.SingleTextBinding3;

import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.extensions.GlideExtKt;
import ru.cynetro.vseinstrumenti.extensions.RecyclerViewExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder;
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess;
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter;

public final class DocumentsAdapter extends FragmentLifecycleListAdapter {
    /**
     * Receives the URL of a tapped document. It starts as a no-op, so clicks before
     * setOnDocumentClick are dropped.
     */
    private Function1<String, Unit> onDocumentClick;

    public DocumentsAdapter(Fragment fragment) {
        // The diff callback comes from DocumentWrapper, so the rules for item identity and content
        // comparison live there.
        super(fragment, DocumentWrapper.Companion.getDiffCallback());

        onDocumentClick = selectString -> {
            return ignoreSelection(selectString);
        };
    }

    private static final Unit ignoreSelection(String string) {
        return Unit.INSTANCE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public final boolean isEmpty() {
        return getItemCount() == 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int value) {
        // View types are Type ordinals and must match getItemViewType. Any other value throws,
        // including the Integer.MAX_VALUE returned for a null item or type.
        if (value == DocumentWrapper.Type.DOCUMENT.ordinal()) {
            return new DocumentViewHolder(RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_documents, parent));
        } else if (value == DocumentWrapper.Type.HEADER.ordinal()) {
            return new HeaderViewHolder(RecyclerViewExtensionsKt.inflateItem(this, R.layout.item_simple_text, parent));
        }
        throw new IllegalArgumentException("Unknown view type " + value);
    }

    public void bindItem(BaseViewHolder viewHolder, int position) {
        DocumentWrapper wrapper = (DocumentWrapper) getItem(position);
        // A null item is skipped, so the holder keeps the content it showed last.
        if (wrapper != null) {
            viewHolder.bind(wrapper);
        }
    }

    @Override
    public int getItemViewType(int position) {
        DocumentWrapper wrapper = (DocumentWrapper) getItem(position);
        // A null item or a null type maps to Integer.MAX_VALUE, which onCreateViewHolder rejects
        // with IllegalArgumentException.
        return (wrapper != null && wrapper.getType() != null)
                ? wrapper.getType().ordinal()
                : Integer.MAX_VALUE;
    }

    public final Function1<String, Unit> getOnDocumentClick() {
        return onDocumentClick;
    }

    /**
     * Replaces the handler for all rows. Holders read it through getOnDocumentClick when tapped,
     * so rows that are already bound use the new listener.
     */
    public final void setOnDocumentClick(Function1<String, Unit> listener) {
        onDocumentClick = listener;
    }

    public final class DocumentViewHolder extends BaseViewHolder {

        private final FramedImageBinding binding;

        public DocumentViewHolder(View view) {
            super(view);
            binding = FramedImageBinding.bind(view);
        }

        @Override
        public void bind(Object item) {
            bindDocument((DocumentWrapper) item);
        }

        public void bindDocument(DocumentWrapper item) {
            FramedImageBinding binding = this.binding;
            DocumentsAdapter adapter = DocumentsAdapter.this;
            // A wrapper of any other subtype leaves the row untouched, so a mismatched view type
            // gives a stale row rather than a crash.
            DocumentWrapper.DocumentViewType document = (item instanceof DocumentWrapper.DocumentViewType) ? (DocumentWrapper.DocumentViewType) item : null;
            if (document == null) {
                return;
            }
            binding.tvAddressCurrent.setText(document.getName());
            // Placeholder and error use the same stub drawable, so a failed icon load looks the
            // same as one still in progress.
            GlideExtKt.loadAuthorizedImage(
                            GlideAccess.with(itemView).applyDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.drawable.product_stub_600)
                                    .error(R.drawable.product_stub_600)),
                            document.getIcon())
                    .into(binding.buttonAddressIcon);
            // The lambda captures this document. Each rebind replaces the listener, so a tap
            // reports the URL of the row's current item.
            View.OnClickListener onClickListener = view -> onItemClicked(adapter, document, view);
            binding.dest.setOnClickListener(onClickListener);
        }

        private static final void onItemClicked(DocumentsAdapter adapter, DocumentWrapper.DocumentViewType document, View view) {
            adapter.getOnDocumentClick().invoke(document.getDocumentUrl());
        }
    }

    public final class HeaderViewHolder extends BaseViewHolder {

        private final SingleTextBinding3 binding;

        public HeaderViewHolder(View view) {
            super(view);
            binding = SingleTextBinding3.bind(view);
        }

        @Override
        public void bind(Object item) {
            bindHeader((DocumentWrapper) item);
        }

        public void bindHeader(DocumentWrapper item) {
            DocumentWrapper.HeaderViewType header = (item instanceof DocumentWrapper.HeaderViewType) ? (DocumentWrapper.HeaderViewType) item : null;
            if (header == null) {
                return;
            }
            String title = header.getTitle();
            // A null title leaves the previous text in place instead of clearing it.
            if (title != null) {
                binding.textView.setText(title);
            }
        }
    }
}
