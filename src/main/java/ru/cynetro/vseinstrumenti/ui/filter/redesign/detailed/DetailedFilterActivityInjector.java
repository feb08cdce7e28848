/*
 * A component calls this single method to fill a DetailedFilterActivity's members.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

public interface DetailedFilterActivityInjector {
    void inject(DetailedFilterActivity activity);
}
