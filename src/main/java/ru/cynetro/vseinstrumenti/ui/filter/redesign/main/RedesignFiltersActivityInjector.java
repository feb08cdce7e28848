/*
 * Component contract that Hilt_RedesignFiltersActivity.inject() casts to and hands the activity.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.main;

public interface RedesignFiltersActivityInjector {
  void inject(RedesignFiltersActivity activity);
}
