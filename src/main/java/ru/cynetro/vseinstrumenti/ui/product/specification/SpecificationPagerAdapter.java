/*
 * Pages through specification sections in a FragmentPagerAdapter. Each section's title becomes the
 * page title, and its item list is used to build that page's fragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

// One page per specification section.
public final class SpecificationPagerAdapter extends FragmentPagerAdapter {
   private final List items;

   public SpecificationPagerAdapter(FragmentManager fm, List items) {
      super(fm);
      this.items = items;
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public CharSequence getPageTitle(int position) {
      return ((SpecificationSection)this.items.get(position)).getTitle();
   }

   @Override
   public Fragment getItem(int position) {
      // FragmentPagerAdapter calls this only when it holds no fragment for the position yet. The
      // new page receives only that section's items.
      return SpecificationItemFragment.Companion.newInstance(((SpecificationSection)this.items.get(position)).getItems());
   }
}
