/*
 * Declares how the receipt-link dialog's members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.order;

public interface OrderReceiptUrlBottomDialogComponent {
    void injectReceiptUrlDialog(OrderReceiptUrlBottomDialog instance);
}
