/*
 * Declares the one method a generated Hilt component implements to inject an ActionsChildFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions;

public interface ActionsChildFragmentInjector {

    void injectActionsChildFragment(ActionsChildFragment actionsChildFragment);
}
