/*
 * Declares the injection method that fills the members of a FavoriteMakesFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes;

public interface FavoriteMakesFragmentComponent {
  void injectFavoriteMakesFragment(FavoriteMakesFragment fragment);
}
