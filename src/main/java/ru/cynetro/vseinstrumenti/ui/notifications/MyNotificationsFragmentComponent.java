/*
 * Declares the one injection method that Hilt_MyNotificationsFragment.inject() calls on the
 * component.
 */
package ru.cynetro.vseinstrumenti.ui.notifications;

public interface MyNotificationsFragmentComponent {
    void injectMyNotificationsFragment(MyNotificationsFragment myNotificationsFragment);
}
