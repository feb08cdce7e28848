/*
 * Listener receiving a ProductMedia item passed to onMediaSelected.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import ru.cynetro.vseinstrumenti.data.model.ProductMedia;

public interface ProductMediaCallback {
    void onMediaSelected(ProductMedia productMedia);
}
