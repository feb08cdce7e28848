/*
 * Injection method that Hilt_CheckOrderStatusFragment.inject() calls on its component.
 */
package ru.cynetro.vseinstrumenti.ui.home.more;

public interface CheckOrderStatusFragmentComponent {

    void injectCheckOrderStatusFragment(CheckOrderStatusFragment fragment);
}
