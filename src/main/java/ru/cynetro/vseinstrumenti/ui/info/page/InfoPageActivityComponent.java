/*
 * Contract through which the base activity requests field injection of an InfoPageActivity.
 */
package ru.cynetro.vseinstrumenti.ui.info.page;

public interface InfoPageActivityComponent {
  void inject(InfoPageActivity infoPageActivity);
}
