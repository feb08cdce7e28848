/*
 * Static setter that stores a GiftRequestFactory in GiftFragment's fragmentNavigation field during
 * injection.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift;

import dagger.MembersInjector;

public abstract class GiftFragmentMembersInjector implements MembersInjector<GiftFragment> {

  public static void injectFragmentNavigation(GiftFragment _TYPE,
      GiftRequestFactory factory) {
    _TYPE.fragmentNavigation = factory;
  }
}
