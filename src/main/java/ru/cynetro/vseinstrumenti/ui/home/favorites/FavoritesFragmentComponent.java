/*
 * Declares the injection method that fills the injected members of a FavoritesFragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites;

public interface FavoritesFragmentComponent {
  void injectFavoritesFragment(FavoritesFragment fragment);
}
