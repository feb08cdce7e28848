/*
 * Component contract that Hilt_HolidayFragment.inject() casts to and hands the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.holiday;

public interface HolidayFragmentInjector {
  void inject(HolidayFragment holidayFragment);
}
