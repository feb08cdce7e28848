/*
 * Shows receipts as image rows and reports taps. setReceipts replaces the backing list and redraws
 * every row. Each holder writes the receipt name into its row. A tap passes that receipt to
 * whichever click listener the adapter holds at that moment.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import app.ui.binding.ImageRowBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.Receipt;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ReceiptsAdapter extends RecyclerView.Adapter<ReceiptsAdapter.ReceiptViewHolder> {

    /**
     * Starts as a no-op, so taps before a listener is set are ignored instead of failing.
     */
    private Function1<Receipt, Unit> onReceiptClickListener = (it -> {
        return Unit.INSTANCE;
    });

    /**
     * Owned by the adapter; setReceipts copies elements in, so later changes to the caller's list
     * are not shown until it is called again.
     */
    private final ArrayList<Receipt> receipts = new ArrayList<>();

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        holder.bind((Receipt) receipts.get(position));
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageRowBinding binding = ImageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ReceiptViewHolder(binding);
    }

    public final void setReceipts(List newReceipts) {
        receipts.clear();
        receipts.addAll(newReceipts);
        // Invalidates the whole list, so every visible row is rebound rather than only changed
        // items.
        notifyDataSetChanged();
    }

    public final Function1<Receipt, Unit> getOnReceiptClickListener() {
        return onReceiptClickListener;
    }

    public final void setOnReceiptClickListener(Function1<Receipt, Unit> listener) {
        onReceiptClickListener = listener;
    }

    public final class ReceiptViewHolder extends RecyclerView.ViewHolder {
        private final ImageRowBinding binding;

        public ReceiptViewHolder(ImageRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final void bind(Receipt receipt) {
            ImageRowBinding binding = this.binding;

            binding.textView.setText(receipt.getName());
            // Each bind installs a fresh listener, so a recycled row reports the receipt it
            // currently shows, not an earlier one.
            itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                private void notifyReceiptClick(ReceiptsAdapter adapter, Receipt receipt) {
                    // The adapter's listener is looked up at click time, so one set after binding
                    // still receives taps on existing rows.
                    adapter.getOnReceiptClickListener().invoke(receipt);
                }


                @Override
                public void onClick(View it) {
                    notifyReceiptClick(ReceiptsAdapter.this, receipt);
                }
            }));
        }
    }
}
