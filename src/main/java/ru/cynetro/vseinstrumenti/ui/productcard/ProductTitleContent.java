package ru.cynetro.vseinstrumenti.ui.productcard;

import androidx.compose.foundation.layout.k1_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.p_2;

import i9.s_2;

import v9.q_2;

final class ProductTitleContent implements q_2 {
   public static final ProductTitleContent INSTANCE = new ProductTitleContent();

   public final void content(k1_2 scope, p_2 composer, int changed) {
      // Nothing changed and the composer may skip: skip this group.
      if ((changed & 81) == 16 && composer.k()) {
         composer.N();
         return;
      }

      // The title text is hard-coded here rather than read from resources, so it does not follow
      // the app's locale.
      o3_2.l("Хочу по распродаже", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      // changed arrives boxed as a Number and is unboxed before the skip check in content.
      content((k1_2) scope, (p_2) composer, ((Number) changed).intValue());
      return s_2.a;
   }
}
