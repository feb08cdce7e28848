/*
 * Declares the specification screen's view model, which adds nothing to BaseViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class SpecificationViewModel extends BaseViewModel {
}
