/*
 * Declares the one injection method that Hilt_NewsFragment.inject() calls on the component.
 */
package ru.cynetro.vseinstrumenti.ui.news;

public interface NewsFragmentComponent {
    void injectNewsFragment(NewsFragment newsFragment);
}
