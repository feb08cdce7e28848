/*
 * Contract for objects that can refresh their product info on request.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

public interface ProductsInfoUpdatable {
    void updateProductsInfo();
}
