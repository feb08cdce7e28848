/*
 * Injection method that Hilt_MoreFragment.inject() calls on its component.
 */
package ru.cynetro.vseinstrumenti.ui.home.more;

public interface MoreFragmentComponent {

    void injectMoreFragment(MoreFragment fragment);
}
