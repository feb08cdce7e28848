/*
 * Abstract placeholder class in the cart package with no members.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

public abstract  class CartAdapterHelper {
}
