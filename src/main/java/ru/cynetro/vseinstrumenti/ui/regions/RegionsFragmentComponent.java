/*
 * Hilt_RegionsFragment casts its component to this and calls inject on first attach.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

public interface RegionsFragmentComponent {
  void inject(RegionsFragment regionsFragment);
}
