/*
 * Abstract class in the cart package that declares no members.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

public abstract class CartRepositoryBindings {
}
