/*
 * Abstract class with no members; it declares no bindings.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

public abstract class  CartBindings {

}
