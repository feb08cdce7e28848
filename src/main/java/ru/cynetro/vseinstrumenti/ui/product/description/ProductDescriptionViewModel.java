/*
 * Adds nothing to BaseViewModel; it exists only as its own view model type.
 */
package ru.cynetro.vseinstrumenti.ui.product.description;

import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class ProductDescriptionViewModel extends BaseViewModel {
}
