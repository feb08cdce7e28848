package ru.cynetro.vseinstrumenti.ui.productcard;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.ui.m_2;

import i9.s_2;

import v9.p_2;

/**
 * The composer parameter is the runtime p_2, fully qualified because this class implements v9.p_2.
 */
final class SpacerContent implements p_2 {
   public static final SpacerContent INSTANCE = new SpacerContent();

   public final void content(androidx.compose.runtime.p_2 composer, int changed) {
      // Nothing changed and the composer may skip: skip this group.
      if ((changed & 11) == 2 && composer.k()) {
         composer.N();
         return;
      }

      C7.b_2.b(V0_2.r(SizeKt.h(m_2.v1, 0.0F, 1, null), 0.0F, z0.i_2.h(8), 0.0F, 0.0F, 13, null), composer, 6, 0);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The cast must name androidx.compose.runtime.p_2; the short name here refers to v9.p_2.
      content((androidx.compose.runtime.p_2) composer, ((Number) changed).intValue());
      return s_2.a;
   }
}
