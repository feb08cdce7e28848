/*
 * Declares the single hook through which the EDMS request bottom dialog receives its injected
 * dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform;

public interface EdmsRequestFormInjector {
    void inject(EdmsRequestFormBottomDialog requestFormBottomDialog);
}
