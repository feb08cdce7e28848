/*
 * ClearableRegistry implements this to release its items on OnDestroyView.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public interface NavigationListener {
    void onNavigationEvent(ActivityEvent event);
}
