/*
 * Entry point Hilt uses to inject dependencies into a ChooseSortTypeBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs;

public interface ChooseSortTypeBottomDialogInjector {
    void inject(ChooseSortTypeBottomDialog chooseSortTypeBottomDialog);
}
