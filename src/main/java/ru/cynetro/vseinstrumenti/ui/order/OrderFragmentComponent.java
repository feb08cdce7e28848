/*
 * Declares how OrderFragment members are injected from its component.
 */
package ru.cynetro.vseinstrumenti.ui.order;

public interface OrderFragmentComponent {
    void injectOrderFragment(OrderFragment instance);
}
