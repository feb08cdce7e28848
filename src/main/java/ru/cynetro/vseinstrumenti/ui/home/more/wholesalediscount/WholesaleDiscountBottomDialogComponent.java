/*
 * Declares the one method that injects dependencies into a WholesaleDiscountBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

public interface WholesaleDiscountBottomDialogComponent {

    void inject(WholesaleDiscountBottomDialog fragment);
}
